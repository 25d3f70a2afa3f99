/*
 * Read-only holder for one message record: seven strings fixed by the constructor, with getters
 * and a toString but no setters.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * 留言
 */
public class UserMessage implements Serializable{

    /**
     * Kept as raw text; nothing in this class parses or validates it.
     */
    private String publish_data;
    /**
     * A string, not a boolean, so any check on it must compare text values.
     */
    private String is_read;
    private String logo;
    private String brand_name;
    private String min_money;
    private String max_money;
    private String project_id;

    /**
     * Leaves all seven fields null, and with no setters they stay null in plain Java code.
     */
    public UserMessage(){

    }

    public UserMessage(String publish_data, String is_read, String logo, String brand_name, String min_money, String max_money, String project_id) {
        this.publish_data = publish_data;
        this.is_read = is_read;
        this.logo = logo;
        this.brand_name = brand_name;
        this.min_money = min_money;
        this.max_money = max_money;
        this.project_id = project_id;
    }

    public String getPublish_data() {
        return publish_data;
    }

    public String getIs_read() {
        return is_read;
    }

    public String getLogo() {
        return logo;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getMin_money() {
        return min_money;
    }

    public String getMax_money() {
        return max_money;
    }

    public String getProject_id() {
        return project_id;
    }

    /**
     * Prints all seven fields in declaration order, with a null shown as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "UserMessage{" +
                "publish_data='" + publish_data + '\'' +
                ", is_read='" + is_read + '\'' +
                ", logo='" + logo + '\'' +
                ", brand_name='" + brand_name + '\'' +
                ", min_money='" + min_money + '\'' +
                ", max_money='" + max_money + '\'' +
                ", project_id='" + project_id + '\'' +
                '}';
    }
}

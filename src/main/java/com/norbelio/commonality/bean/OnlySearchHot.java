/*
 * Pairs a brand name with its project ID as one serializable entry; OnlySearchHotBean holds these
 * in a list.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

public class OnlySearchHot implements Serializable {

    private String brand_name;
    private String project_id;

    public OnlySearchHot() {
    }

    public OnlySearchHot(String brand_name, String project_id) {
        this.brand_name = brand_name;
        this.project_id = project_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    /**
     * Each value is wrapped in quotes, so a null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "OnlySearchHot{" +
                "brand_name='" + brand_name + '\'' +
                ", project_id='" + project_id + '\'' +
                '}';
    }
}

/*
 * Describes one leave-message entry for a user. It covers the project the message concerns (name,
 * cover image, industry, investment range and store counts) and the message itself (ID, time,
 * content, read flag, count, urge flag and the client's status). All fifteen fields are Strings
 * filled by the full constructor. is_urge is the only field with a setter, so it is the one value
 * a caller can change afterwards through a method. PersonalLeaveMsgBean carries a list of these.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * 用户消息
 */

public class PersonalLeaveMsg implements Serializable {
    // 项目的id
    private String project_id;
    // 留言的id
    private String message_id;
    // 项目的名字
    private String brand_name;
    // 项目的封面
    private String m_search_list_img;

    // 行业名称
    private String industry_name;
    // 起始
    private String min_money;
    // 总投资
    private String max_money;
    // 加盟店
    private String join_store;
    // 总店
    private String total_direct_store;
    // 客户的状态
    private String paystate;
    // 留言的时间
    private String time;
    // 留言的内容
    private String content;

    /**
     * The read state is text rather than a boolean, so callers compare it against the string value
     * they expect.
     */
    private String is_read;
    // 发送的条数
    private String message_num;

    /**
     * setIs_urge can change this on an existing object without rebuilding it.
     */
    private String is_urge;


    /**
     * Leaves all fields null. Since is_urge is the only field with a setter, the others stay null
     * unless filled by means outside this class's methods.
     */
    public PersonalLeaveMsg() {
    }

    /**
     * Fifteen String parameters are assigned by position. Money and store counts arrive as text,
     * so min_money "5" and max_money "20" must be parsed before checking that the range is
     * ordered.
     */
    public PersonalLeaveMsg(String project_id, String message_id, String brand_name, String m_search_list_img, String industry_name, String min_money, String max_money, String join_store, String total_direct_store, String paystate, String time, String content, String is_read, String message_num, String is_urge) {
        this.project_id = project_id;
        this.message_id = message_id;
        this.brand_name = brand_name;
        this.m_search_list_img = m_search_list_img;
        this.industry_name = industry_name;
        this.min_money = min_money;
        this.max_money = max_money;
        this.join_store = join_store;
        this.total_direct_store = total_direct_store;
        this.paystate = paystate;
        this.time = time;
        this.content = content;
        this.is_read = is_read;
        this.message_num = message_num;
        this.is_urge = is_urge;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getMessage_id() {
        return message_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getM_search_list_img() {
        return m_search_list_img;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public String getMin_money() {
        return min_money;
    }

    public String getMax_money() {
        return max_money;
    }

    public String getJoin_store() {
        return join_store;
    }

    public String getTotal_direct_store() {
        return total_direct_store;
    }

    public String getPaystate() {
        return paystate;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getIs_read() {
        return is_read;
    }

    public String getMessage_num() {
        return message_num;
    }

    public String getIs_urge() {
        return is_urge;
    }

    public void setIs_urge(String is_urge) {
        this.is_urge = is_urge;
    }

    /**
     * Lists every field including is_urge, so the output reflects any change made by setIs_urge.
     */
    @Override
    public String toString() {
        return "PersonalLeaveMsg{" +
                "project_id='" + project_id + '\'' +
                ", message_id='" + message_id + '\'' +
                ", brand_name='" + brand_name + '\'' +
                ", m_search_list_img='" + m_search_list_img + '\'' +
                ", industry_name='" + industry_name + '\'' +
                ", min_money='" + min_money + '\'' +
                ", max_money='" + max_money + '\'' +
                ", join_store='" + join_store + '\'' +
                ", total_direct_store='" + total_direct_store + '\'' +
                ", paystate='" + paystate + '\'' +
                ", time='" + time + '\'' +
                ", content='" + content + '\'' +
                ", is_read='" + is_read + '\'' +
                ", message_num='" + message_num + '\'' +
                ", is_urge='" + is_urge + '\'' +
                '}';
    }
}

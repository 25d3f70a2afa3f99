/*
 * Holds one browsing-history entry: a type label, a browse date and a brand's summary fields, all
 * as text. The full constructor sets ten fields but not paystate, which stays null until
 * setPaystate is called. Every field has a setter, so entries can also be built empty and filled
 * one at a time.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * 我的足迹bean类
 */
public class MyFootMarkEntity implements Serializable {
    //paystate:1  付费
    //type: history; 历史 space; 空档期 atlas; 品牌图集（专注有空档期 专注没有空档期 图集没有时间）
    //  browse_date:浏览日期
    //  project_id:品牌id
    //  brand_name:品牌名
    //  min_money:投资区间
    //  max_money:投资区间
    //  join_store:加盟数
    //  total_direct_store:门店数
    //  m_search_list_img:图片
    //  message_num:总留言

    private String paystate;
    /**
     * Holds one of the type labels named above as text; nothing here restricts it to those values.
     */
    private String type;
    private String browse_date;
    private String project_id;
    private String brand_name;
    private String min_money;
    private String max_money;
    /**
     * Only the m_search_list_img image field exists here, without the search_list_img field that
     * the other brand entities also carry.
     */
    private String m_search_list_img;
    private String join_store;
    private String total_direct_store;
    /**
     * A text count; parse it before any arithmetic, since "9" compares above "10" as strings.
     */
    private String message_num;

    public MyFootMarkEntity() {
    }

    /**
     * Parameter order is type, browse_date, project_id, brand_name, then min_money before
     * max_money, the reverse of the other brand entities in this package. Passing "5" then "10"
     * stores min 5 and max 10.
     */
    public MyFootMarkEntity(String type, String browse_date, String project_id, String brand_name, String min_money, String max_money, String m_search_list_img, String join_store, String total_direct_store, String message_num) {
        this.type = type;
        this.browse_date = browse_date;
        this.project_id = project_id;
        this.brand_name = brand_name;
        this.min_money = min_money;
        this.max_money = max_money;
        this.m_search_list_img = m_search_list_img;
        this.join_store = join_store;
        this.total_direct_store = total_direct_store;
        this.message_num = message_num;
    }

    public String getPaystate() {
        return paystate;
    }

    /**
     * The only way to set paystate, since neither constructor assigns it.
     */
    public void setPaystate(String paystate) {
        this.paystate = paystate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBrowse_date() {
        return browse_date;
    }

    /**
     * Stores the date as given text, with no parsing or format check.
     */
    public void setBrowse_date(String browse_date) {
        this.browse_date = browse_date;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getMin_money() {
        return min_money;
    }

    public void setMin_money(String min_money) {
        this.min_money = min_money;
    }

    public String getMax_money() {
        return max_money;
    }

    public void setMax_money(String max_money) {
        this.max_money = max_money;
    }

    public String getM_search_list_img() {
        return m_search_list_img;
    }

    public void setM_search_list_img(String m_search_list_img) {
        this.m_search_list_img = m_search_list_img;
    }

    public String getJoin_store() {
        return join_store;
    }

    public void setJoin_store(String join_store) {
        this.join_store = join_store;
    }

    public String getTotal_direct_store() {
        return total_direct_store;
    }

    public void setTotal_direct_store(String total_direct_store) {
        this.total_direct_store = total_direct_store;
    }

    public String getMessage_num() {
        return message_num;
    }

    public void setMessage_num(String message_num) {
        this.message_num = message_num;
    }

    @Override
    public String toString() {
        // Prints the ten constructor fields in constructor order; paystate is not part of the
        // output.
        return "MyFootMarkEntity{" +
                "type='" + type + '\'' +
                ", browse_date='" + browse_date + '\'' +
                ", project_id='" + project_id + '\'' +
                ", brand_name='" + brand_name + '\'' +
                ", min_money='" + min_money + '\'' +
                ", max_money='" + max_money + '\'' +
                ", m_search_list_img='" + m_search_list_img + '\'' +
                ", join_store='" + join_store + '\'' +
                ", total_direct_store='" + total_direct_store + '\'' +
                ", message_num='" + message_num + '\'' +
                '}';
    }
}

/*
 * Holds one followed project as twelve string values plus a boolean collectController. The strings
 * include ids, brand name, a money range, two list images, store counts, message counts and pay
 * state. Every field has a getter and a setter, so the bean can be filled through the
 * thirteen-argument constructor or field by field, and changed later. Being Serializable, it can
 * be written out and read back as one object.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * ConcernBean
 * <p>我的关注
 */
public class ConcernBean implements Serializable{

    private String id;
    private String project_id;
    private String brand_name;
    /**
     * max_money and min_money are Strings, and nothing checks that min is not above max. Compared
     * as text, "9" ranks above "10", so parse both as numbers before comparing.
     */
    private String max_money;
    private String min_money;
    /**
     * search_list_img and m_search_list_img are separate values; neither getter falls back to the
     * other when one is null.
     */
    private String search_list_img;
    private String m_search_list_img;
    /**
     * Store counts are text, so total_direct_store and join_store must be parsed before adding:
     * "3" + "5" concatenates to "35".
     */
    private String total_direct_store;
    private String join_store;
    private String month_message_num;
    private String message_num;
    private String paystate;
    /**
     * A primitive boolean, so it reads false unless the constructor or setCollectController sets
     * it to true. Unlike the other fields, it cannot be null.
     */
    private boolean collectController;

    public ConcernBean() {
        super();
    }

    /**
     * Takes its thirteen arguments in field order. The first twelve are all Strings, so swapping
     * two of them, such as max_money and min_money, compiles and silently stores wrong values.
     */
    public ConcernBean(String id, String project_id, String brand_name, String max_money, String min_money, String search_list_img, String m_search_list_img, String total_direct_store, String join_store, String month_message_num, String message_num, String paystate, boolean collectController) {
        this.id = id;
        this.project_id = project_id;
        this.brand_name = brand_name;
        this.max_money = max_money;
        this.min_money = min_money;
        this.search_list_img = search_list_img;
        this.m_search_list_img = m_search_list_img;
        this.total_direct_store = total_direct_store;
        this.join_store = join_store;
        this.month_message_num = month_message_num;
        this.message_num = message_num;
        this.paystate = paystate;
        this.collectController = collectController;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getMax_money() {
        return max_money;
    }

    public void setMax_money(String max_money) {
        this.max_money = max_money;
    }

    public String getMin_money() {
        return min_money;
    }

    public void setMin_money(String min_money) {
        this.min_money = min_money;
    }

    public String getSearch_list_img() {
        return search_list_img;
    }

    public void setSearch_list_img(String search_list_img) {
        this.search_list_img = search_list_img;
    }

    public String getM_search_list_img() {
        return m_search_list_img;
    }

    public void setM_search_list_img(String m_search_list_img) {
        this.m_search_list_img = m_search_list_img;
    }

    public String getTotal_direct_store() {
        return total_direct_store;
    }

    public void setTotal_direct_store(String total_direct_store) {
        this.total_direct_store = total_direct_store;
    }

    public String getJoin_store() {
        return join_store;
    }

    public void setJoin_store(String join_store) {
        this.join_store = join_store;
    }

    public String getMonth_message_num() {
        return month_message_num;
    }

    public void setMonth_message_num(String month_message_num) {
        this.month_message_num = month_message_num;
    }

    public String getMessage_num() {
        return message_num;
    }

    public void setMessage_num(String message_num) {
        this.message_num = message_num;
    }

    public String getPaystate() {
        return paystate;
    }

    public void setPaystate(String paystate) {
        this.paystate = paystate;
    }

    /**
     * Named isCollectController rather than getCollectController, following the JavaBeans form for
     * boolean properties.
     */
    public boolean isCollectController() {
        return collectController;
    }

    public void setCollectController(boolean collectController) {
        this.collectController = collectController;
    }

    @Override
    public String toString() {
        // Prints every String field but leaves out collectController, so this text does not show
        // the boolean's state.
        return "ConcernBean{" +
                "id='" + id + '\'' +
                ", project_id='" + project_id + '\'' +
                ", brand_name='" + brand_name + '\'' +
                ", max_money='" + max_money + '\'' +
                ", min_money='" + min_money + '\'' +
                ", search_list_img='" + search_list_img + '\'' +
                ", m_search_list_img='" + m_search_list_img + '\'' +
                ", total_direct_store='" + total_direct_store + '\'' +
                ", join_store='" + join_store + '\'' +
                ", month_message_num='" + month_message_num + '\'' +
                ", message_num='" + message_num + '\'' +
                ", paystate='" + paystate + '\'' +
                '}';
    }
}

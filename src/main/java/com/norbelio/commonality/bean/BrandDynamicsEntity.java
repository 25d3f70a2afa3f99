/*
 * Holds one brand-related record: identifiers, an int type, publish date and time, display text,
 * money bounds, image paths and store counts, all as Strings except type. Every field has a plain
 * get/set pair with no validation. The seventeen-argument constructor fills every field except
 * paystate, which stays null until setPaystate is called. toString leaves out paystate and
 * join_store.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

public class BrandDynamicsEntity implements Serializable{

    /**
     * Not assigned by either constructor; only setPaystate gives it a value.
     */
    private String paystate;
    private String id;
    private String user_id;
    private String project_id;
    /**
     * Several ids are held at once (id, user_id, project_id, message_id, wenzhang_id); any of them
     * may be null when not supplied.
     */
    private String message_id;
    private String wenzhang_id;
    /**
     * The only numeric field, so it defaults to 0 under the no-argument constructor, while every
     * other field defaults to null.
     */
    private int type;
    /**
     * Date and time are kept as two separate strings; nothing here combines or parses them.
     */
    private String publish_date;
    private String publish_time;
    private String display_title;
    private String brand_name;
    /**
     * The bounds are text, so comparing max_money with min_money needs parsing outside this class;
     * plain string order would put "9" after "10".
     */
    private String max_money;
    private String min_money;
    /**
     * Two image paths are kept side by side, search_list_img and m_search_list_img, each with its
     * own setter; setting one does not touch the other.
     */
    private String search_list_img;
    private String m_search_list_img;
    private String message_num;
    /**
     * Store counts are Strings as well, so an empty or non-numeric value is stored exactly as
     * given.
     */
    private String total_direct_store;
    private String join_store;

    public BrandDynamicsEntity() {
    }

    /**
     * The arguments follow the field order without paystate, so a caller must supply seventeen
     * values in exactly this order; swapping two adjacent Strings, such as max_money and
     * min_money, still compiles without complaint.
     */
    public BrandDynamicsEntity(String id, String user_id, String project_id, String message_id, String wenzhang_id, int type, String publish_date, String publish_time, String display_title, String brand_name, String max_money, String min_money, String search_list_img, String m_search_list_img, String message_num, String total_direct_store, String join_store) {
        this.id = id;
        this.user_id = user_id;
        this.project_id = project_id;
        this.message_id = message_id;
        this.wenzhang_id = wenzhang_id;
        this.type = type;
        this.publish_date = publish_date;
        this.publish_time = publish_time;
        this.display_title = display_title;
        this.brand_name = brand_name;
        this.max_money = max_money;
        this.min_money = min_money;
        this.search_list_img = search_list_img;
        this.m_search_list_img = m_search_list_img;
        this.message_num = message_num;
        this.total_direct_store = total_direct_store;
        this.join_store = join_store;
    }

    public String getPaystate() {
        return paystate;
    }

    public void setPaystate(String paystate) {
        this.paystate = paystate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getWenzhang_id() {
        return wenzhang_id;
    }

    public void setWenzhang_id(String wenzhang_id) {
        this.wenzhang_id = wenzhang_id;
    }

    public int getType() {
        return type;
    }

    /**
     * Accepts any int, including negatives; no range is checked.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getPublish_date() {
        return publish_date;
    }

    public void setPublish_date(String publish_date) {
        this.publish_date = publish_date;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getDisplay_title() {
        return display_title;
    }

    public void setDisplay_title(String display_title) {
        this.display_title = display_title;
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

    public String getMessage_num() {
        return message_num;
    }

    public void setMessage_num(String message_num) {
        this.message_num = message_num;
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

    @Override
    public String toString() {
        // join_store and paystate are absent from this text, so two entities that differ only
        // there print identically; type prints unquoted because it is an int.
        return "BrandDynamicsEntity{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", project_id='" + project_id + '\'' +
                ", message_id='" + message_id + '\'' +
                ", wenzhang_id='" + wenzhang_id + '\'' +
                ", type=" + type +
                ", publish_date='" + publish_date + '\'' +
                ", publish_time='" + publish_time + '\'' +
                ", display_title='" + display_title + '\'' +
                ", brand_name='" + brand_name + '\'' +
                ", max_money='" + max_money + '\'' +
                ", min_money='" + min_money + '\'' +
                ", search_list_img='" + search_list_img + '\'' +
                ", m_search_list_img='" + m_search_list_img + '\'' +
                ", message_num='" + message_num + '\'' +
                ", total_direct_store='" + total_direct_store + '\'' +
                '}';
    }

}

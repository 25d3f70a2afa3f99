/*
 * Holds one project summary entry as strings: a brand name, ids for the project and its industry
 * and sub-industry, a minimum and maximum money value, store counts, an image, and name and link
 * fields. It is built either by the fifteen-argument constructor or by the no-arg constructor plus
 * setters, and read through the getters. NewProjectLikeBean gathers a list of these entries. No
 * method converts, checks or relates the values, so numeric-looking fields stay text and null is
 * accepted everywhere.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

public class NewProjectLikeDate implements Serializable {
    private String brand_name;
    private String message_num;
    private String num;
    private String id;
    private String search_list_img;
    private String industry_id;
    private String industry_child_id;
    /**
     * The money bounds stay text, so a string comparison puts "500" after "1000". Parse both
     * values before treating them as a range.
     */
    private String min_money;
    private String max_money;
    /**
     * Store counts are strings too, so adding total_direct_store and join_store with +
     * concatenates them: "3" + "12" gives "312", not 15.
     */
    private String total_direct_store;
    private String join_store;
    private String sname;
    private String link;
    private String child_name;
    private String child_link;

    public NewProjectLikeDate() {
    }

    /**
     * The fifteen String arguments are assigned in declaration order. Because they share one type,
     * the compiler cannot catch two swapped arguments such as min_money and max_money.
     */
    public NewProjectLikeDate(String brand_name, String message_num, String num, String id, String search_list_img, String industry_id, String industry_child_id, String min_money, String max_money, String total_direct_store, String join_store, String sname, String link, String child_name, String child_link) {
        this.brand_name = brand_name;
        this.message_num = message_num;
        this.num = num;
        this.id = id;
        this.search_list_img = search_list_img;
        this.industry_id = industry_id;
        this.industry_child_id = industry_child_id;
        this.min_money = min_money;
        this.max_money = max_money;
        this.total_direct_store = total_direct_store;
        this.join_store = join_store;
        this.sname = sname;
        this.link = link;
        this.child_name = child_name;
        this.child_link = child_link;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getMessage_num() {
        return message_num;
    }

    public void setMessage_num(String message_num) {
        this.message_num = message_num;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSearch_list_img() {
        return search_list_img;
    }

    public void setSearch_list_img(String search_list_img) {
        this.search_list_img = search_list_img;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getIndustry_child_id() {
        return industry_child_id;
    }

    public void setIndustry_child_id(String industry_child_id) {
        this.industry_child_id = industry_child_id;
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

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getChild_name() {
        return child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    public String getChild_link() {
        return child_link;
    }

    public void setChild_link(String child_link) {
        this.child_link = child_link;
    }

    /**
     * Prints only brand_name and id, for example NewProjectLikeDate{brand_name='B', id='9'}, which
     * is also what each element shows inside NewProjectLikeBean's toString.
     */
    @Override
    public String toString() {
        return "NewProjectLikeDate{" +
                "brand_name='" + brand_name + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}

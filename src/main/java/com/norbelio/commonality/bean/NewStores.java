/*
 * Holds one store's details as twelve String fields, each with a getter and a setter, filled
 * either all at once through the positional constructor or field by field after the no-arg one.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * It does not override toString, so printing it shows the class name and hash code rather than
 * field values, unlike the page classes.
 */
public class NewStores implements Serializable {
    private String stores_id;
    private String target_id;
    private String trade_name;
    private String description;
    private String manager_name;
    private String imgurl;
    /**
     * Kept as a String, so leading zeros survive, which a numeric type would drop.
     */
    private String telephone;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * A String like the rest; no date parsing or format check happens here.
     */
    private String add_time;

    /**
     * Leaves all twelve fields null until their setters run.
     */
    public NewStores() {
    }

    /**
     * Twelve adjacent String parameters stored in the order given; swapping two, such as city and
     * area, compiles and stores them crosswise.
     */
    public NewStores(String stores_id, String target_id, String trade_name, String description, String manager_name, String imgurl, String telephone, String province, String city, String area, String address, String add_time) {
        this.stores_id = stores_id;
        this.target_id = target_id;
        this.trade_name = trade_name;
        this.description = description;
        this.manager_name = manager_name;
        this.imgurl = imgurl;
        this.telephone = telephone;
        this.province = province;
        this.city = city;
        this.area = area;
        this.address = address;
        this.add_time = add_time;
    }

    public String getStores_id() {
        return stores_id;
    }

    public void setStores_id(String stores_id) {
        this.stores_id = stores_id;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getTrade_name() {
        return trade_name;
    }

    public void setTrade_name(String trade_name) {
        this.trade_name = trade_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getManager_name() {
        return manager_name;
    }

    public void setManager_name(String manager_name) {
        this.manager_name = manager_name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}

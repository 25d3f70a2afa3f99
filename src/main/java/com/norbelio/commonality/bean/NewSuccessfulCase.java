/*
 * Carries one success-case record as a serializable holder of thirteen String fields. These are
 * target and case identifiers, trade type, description and content, the franchisee's name, an
 * image reference, address, add and input timestamps, an audit state with its reason, and an admin
 * identifier. Values enter through the full constructor or the setters and leave unchanged through
 * the getters. There is no toString override, so printing an instance shows Object's default class
 * name and hash.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * 成功案例
 */

public class NewSuccessfulCase implements Serializable {

    private String target_id; //目标对象ID
    private String case_id; //案例ID
    private String trade_name; //开店行业类型
    private String description; //描述

    private String manager_name; //加盟商姓名
    private String imgurl; //图片
    /**
     * add_time and input_time are plain text, so sorting or comparing them needs parsing into a
     * date type first.
     */
    private String add_time; //添加时间
    /**
     * type and reason are set independently, so nothing in this class keeps a reason consistent
     * with the state.
     */
    private String type; //审核状态
    private  String reason; //审核原因

    private String adminid; //管理员ID
    private String input_time; //录入时间
    private String content; //案例内容
    private String address; //地址

    /**
     * Leaves every field null.
     */
    public NewSuccessfulCase() {

    }

    /**
     * Parameter order differs from getter order, with target_id before case_id. With thirteen
     * String arguments, a swapped pair compiles without error.
     */
    public NewSuccessfulCase(String target_id, String case_id, String trade_name, String description, String manager_name, String imgurl, String add_time, String type, String reason, String adminid, String input_time, String content, String address) {
        this.target_id = target_id;
        this.case_id = case_id;
        this.trade_name = trade_name;
        this.description = description;
        this.manager_name = manager_name;
        this.imgurl = imgurl;
        this.add_time = add_time;
        this.type = type;
        this.reason = reason;
        this.adminid = adminid;
        this.input_time = input_time;
        this.content = content;
        this.address = address;
    }

    public String getCase_id() {
        return case_id;
    }

    public void setCase_id(String case_id) {
        this.case_id = case_id;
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

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getAdminid() {
        return adminid;
    }

    public void setAdminid(String adminid) {
        this.adminid = adminid;
    }

    public String getInput_time() {
        return input_time;
    }

    public void setInput_time(String input_time) {
        this.input_time = input_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

/*
 * Holds one franchisee review of a project as a serializable value object. It carries identifiers,
 * the reviewer's name, avatar and location, four cost figures, written remarks on profit, industry
 * advantage and promotion, and an audit status. All fourteen fields are Strings. The object is
 * filled either by the fourteen-argument constructor or field by field through setters after the
 * empty constructor. No method checks or converts a value, so validation and number parsing are
 * left to callers.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * 加盟商说
 */

public class NewStudyerSaying implements Serializable {

    /**
     * id and project_id are the only fields toString prints, so they are what identifies a review
     * in log output.
     */
    private String id; //评论ID
    private String project_id; //项目ID
    private String studyer_name; //用户名称
    private String address; //当前地址
    private String join_area; //加盟区域

    /**
     * The four cost fields hold amounts as text, so totals need parsing first: decoration "5000"
     * and employee "2000" joined with + give "50002000", but sum to 7000 after Integer.parseInt on
     * each.
     */
    private String decoration; //装修费用
    private String employee; //人工费用
    private String bus_registration; //营业执照费
    private String other_fee; //其他费用
    private String profit; //投资盈利点评

    private String advantage; //行业优势点评
    private String promotion; //宣传推广
    private String logo; //用户头像
    /**
     * The audit state is a String, so compare it with equals; null means it was never set.
     */
    private String audit_status; //审核状态

    /**
     * Leaves all fourteen fields null until setters fill them.
     */
    public NewStudyerSaying() {

    }

    /**
     * Arguments are assigned by position with no checks, and because all fourteen are Strings,
     * swapping two at a call site still compiles.
     */
    public NewStudyerSaying(String id, String project_id, String studyer_name, String address, String join_area, String decoration, String employee, String bus_registration, String other_fee, String profit, String advantage, String promotion, String logo, String audit_status) {
        this.id = id;
        this.project_id = project_id;
        this.studyer_name = studyer_name;
        this.address = address;
        this.join_area = join_area;
        this.decoration = decoration;
        this.employee = employee;
        this.bus_registration = bus_registration;
        this.other_fee = other_fee;
        this.profit = profit;
        this.advantage = advantage;
        this.promotion = promotion;
        this.logo = logo;
        this.audit_status = audit_status;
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

    public String getStudyer_name() {
        return studyer_name;
    }

    public void setStudyer_name(String studyer_name) {
        this.studyer_name = studyer_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getJoin_area() {
        return join_area;
    }

    public void setJoin_area(String join_area) {
        this.join_area = join_area;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public String getBus_registration() {
        return bus_registration;
    }

    public void setBus_registration(String bus_registration) {
        this.bus_registration = bus_registration;
    }

    public String getOther_fee() {
        return other_fee;
    }

    public void setOther_fee(String other_fee) {
        this.other_fee = other_fee;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    /**
     * Prints only id and project_id; the other twelve fields do not appear in the output.
     */
    @Override
    public String toString() {
        return "NewStudyerSaying{" +
                "id='" + id + '\'' +
                ", project_id='" + project_id + '\'' +
                '}';
    }
}

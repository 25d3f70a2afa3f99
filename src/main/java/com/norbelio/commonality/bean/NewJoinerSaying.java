/*
 * Holds one franchisee testimonial record linked to a project, with every property kept as a
 * String. It is filled either through the twelve-argument constructor or through the no-arg
 * constructor plus setters, and read through the getters. Nothing converts or validates the text,
 * so store counts and profit figures remain strings and null is accepted. Serializable is
 * implemented without a declared serialVersionUID, so the JVM-derived version changes whenever the
 * fields change.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * 加盟商说
 */
public class NewJoinerSaying implements Serializable {

    private String id;//'主键ID',
    private String project_id;//'品牌id',
    /**
     * The field name starts with a capital J, while its accessors are getJoiner_name and
     * setJoiner_name. Code that looks the field up by its literal name must therefore use
     * "Joiner_name".
     */
    private String Joiner_name;//'加盟商姓名',
    private String profession_income;//'加盟商入行前收入',
    private String opening_time;//'开业时间',
    /**
     * Kept as text, so "10" sorts before "9" in a string comparison. Parse the value before doing
     * arithmetic or sorting by store count.
     */
    private String branch_num;//'加盟店数量',
    private String join_city;//'加盟店地区',
    private String address;//'加盟店地址',
    private String profit;//'加盟店盈利',
    private String self_evaluation;//'加盟商个人评价',
    private String logo;//'加盟商头像',
    private String audit_status;//'审核状态',

    public NewJoinerSaying() {
    }

    public NewJoinerSaying(String id, String project_id, String joiner_name, String profession_income, String opening_time, String branch_num, String join_city, String address, String profit, String self_evaluation, String logo, String audit_status) {
        this.id = id;
        this.project_id = project_id;
        // The field is assigned without this., which works because Java names are case-sensitive:
        // Joiner_name is the field and joiner_name is the parameter. Renaming the parameter to
        // exactly match the field would turn this into a self-assignment and leave the field null.
        Joiner_name = joiner_name;
        this.profession_income = profession_income;
        this.opening_time = opening_time;
        this.branch_num = branch_num;
        this.join_city = join_city;
        this.address = address;
        this.profit = profit;
        this.self_evaluation = self_evaluation;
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

    public String getJoiner_name() {
        return Joiner_name;
    }

    public void setJoiner_name(String joiner_name) {
        Joiner_name = joiner_name;
    }

    public String getProfession_income() {
        return profession_income;
    }

    public void setProfession_income(String profession_income) {
        this.profession_income = profession_income;
    }

    public String getOpening_time() {
        return opening_time;
    }

    public void setOpening_time(String opening_time) {
        this.opening_time = opening_time;
    }

    public String getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(String branch_num) {
        this.branch_num = branch_num;
    }

    public String getJoin_city() {
        return join_city;
    }

    public void setJoin_city(String join_city) {
        this.join_city = join_city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getSelf_evaluation() {
        return self_evaluation;
    }

    public void setSelf_evaluation(String self_evaluation) {
        this.self_evaluation = self_evaluation;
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
     * Only id and project_id are printed, for example NewJoinerSaying{id='3', project_id='42'}.
     */
    @Override
    public String toString() {
        return "NewJoinerSaying{" +
                "id='" + id + '\'' +
                ", project_id='" + project_id + '\'' +
                '}';
    }
}

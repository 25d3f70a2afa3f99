/*
 * Carries one fee item of a project as plain strings: a name, an explanation, and a lower and an
 * upper amount. They are filled through the constructor or setters and read through the getters,
 * with no parsing or checks.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * 加盟费用
 */
public class NewJoinMoney implements Serializable {
    private String id;//主键ID
    /**
     * Amounts stay text, so comparing them as strings misleads: "900" sorts after "1000". Convert
     * both to numbers before comparing with fee_lower.
     */
    private String fee_upper;//费用上限 金额
    private String fee_lower;//费用下限 金额
    private String fee_name;//费用名称
    private String fee_explain;//费用说明
    private String project_id;//项目ID
    /**
     * Stored as whatever text is supplied; no date parsing or formatting happens here.
     */
    private String update_time;//修改时间

    public NewJoinMoney() {
    }

    /**
     * The parameter order puts fee_upper before fee_lower. Both are String, so passing them in
     * low-to-high order still compiles and silently swaps the bounds.
     */
    public NewJoinMoney(String id, String fee_upper, String fee_lower, String fee_name, String fee_explain, String project_id, String update_time) {
        this.id = id;
        this.fee_upper = fee_upper;
        this.fee_lower = fee_lower;
        this.fee_name = fee_name;
        this.fee_explain = fee_explain;
        this.project_id = project_id;
        this.update_time = update_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFee_upper() {
        return fee_upper;
    }

    public void setFee_upper(String fee_upper) {
        this.fee_upper = fee_upper;
    }

    public String getFee_lower() {
        return fee_lower;
    }

    public void setFee_lower(String fee_lower) {
        this.fee_lower = fee_lower;
    }

    public String getFee_name() {
        return fee_name;
    }

    public void setFee_name(String fee_name) {
        this.fee_name = fee_name;
    }

    public String getFee_explain() {
        return fee_explain;
    }

    public void setFee_explain(String fee_explain) {
        this.fee_explain = fee_explain;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}

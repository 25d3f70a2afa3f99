/*
 * Holds the extended information of one project as string properties, covering area, costs, scale,
 * introduction, product, images and audit status. Values come in through the twelve-argument
 * constructor or the setters and go out through the getters with no conversion, defaults or
 * checks, so any field may be null or hold any text. Serializable is implemented without a
 * declared serialVersionUID, so the JVM derives the version from the class shape, and changing the
 * fields breaks compatibility with data serialized earlier.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * 信息扩展 表
 */

public class NewProjectInforExpand implements Serializable {

    private String id;
    private String project_id;
    private String lease_area;//': '建议面积',
    private String decoration_fee;//': '装修费用',
    /**
     * Stored as text like the other fee fields. It is the fifth constructor argument, between
     * decoration_fee and cooperation_project.
     */
    private String personal_fee;
    private String cooperation_project;//': '合作项目',
    private String scale;//':'经营规模',
    private String introduction;//':'项目介绍',
    private String product;//':'经营产品',
    private String store_img;//': '门店图片',
    private String brand_logo;//': '品牌LOGO',
    private String audit_status;//':'审核状态',


    public NewProjectInforExpand() {
    }

    /**
     * All twelve arguments are String and are assigned by position. Swapping, for example,
     * store_img and brand_logo still compiles and stores each image value in the other field.
     */
    public NewProjectInforExpand(String id, String project_id, String lease_area, String decoration_fee, String personal_fee, String cooperation_project, String scale, String introduction, String product, String store_img, String brand_logo, String audit_status) {
        this.id = id;
        this.project_id = project_id;
        this.lease_area = lease_area;
        this.decoration_fee = decoration_fee;
        this.personal_fee = personal_fee;
        this.cooperation_project = cooperation_project;
        this.scale = scale;
        this.introduction = introduction;
        this.product = product;
        this.store_img = store_img;
        this.brand_logo = brand_logo;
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

    public String getLease_area() {
        return lease_area;
    }

    public void setLease_area(String lease_area) {
        this.lease_area = lease_area;
    }

    public String getDecoration_fee() {
        return decoration_fee;
    }

    public void setDecoration_fee(String decoration_fee) {
        this.decoration_fee = decoration_fee;
    }

    public String getPersonal_fee() {
        return personal_fee;
    }

    public void setPersonal_fee(String personal_fee) {
        this.personal_fee = personal_fee;
    }

    public String getCooperation_project() {
        return cooperation_project;
    }

    public void setCooperation_project(String cooperation_project) {
        this.cooperation_project = cooperation_project;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getStore_img() {
        return store_img;
    }

    public void setStore_img(String store_img) {
        this.store_img = store_img;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public String getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    /**
     * Prints only id and project_id, for example NewProjectInforExpand{id='1', project_id='42'};
     * longer text fields such as introduction stay out of the output.
     */
    @Override
    public String toString() {
        return "NewProjectInforExpand{" +
                "id='" + id + '\'' +
                ", project_id='" + project_id + '\'' +
                '}';
    }
}

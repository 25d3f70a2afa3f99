/*
 * Holds one founder ("boss") profile record tied to a project as plain string properties. It is
 * filled either through the eleven-argument constructor or through the no-arg constructor plus
 * setters, and read back through the getters. No method validates, converts or relates the fields
 * to one another, so every value, including the birth date and audit status, stays exactly the
 * text it was given, and null is accepted everywhere. Serializable is implemented without a
 * declared serialVersionUID, so the JVM derives one from the class shape, and adding, removing or
 * retyping a field changes it.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * 老板说
 */
public class NewBossSaying implements Serializable {

    private String id;//'主键ID',
    private String project_id;//'品牌id',
    private String founder_name;//'创始人姓名',
    private String founder_birthplace;//'创始人籍贯',
    private String founder_birth;//'创始人出生年月',
    private String founder_character;//'老板性格',
    private String self_evaluation;//'老板个人评价',
    private String work_experience;//'老板工作经历',
    private String boss_saying;//'老板说心声',
    private String logo;//'头像',
    private String audit_status;//'审核状态',

    /**
     * Leaves every field null; callers then fill it one property at a time through the setters.
     */
    public NewBossSaying() {
    }

    /**
     * Arguments are assigned by position in declaration order. All eleven are String, so swapping
     * two of them, for example founder_birth and founder_birthplace, still compiles and stores
     * each value in the other field.
     */
    public NewBossSaying(String id, String project_id, String founder_name, String founder_birthplace, String founder_birth, String founder_character, String self_evaluation, String work_experience, String boss_saying, String logo, String audit_status) {
        this.id = id;
        this.project_id = project_id;
        this.founder_name = founder_name;
        this.founder_birthplace = founder_birthplace;
        this.founder_birth = founder_birth;
        this.founder_character = founder_character;
        this.self_evaluation = self_evaluation;
        this.work_experience = work_experience;
        this.boss_saying = boss_saying;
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

    public String getFounder_name() {
        return founder_name;
    }

    public void setFounder_name(String founder_name) {
        this.founder_name = founder_name;
    }

    public String getFounder_birthplace() {
        return founder_birthplace;
    }

    public void setFounder_birthplace(String founder_birthplace) {
        this.founder_birthplace = founder_birthplace;
    }

    public String getFounder_birth() {
        return founder_birth;
    }

    public void setFounder_birth(String founder_birth) {
        this.founder_birth = founder_birth;
    }

    public String getFounder_character() {
        return founder_character;
    }

    public void setFounder_character(String founder_character) {
        this.founder_character = founder_character;
    }

    public String getSelf_evaluation() {
        return self_evaluation;
    }

    public void setSelf_evaluation(String self_evaluation) {
        this.self_evaluation = self_evaluation;
    }

    public String getWork_experience() {
        return work_experience;
    }

    public void setWork_experience(String work_experience) {
        this.work_experience = work_experience;
    }

    public String getBoss_saying() {
        return boss_saying;
    }

    public void setBoss_saying(String boss_saying) {
        this.boss_saying = boss_saying;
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
     * Prints only id and project_id, so id "7" with project_id "42" gives NewBossSaying{id='7',
     * project_id='42'}. A null value prints as 'null' inside the quotes, and the other profile
     * fields never appear in the output.
     */
    @Override
    public String toString() {
        return "NewBossSaying{" +
                "id='" + id + '\'' +
                ", project_id='" + project_id + '\'' +
                '}';
    }
}

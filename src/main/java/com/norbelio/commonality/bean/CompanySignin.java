/*
 * Holds fifteen string values, among them user and company ids, login and expiration times, two
 * check codes, a validate code, logo, brand name and pay state. Every field has a getter and a
 * setter, so the object can be filled through the fifteen-argument constructor or field by field
 * after the no-argument one. CompanySigninBean wraps it, and because it is Serializable it can be
 * stored or passed as a whole.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * CompanySignin
 */
public class CompanySignin implements Serializable {

    private String user_id;
    private String login_time;
    private String check_code_fir;
    private String check_code_sec;
    /**
     * user_type and paystate are free-form Strings. No method here limits them to a fixed set of
     * values, so callers decide what each string means.
     */
    private String user_type;
    /**
     * Times such as expiration_time are kept as text, so comparing them with the current time
     * needs parsing by the caller.
     */
    private String expiration_time;
    private String id;
    private String validate_code;
    private String company_id;
    private String logo;
    private String brand_name;
    private String paystate;
    private String add_time;
    private String reg_time;
    /**
     * Held here as a plain String, while CompanyLeaveWordSerive holds a field of the same name as
     * a CompanyLeaveWordAccurateSerive object.
     */
    private String accurate_serive;

    public CompanySignin() {
    }

    /**
     * Arguments follow field order, which differs from the order of the getters below: id and
     * validate_code come seventh and eighth here. Every parameter is a String, so a call that
     * swaps two of them still compiles and silently stores wrong values.
     */
    public CompanySignin(String user_id, String login_time, String check_code_fir, String check_code_sec, String user_type, String expiration_time, String id, String validate_code, String company_id, String logo, String brand_name, String paystate, String add_time, String reg_time, String accurate_serive) {
        this.user_id = user_id;
        this.login_time = login_time;
        this.check_code_fir = check_code_fir;
        this.check_code_sec = check_code_sec;
        this.user_type = user_type;
        this.expiration_time = expiration_time;
        this.id = id;
        this.validate_code = validate_code;
        this.company_id = company_id;
        this.logo = logo;
        this.brand_name = brand_name;
        this.paystate = paystate;
        this.add_time = add_time;
        this.reg_time = reg_time;
        this.accurate_serive = accurate_serive;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getLogin_time() {
        return login_time;
    }

    public void setLogin_time(String login_time) {
        this.login_time = login_time;
    }

    public String getCheck_code_fir() {
        return check_code_fir;
    }

    public void setCheck_code_fir(String check_code_fir) {
        this.check_code_fir = check_code_fir;
    }

    public String getCheck_code_sec() {
        return check_code_sec;
    }

    public void setCheck_code_sec(String check_code_sec) {
        this.check_code_sec = check_code_sec;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getExpiration_time() {
        return expiration_time;
    }

    public void setExpiration_time(String expiration_time) {
        this.expiration_time = expiration_time;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getPaystate() {
        return paystate;
    }

    public void setPaystate(String paystate) {
        this.paystate = paystate;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getReg_time() {
        return reg_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public String getAccurate_serive() {
        return accurate_serive;
    }

    public void setAccurate_serive(String accurate_serive) {
        this.accurate_serive = accurate_serive;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValidate_code() {
        return validate_code;
    }

    public void setValidate_code(String validate_code) {
        this.validate_code = validate_code;
    }

    @Override
    public String toString() {
        // Prints only the first eight fields, user_id through validate_code. company_id, logo,
        // brand_name, paystate, add_time, reg_time and accurate_serive never appear in this text.
        return "CompanySignin{" +
                "user_id='" + user_id + '\'' +
                ", login_time='" + login_time + '\'' +
                ", check_code_fir='" + check_code_fir + '\'' +
                ", check_code_sec='" + check_code_sec + '\'' +
                ", user_type='" + user_type + '\'' +
                ", expiration_time='" + expiration_time + '\'' +
                ", id='" + id + '\'' +
                ", validate_code='" + validate_code + '\'' +
                '}';
    }
}

/*
 * Collects what a login yields: an account, an int code and a token, plus session details and the
 * same profile fields PersonalUser carries. The session details are IDs, login and expiry times,
 * two check codes, user type and a validate code. The fifteen-argument constructor fills only the
 * session and profile fields. account, code and token start as null, 0 and null and change only
 * through their setters. Session and profile fields have getters only.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

public class PersonalUserLoginMark implements Serializable {


    private String account;
    /**
     * code is a primitive int, so an unset value reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int code;
    private String token;

    private String id;
    private String user_id;
    private String login_time;
    private String check_code_fir;
    private String check_code_sec;
    private String user_type;
    /**
     * The expiry time is text; deciding whether a session has expired means parsing it first, and
     * this class does no such check.
     */
    private String expiration_time;
    private String validate_code;
    private String logo;
    private String real_telephone;
    private String nickname;
    private String realname;
    private String reg_time;
    private String gender;
    /**
     * Stored and returned by reference, as in PersonalUser.
     */
    private List<UserMessage> user_message;

    /**
     * All references start null and code starts at 0.
     */
    public PersonalUserLoginMark() {
    }

    public PersonalUserLoginMark(String id, String user_id, String login_time, String check_code_fir, String check_code_sec, String user_type, String expiration_time, String validate_code, String logo, String real_telephone, String nickname, String realname, String reg_time, String gender, List<UserMessage> user_message) {
        this.id = id;
        this.user_id = user_id;
        this.login_time = login_time;
        this.check_code_fir = check_code_fir;
        this.check_code_sec = check_code_sec;
        this.user_type = user_type;
        this.expiration_time = expiration_time;
        this.validate_code = validate_code;
        this.logo = logo;
        this.real_telephone = real_telephone;
        this.nickname = nickname;
        this.realname = realname;
        this.reg_time = reg_time;
        this.gender = gender;
        this.user_message = user_message;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getLogin_time() {
        return login_time;
    }

    public String getCheck_code_fir() {
        return check_code_fir;
    }

    public String getCheck_code_sec() {
        return check_code_sec;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getExpiration_time() {
        return expiration_time;
    }

    public String getValidate_code() {
        return validate_code;
    }

    public String getLogo() {
        return logo;
    }

    public String getReal_telephone() {
        return real_telephone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRealname() {
        return realname;
    }

    public String getReg_time() {
        return reg_time;
    }

    public String getGender() {
        return gender;
    }

    public List<UserMessage> getUser_message() {
        return user_message;
    }

    /**
     * Prints the fifteen constructor-set fields, including both check codes and the validate code,
     * but not account, code or token.
     */
    @Override
    public String toString() {
        return "PersonalUserLoginMark{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", login_time='" + login_time + '\'' +
                ", check_code_fir='" + check_code_fir + '\'' +
                ", check_code_sec='" + check_code_sec + '\'' +
                ", user_type='" + user_type + '\'' +
                ", expiration_time='" + expiration_time + '\'' +
                ", validate_code='" + validate_code + '\'' +
                ", logo='" + logo + '\'' +
                ", real_telephone='" + real_telephone + '\'' +
                ", nickname='" + nickname + '\'' +
                ", realname='" + realname + '\'' +
                ", reg_time='" + reg_time + '\'' +
                ", gender='" + gender + '\'' +
                ", user_message=" + user_message +
                '}';
    }
}

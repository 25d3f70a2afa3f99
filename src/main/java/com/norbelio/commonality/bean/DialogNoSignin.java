/*
 * One flat object holding the result code, the user's ids, names, contact and times, an optional
 * user_message list, and the IM account and token; the fields have getters only.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of leaveMessageUnlogin.php and APP/CompanyEnter.php: the result code plus the session
 * and profile of the person the phone number logs in (account and token are the IM login).
 */
public class DialogNoSignin implements Serializable {

    /**
     * An int, so a missing key reads as 0.
     */
    private int code;
    private String user_id;
    /**
     * login_time and reg_time are Strings, so any time math must parse them first.
     */
    private String login_time;
    private String validate_code;
    private String logo;
    private String real_telephone;
    private String realname;
    private String nickname;
    private String reg_time;
    private String gender;
    /**
     * Null when absent, so null-check it before iterating.
     */
    private List<UserMessage> user_message;
    /**
     * account and token arrive separately; either may be null if the answer omits it.
     */
    private String account;
    private String token;

    public int getCode() {
        return code;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getLogin_time() {
        return login_time;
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

    public String getRealname() {
        return realname;
    }

    public String getNickname() {
        return nickname;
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

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}

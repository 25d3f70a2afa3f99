/*
 * Holds a user's profile for display: avatar, phone, nickname, real name, registration time,
 * gender, a project ID and a list of UserMessage records. Fields are set only through the
 * eight-argument constructor and read through getters. An instance made with the empty constructor
 * therefore keeps every field null. PersonalUserBean wraps one of these.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

public class PersonalUser implements Serializable {

    private String logo;
    private String real_telephone;
    private String nickname;
    private String realname;
    private String reg_time;
    private String gender;
    /**
     * The list is stored and returned by reference, so a caller editing the returned list changes
     * this object's contents.
     */
    private List<UserMessage> user_message;
    private String project_id;

    public PersonalUser() {
    }


    public PersonalUser(String logo, String real_telephone, String nickname, String realname, String reg_time, String gender, List<UserMessage> user_message, String project_id) {
        this.logo = logo;
        this.real_telephone = real_telephone;
        this.nickname = nickname;
        this.realname = realname;
        this.reg_time = reg_time;
        this.gender = gender;
        this.user_message = user_message;
        this.project_id = project_id;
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

    public String getProject_id() {
        return project_id;
    }

    /**
     * Prints user_message through the list's toString, so the output grows with the number of
     * messages.
     */
    @Override
    public String toString() {
        return "PersonalUser{" +
                "logo='" + logo + '\'' +
                ", real_telephone='" + real_telephone + '\'' +
                ", nickname='" + nickname + '\'' +
                ", realname='" + realname + '\'' +
                ", reg_time='" + reg_time + '\'' +
                ", gender='" + gender + '\'' +
                ", user_message=" + user_message +
                ", project_id='" + project_id + '\'' +
                '}';
    }
}

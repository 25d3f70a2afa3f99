/*
 * Holds one response for a single message's details: an int code plus one nested LeaveDetailsData
 * record whose eight text fields carry the author, text, time and contact data. Both classes are
 * filled only through their constructors, since neither has setters, and afterwards expose their
 * values read-only through getters. A LeaveDetailsData must be created through an existing outer
 * instance because it is a non-static inner class. Both classes implement Serializable, so the
 * pair can be passed as one object.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * 精准留言详情实体
 */
public class LeaveDetailsBean implements Serializable {

    /**
     * userLogo:头像
     * content:内容
     * publish_time:留言时间
     * gender:性别
     * realname:姓名
     * tag:标签
     * telephone:电话
     * origin_name:所在地
     */

    private int code;
    /**
     * Holds a single record, not a list; it stays null until assigned, for example after the
     * no-argument constructor.
     */
    private LeaveDetailsData data;

    public LeaveDetailsBean() {
    }

    public LeaveDetailsBean(int code, LeaveDetailsData data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public LeaveDetailsData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "LeaveDetailsBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Being non-static, each instance keeps a hidden reference to the LeaveDetailsBean that
     * created it, so outside code builds one as outer.new LeaveDetailsData(...).
     */
    public class LeaveDetailsData implements Serializable {
        private String userLogo;
        private String content;
        /**
         * Kept as raw text; no date parsing happens in this class.
         */
        private String publish_time;
        private String gender;
        private String realname;
        private String tag;
        private String telephone;
        private String origin_name;

        public LeaveDetailsData() {
        }

        public LeaveDetailsData(String userLogo, String content, String publish_time, String gender,
                                String realname, String tag, String telephone, String origin_name) {
            this.userLogo = userLogo;
            this.content = content;
            this.publish_time = publish_time;
            this.gender = gender;
            this.realname = realname;
            this.tag = tag;
            this.telephone = telephone;
            this.origin_name = origin_name;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public String getContent() {
            return content;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public String getGender() {
            return gender;
        }

        public String getRealname() {
            return realname;
        }

        public String getTag() {
            return tag;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getOrigin_name() {
            return origin_name;
        }

        @Override
        public String toString() {
            return "LeaveDetailsData{" +
                    "userLogo='" + userLogo + '\'' +
                    ", content='" + content + '\'' +
                    ", publish_time='" + publish_time + '\'' +
                    ", gender='" + gender + '\'' +
                    ", realname='" + realname + '\'' +
                    ", tag='" + tag + '\'' +
                    ", telephone='" + telephone + '\'' +
                    ", origin_name='" + origin_name + '\'' +
                    '}';
        }
    }
}

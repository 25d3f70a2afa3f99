/*
 * Gson reads a result code and a DataBean holding profile strings and a list of UserMessage
 * entries. Every field has only a getter, so an instance is not changed after parsing.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

/**
 * APP/GetPersonDetails.php: the profile while the session is valid, no data otherwise.
 */
public class UserInfoEntity implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String logo;
        private String real_telephone;
        private String realname;
        private String nickname;
        /**
         * Kept as the raw string from the answer; nothing in this class parses it as a time.
         */
        private String reg_time;
        /**
         * A plain string, not the GenderEnum that NeteaseUserInfo uses.
         */
        private String gender;
        /**
         * Null when the key is absent; an empty JSON array gives an empty list instead.
         */
        private List<UserMessage> user_message;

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
    }
}

/*
 * Gson reads a result code and a nested DataBean that holds the account and its token. getData
 * returns null when the answer has no data key.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * IM/getImAccount.php: the IM account and token of the user.
 */
public class RegisterImEntity implements Serializable {

    /**
     * An int, so it reads 0 when the key is missing.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String account;
        private String token;

        public String getAccount() {
            return account;
        }

        public String getToken() {
            return token;
        }
    }
}

package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * Answer of Sign/sign_app.php: 1 signed up, -1 bad phone, -2 already signed up.
 */
public class ApplyJoinEntity implements Serializable {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

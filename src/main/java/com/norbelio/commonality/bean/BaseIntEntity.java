package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * Answer that carries only an int code (SendAppPersonCode.php, EditUser*.php); 1 is success.
 */
public class BaseIntEntity implements Serializable {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

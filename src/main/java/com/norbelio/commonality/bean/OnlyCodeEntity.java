package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * Answer of ClearRecord.php: only the result code.
 */
public class OnlyCodeEntity implements Serializable {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

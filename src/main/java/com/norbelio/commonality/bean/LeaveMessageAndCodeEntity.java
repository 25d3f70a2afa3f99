package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * Answer of sendAuthCode.php (2 = code sent) and leaveMessage.php (1 = left).
 */
public class LeaveMessageAndCodeEntity implements Serializable {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

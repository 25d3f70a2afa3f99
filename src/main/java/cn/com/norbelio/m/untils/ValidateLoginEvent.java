/*
 * Holds one message string, set in the constructor and read back through getMsg.
 */
package cn.com.norbelio.m.untils;

public class ValidateLoginEvent {
    private String msg;

    public ValidateLoginEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

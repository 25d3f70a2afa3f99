/*
 * Holds a notification response as an int code plus a list of MessageNotificationEntity records,
 * with getters and setters for both. The no-argument constructor leaves the code at 0 and the list
 * null until they are filled.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息通知bean类
 */
public class MessageNotificationBean implements Serializable {

    private int code;
    private List<MessageNotificationEntity> data;

    public MessageNotificationBean() {

    }

    public MessageNotificationBean(int code, List<MessageNotificationEntity> data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<MessageNotificationEntity> getData() {
        return data;
    }

    /**
     * Stores the list reference as given, without copying.
     */
    public void setData(List<MessageNotificationEntity> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MessageNotificationBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

}

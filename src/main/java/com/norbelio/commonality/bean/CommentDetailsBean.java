/*
 * Response wrapper pairing an int code with one CommentBean; it has no setters, so both values are
 * fixed at construction, and a no-arg instance has code 0 and data null.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

public class CommentDetailsBean implements Serializable {

    private int code;
    private CommentBean data;

    public CommentDetailsBean() {
    }

    public CommentDetailsBean(int code, CommentBean data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public CommentBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CommentDetailsBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}

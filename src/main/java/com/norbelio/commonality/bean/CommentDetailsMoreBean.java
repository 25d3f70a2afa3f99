/*
 * Response wrapper pairing an int code with a list of CommentReply and fixed after construction.
 * getData returns the stored list itself, which is null for a no-arg instance and may also be
 * empty.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

public class CommentDetailsMoreBean implements Serializable {

    private int code;
    private List<CommentReply> data;

    public CommentDetailsMoreBean() {
    }

    public CommentDetailsMoreBean(int code, List<CommentReply> data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public List<CommentReply> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CommentDetailsMoreBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}

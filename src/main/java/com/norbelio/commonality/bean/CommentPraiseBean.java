/*
 * Response wrapper for an int code and a list of CommentPraiseEntity records. Unlike the comment
 * wrappers it has setters, so the code and the list reference can both be replaced after
 * construction. getData returns the live list rather than a copy.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

public class CommentPraiseBean implements Serializable {

    private int code;
    private List<CommentPraiseEntity> data;

    public CommentPraiseBean() {
    }

    public CommentPraiseBean(int code, List<CommentPraiseEntity> data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<CommentPraiseEntity> getData() {
        return data;
    }

    public void setData(List<CommentPraiseEntity> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CommentPraiseBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

}

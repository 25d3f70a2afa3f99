/*
 * Same shape as CommentDetailsMoreBean but lists whole CommentBean entries, each with its own
 * replies. toString expands every element through CommentBean.toString, so long lists produce long
 * output.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

public class CommentMoreBean implements Serializable {

    private int code;
    private List<CommentBean> data;

    public CommentMoreBean() {
    }

    public CommentMoreBean(int code, List<CommentBean> data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public List<CommentBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CommentMoreBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}

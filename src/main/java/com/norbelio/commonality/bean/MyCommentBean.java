/*
 * Holds a comment-list response as an int code and a list of MyCommentData rows, set only through
 * the constructor since neither field has a setter.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的评论页面实体类
 */
public class MyCommentBean implements Serializable {

    /**
     *  comment_id:评论id
     *  content:评论内容
     *  publish_time:评论时间
     *  wenzhang_id:文章id
     *  title:文章标题
     *  realname:评论用户姓名
     *  logo:用户头像地址
     *  thumb:文章头图地址
     */

    private int code;
    /**
     * Null when built with the no-argument constructor; toString then prints data=null.
     */
    private List<MyCommentData> data;

    public MyCommentBean() {
    }

    public MyCommentBean(int code, List<MyCommentData> data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public List<MyCommentData> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "MyCommentBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

}

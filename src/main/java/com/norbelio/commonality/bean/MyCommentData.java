/*
 * Holds one comment row with eight text fields tying a comment to its article and author. Values
 * are set only through the constructor and read through getters. There are no setters, so a row
 * cannot change once built.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * 我的评论页面data类
 */
public class MyCommentData implements Serializable {

    //  comment_id:评论id
    //  content:评论内容
    //  publish_time:评论时间
    //  wenzhang_id:文章id
    //  title:文章标题
    //  realname:评论用户姓名
    //  logo:用户头像地址
    //  thumb:文章头图地址

    private String comment_id;
    private String content;
    private String publish_time;
    /**
     * Article id kept as text; the title and thumb sit alongside it in the same row.
     */
    private String wenzhang_id;
    private String title;
    private String realname;
    private String logo;
    private String thumb;

    public MyCommentData() {
    }

    /**
     * Takes the eight fields in declaration order, all as text; nothing is trimmed, checked or
     * defaulted, so null arguments stay null.
     */
    public MyCommentData(String comment_id, String content, String publish_time, String wenzhang_id,
                         String title, String realname, String logo, String thumb) {
        this.comment_id = comment_id;
        this.content = content;
        this.publish_time = publish_time;
        this.wenzhang_id = wenzhang_id;
        this.title = title;
        this.realname = realname;
        this.logo = logo;
        this.thumb = thumb;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getContent() {
        return content;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getWenzhang_id() {
        return wenzhang_id;
    }

    public String getTitle() {
        return title;
    }

    public String getRealname() {
        return realname;
    }

    public String getLogo() {
        return logo;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * Prints every field quoted, so a null shows as 'null' and an empty value as ''.
     */
    @Override
    public String toString() {
        return "MyCommentData{" +
                "comment_id='" + comment_id + '\'' +
                ", content='" + content + '\'' +
                ", publish_time='" + publish_time + '\'' +
                ", wenzhang_id='" + wenzhang_id + '\'' +
                ", title='" + title + '\'' +
                ", realname='" + realname + '\'' +
                ", logo='" + logo + '\'' +
                ", thumb='" + thumb + '\'' +
                '}';
    }

}

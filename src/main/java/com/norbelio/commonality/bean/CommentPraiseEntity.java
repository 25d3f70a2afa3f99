/*
 * Holds one record of twelve String fields, each with a getter and setter, all copied verbatim by
 * the constructor. No field is parsed, validated or derived from another, so ids, flags and dates
 * keep whatever text they were given.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

public class CommentPraiseEntity implements Serializable{

    /**
     * All id fields are Strings, so equality checks must use equals; == compares references and
     * can be false for equal text.
     */
    private String id;
    private String comment_user_id;
    private String reply_comment_user_id;
    private String wenzhang_id;
    private String reply_comment_id;
    /**
     * The class does not restrict this value, so testing with "1".equals(getIs_point_praise())
     * gives false for null or any other value instead of throwing.
     */
    private String is_point_praise;  		    // is_point_praise 1可以显示，2不可显示
    private String publish_date;    			// publish_date 文章或者评论有作者确定的日期
    /**
     * publish_date and publish_time are separate strings with no link kept between them; nothing
     * here parses or orders them.
     */
    private String publish_time;    			// publish_time 用户操作后日期

    /**
     * These four display fields are free text that is not tied to the ids above; changing
     * reply_comment_id through its setter does not update reply_comment_content or title.
     */
    private String reply_user_name;
    private String title;
    private String thumb;
    private String reply_comment_content;

    public CommentPraiseEntity() {
    }

    /**
     * All twelve parameters are Strings, so any swap compiles; keep the order id, comment_user_id,
     * reply_comment_user_id, wenzhang_id, reply_comment_id, is_point_praise, publish_date,
     * publish_time, reply_user_name, title, thumb, reply_comment_content.
     */
    public CommentPraiseEntity(String id, String comment_user_id, String reply_comment_user_id, String wenzhang_id, String reply_comment_id, String is_point_praise, String publish_date, String publish_time, String reply_user_name, String title, String thumb, String reply_comment_content) {
        this.id = id;
        this.comment_user_id = comment_user_id;
        this.reply_comment_user_id = reply_comment_user_id;
        this.wenzhang_id = wenzhang_id;
        this.reply_comment_id = reply_comment_id;
        this.is_point_praise = is_point_praise;
        this.publish_date = publish_date;
        this.publish_time = publish_time;
        this.reply_user_name = reply_user_name;
        this.title = title;
        this.thumb = thumb;
        this.reply_comment_content = reply_comment_content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComment_user_id() {
        return comment_user_id;
    }

    public void setComment_user_id(String comment_user_id) {
        this.comment_user_id = comment_user_id;
    }

    public String getReply_comment_user_id() {
        return reply_comment_user_id;
    }

    public void setReply_comment_user_id(String reply_comment_user_id) {
        this.reply_comment_user_id = reply_comment_user_id;
    }

    public String getWenzhang_id() {
        return wenzhang_id;
    }

    public void setWenzhang_id(String wenzhang_id) {
        this.wenzhang_id = wenzhang_id;
    }

    public String getReply_comment_id() {
        return reply_comment_id;
    }

    public void setReply_comment_id(String reply_comment_id) {
        this.reply_comment_id = reply_comment_id;
    }

    public String getIs_point_praise() {
        return is_point_praise;
    }

    public void setIs_point_praise(String is_point_praise) {
        this.is_point_praise = is_point_praise;
    }

    public String getPublish_date() {
        return publish_date;
    }

    public void setPublish_date(String publish_date) {
        this.publish_date = publish_date;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getReply_user_name() {
        return reply_user_name;
    }

    public void setReply_user_name(String reply_user_name) {
        this.reply_user_name = reply_user_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getReply_comment_content() {
        return reply_comment_content;
    }

    public void setReply_comment_content(String reply_comment_content) {
        this.reply_comment_content = reply_comment_content;
    }

    /**
     * Quotes every field, so new CommentPraiseEntity() prints CommentPraiseEntity{id='null',
     * comment_user_id='null', ...}, while a real empty string prints as ''.
     */
    @Override
    public String toString() {
        return "CommentPraiseEntity{" +
                "id='" + id + '\'' +
                ", comment_user_id='" + comment_user_id + '\'' +
                ", reply_comment_user_id='" + reply_comment_user_id + '\'' +
                ", wenzhang_id='" + wenzhang_id + '\'' +
                ", reply_comment_id='" + reply_comment_id + '\'' +
                ", is_point_praise='" + is_point_praise + '\'' +
                ", publish_date='" + publish_date + '\'' +
                ", publish_time='" + publish_time + '\'' +
                ", reply_user_name='" + reply_user_name + '\'' +
                ", title='" + title + '\'' +
                ", thumb='" + thumb + '\'' +
                ", reply_comment_content='" + reply_comment_content + '\'' +
                '}';
    }
}

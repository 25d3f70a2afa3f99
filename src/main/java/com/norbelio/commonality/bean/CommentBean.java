/*
 * Describes one comment as String fields plus a list of CommentReply replies. In code, values are
 * set through the ten-argument constructor, because the class has getters but no setters. A no-arg
 * instance therefore keeps every field null. CommentDetailsBean and CommentMoreBean wrap this type
 * in their responses.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {

    private String comment_id;      // 评论id
    private String user_id;         // 用户id
    private String content;         // 评论内容
    private String comment_time;       // 评论时间
    /**
     * hits and reply_num are text, so arithmetic needs a parse: Integer.parseInt("12") gives 12,
     * while null or "" throws NumberFormatException. Nothing here keeps reply_num equal to
     * reply.size().
     */
    private String hits;            // 点赞数
    private String reply_num;       // 评论数
    private String comment_logo;    // 评论用户logo
    private String realname;        // 评论用户昵称
    /**
     * A String flag; compare it with a literal's equals so that a null value gives false instead
     * of throwing.
     */
    private String is_hits;         // 当前用户是否点赞
    private List<CommentReply> reply;     // 回复信息

    /**
     * Expands the reply list through List's own formatting, calling CommentReply.toString for each
     * element, as in reply=[CommentReply{reply_id='7', ...}], and prints reply=null when no list
     * was given.
     */
    @Override
    public String toString() {
        return "CommentBean{" +
                "comment_id='" + comment_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", content='" + content + '\'' +
                ", comment_time='" + comment_time + '\'' +
                ", hits='" + hits + '\'' +
                ", reply_num='" + reply_num + '\'' +
                ", comment_logo='" + comment_logo + '\'' +
                ", realname='" + realname + '\'' +
                ", is_hits='" + is_hits + '\'' +
                ", reply=" + reply +
                '}';
    }

    public CommentBean() {
    }

    /**
     * Nine of the ten parameters are Strings, so swapped neighbours compile without error; callers
     * must keep the declaration order.
     */
    public CommentBean(String comment_id, String user_id, String content, String comment_time, String hits, String reply_num, String comment_logo, String realname, String is_hits, List<CommentReply> reply) {
        this.comment_id = comment_id;
        this.user_id = user_id;
        this.content = content;
        this.comment_time = comment_time;
        this.hits = hits;
        this.reply_num = reply_num;
        this.comment_logo = comment_logo;
        this.realname = realname;
        this.is_hits = is_hits;
        this.reply = reply;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getContent() {
        return content;
    }

    public String getComment_time() {
        return comment_time;
    }

    public String getHits() {
        return hits;
    }

    public String getReply_num() {
        return reply_num;
    }

    public String getComment_logo() {
        return comment_logo;
    }

    public String getRealname() {
        return realname;
    }

    public String getIs_hits() {
        return is_hits;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this comment's replies.
     */
    public List<CommentReply> getReply() {
        return reply;
    }
}

/*
 * Holds one reply as eight Strings that are read through getters only. In code, values come from
 * the eight-argument constructor, so a no-arg instance stays all null. CommentBean and
 * CommentDetailsMoreBean each hold lists of this type.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

public class CommentReply implements Serializable {

    private String reply_id;        // 回复id
    private String content;         // 回复内容
    private String user_id;         // 评论用户id
    private String reply_time;      // 回复时间
    /**
     * to_user_id and to_realname describe the reply target separately from user_id and realname;
     * nothing keeps each id paired with its matching name.
     */
    private String to_user_id;      // 回复对象id
    private String realname;        // 评论用户昵称
    private String reply_logo;      // 评论用户头像
    private String to_realname;     // 回复对象昵称

    /**
     * Quotes each field and prints 'null' for unset ones; CommentBean.toString embeds this output
     * once for each reply in its list.
     */
    @Override
    public String toString() {
        return "CommentReply{" +
                "reply_id='" + reply_id + '\'' +
                ", content='" + content + '\'' +
                ", user_id='" + user_id + '\'' +
                ", reply_time='" + reply_time + '\'' +
                ", to_user_id='" + to_user_id + '\'' +
                ", realname='" + realname + '\'' +
                ", reply_logo='" + reply_logo + '\'' +
                ", to_realname='" + to_realname + '\'' +
                '}';
    }

    public CommentReply() {
    }

    /**
     * All eight parameters are Strings, so a swapped pair compiles; keep the order reply_id,
     * content, user_id, reply_time, to_user_id, realname, reply_logo, to_realname.
     */
    public CommentReply(String reply_id, String content, String user_id, String reply_time, String to_user_id, String realname, String reply_logo, String to_realname) {
        this.reply_id = reply_id;
        this.content = content;
        this.user_id = user_id;
        this.reply_time = reply_time;
        this.to_user_id = to_user_id;
        this.realname = realname;
        this.reply_logo = reply_logo;
        this.to_realname = to_realname;
    }

    public String getReply_id() {
        return reply_id;
    }

    public String getContent() {
        return content;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getReply_time() {
        return reply_time;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public String getRealname() {
        return realname;
    }

    public String getReply_logo() {
        return reply_logo;
    }

    public String getTo_realname() {
        return to_realname;
    }
}

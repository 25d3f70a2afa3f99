/*
 * Carries one collected item as display strings plus an is_collect flag, all set at once by the
 * eight-argument constructor. Only is_collect has a setter, so among the shown methods it is the
 * one field that can change after construction. Everything else, including numeric-looking values
 * such as hits, stays a String.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * 文章收藏数据类
 */

public class ArticleCollectData implements Serializable {

    private String title; //标题
    private String img_url;//图片地址
    private String thumb;//图片地址
    private String username;//来源
    private String hits;//点击量
    private String wenzhang_id;//文章id
    private String publish_time;//发布时间
    /**
     * Primitive, so it defaults to false when the no-argument constructor is used.
     */
    private boolean is_collect;//是否收藏

    public ArticleCollectData() {
    }

    public ArticleCollectData(String title, String img_url, String thumb, String username, String hits, String wenzhang_id, String publish_time, boolean is_collect) {
        this.title = title;
        this.img_url = img_url;
        this.thumb = thumb;
        this.username = username;
        this.hits = hits;
        this.wenzhang_id = wenzhang_id;
        this.publish_time = publish_time;
        this.is_collect = is_collect;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUsername() {
        return username;
    }

    public String getHits() {
        return hits;
    }

    public String getWenzhang_id() {
        return wenzhang_id;
    }

    public String getPublish_time() {
        return publish_time;
    }


    /**
     * Under JavaBeans naming this getter exposes a property called is_collect.
     */
    public boolean isIs_collect() {
        return is_collect;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    @Override
    public String toString() {
        // is_collect is not part of this text, so two objects that differ only in that flag print
        // the same.
        return "ArticleCollectData{" +
                "title='" + title + '\'' +
                ", img_url='" + img_url + '\'' +
                ", thumb='" + thumb + '\'' +
                ", username='" + username + '\'' +
                ", hits='" + hits + '\'' +
                ", wenzhang_id='" + wenzhang_id + '\'' +
                ", publish_time='" + publish_time + '\'' +
                '}';
    }
}

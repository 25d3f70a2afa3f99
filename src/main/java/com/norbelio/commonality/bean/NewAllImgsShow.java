/*
 * Holds one image record of a brand's image set: ten text fields for ids, image address and name,
 * style, parent link, album, carousel flag and update time. Every field has a getter and a setter,
 * and nothing is parsed or checked, so flag values such as style or isimport are stored exactly as
 * the given strings. The class does not override toString, so printing one shows only the class
 * name and hash code, not its fields.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * 品牌图片集合
 */
public class NewAllImgsShow implements Serializable {

    /**
     * id:  id=画册图片id
     * project_id:    品牌/项目id
     * tid:    发布图片的用户  tid=0      来源（当品牌发布的时候为用户empty（0），当用户发布为account_id）
     * pic_add:  图片地址 与其他图片拼接
     * pic_name: 图片名称
     * style:  风格   0为画册， 1为风格
     * parent_id:  （父url）点击图片带参数进入下一级    能不能独立能不能关联品牌（1能0不能）
     * album_id:   专属画册
     * isimport:  是否加入轮播图
     * update_time:  时间
     */

    private String id;
    private String project_id;
    private String tid;
    private String pic_add;
    private String pic_name;
    /**
     * A text flag that accepts any string, not only "0" or "1"; a check like "1".equals(style)
     * returns false for null instead of throwing.
     */
    private String style;
    private String parent_id;
    private String album_id;
    private String isimport;
    private String update_time;

    public NewAllImgsShow() {
    }

    /**
     * Parameters follow declaration order, id first and update_time last; any argument may be null
     * and is stored as is.
     */
    public NewAllImgsShow(String id, String project_id, String tid, String pic_add, String pic_name, String style, String parent_id, String album_id, String isimport, String update_time) {
        this.id = id;
        this.project_id = project_id;
        this.tid = tid;
        this.pic_add = pic_add;
        this.pic_name = pic_name;
        this.style = style;
        this.parent_id = parent_id;
        this.album_id = album_id;
        this.isimport = isimport;
        this.update_time = update_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getPic_add() {
        return pic_add;
    }

    public void setPic_add(String pic_add) {
        this.pic_add = pic_add;
    }

    public String getPic_name() {
        return pic_name;
    }

    public void setPic_name(String pic_name) {
        this.pic_name = pic_name;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getIsimport() {
        return isimport;
    }

    public void setIsimport(String isimport) {
        this.isimport = isimport;
    }

    public String getUpdate_time() {
        return update_time;
    }

    /**
     * A plain assignment like every setter here; no time format is enforced.
     */
    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }


}

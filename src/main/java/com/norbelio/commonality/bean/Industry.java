package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * One industry of getIndustry.php / getIndustryByPid.php. sid is the parent industry id and
 * sname the name shown; the other fields are carried along but not read.
 */
public class Industry implements Serializable {

    private String id;
    private String name;
    private String sid;
    private String ename;
    private String pinyin;
    private String sname;
    private String icon;
    private String sort;
    private String status;
    private String hot;

    public Industry() {
    }

    public Industry(String id, String name, String sid, String ename, String pinyin, String sname, String icon, String sort, String status, String hot) {
        this.id = id;
        this.name = name;
        this.sid = sid;
        this.ename = ename;
        this.pinyin = pinyin;
        this.sname = sname;
        this.icon = icon;
        this.sort = sort;
        this.status = status;
        this.hot = hot;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }
}

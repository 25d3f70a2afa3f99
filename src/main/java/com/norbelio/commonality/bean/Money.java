/*
 * A Serializable holder of three strings, set either by Gson from JSON or through the
 * three-argument constructor. Only name and val have getters, and toString prints all three
 * fields.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * One investment range of getMoney.php: name is shown, val is sent as money=.
 */
public class Money implements Serializable {

    /**
     * id has no getter, so outside this class it is seen only through toString.
     */
    private String id;
    private String name;
    private String val;

    public Money() {
    }

    public Money(String id, String name, String val) {
        this.id = id;
        this.name = name;
        this.val = val;
    }

    public String getName() {
        return name;
    }

    public String getVal() {
        return val;
    }

    @Override
    public String toString() {
        return "Money{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", val='" + val + '\'' +
                '}';
    }
}

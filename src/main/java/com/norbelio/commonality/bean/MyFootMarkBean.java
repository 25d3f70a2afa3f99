/*
 * Holds a browsing-history response as an int code and a list of MyFootMarkEntity records, both
 * with getters and setters. After the no-argument constructor, the code is 0 and the list null.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

public class MyFootMarkBean implements Serializable {

    private int code;
    private List<MyFootMarkEntity> data;

    public MyFootMarkBean() {
    }

    public MyFootMarkBean(int code, List<MyFootMarkEntity> data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<MyFootMarkEntity> getData() {
        return data;
    }

    /**
     * Keeps the given list reference without copying.
     */
    public void setData(List<MyFootMarkEntity> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MyFootMarkBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}

/*
 * Wraps a followed-brands list of MyConcernEntity records. Unlike the sibling response beans, it
 * has no code field, only the list with its getter and setter.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

public class MyConcernBean implements Serializable {
    private List<MyConcernEntity> data;

    public MyConcernBean() {
    }

    public MyConcernBean(List<MyConcernEntity> data) {
        this.data = data;
    }

    public List<MyConcernEntity> getData() {
        return data;
    }

    public void setData(List<MyConcernEntity> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MyConcernBean{" +
                "data=" + data +
                '}';
    }
}

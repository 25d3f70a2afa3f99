/*
 * Wraps a list of NewProjectLikeDate entries under one data property, filled by the constructor or
 * setter and read through the getter.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

public class NewProjectLikeBean implements Serializable {
    private List<NewProjectLikeDate> data;

    public NewProjectLikeBean() {
    }

    public NewProjectLikeBean(List<NewProjectLikeDate> data) {
        this.data = data;
    }

    public List<NewProjectLikeDate> getData() {
        return data;
    }

    public void setData(List<NewProjectLikeDate> data) {
        this.data = data;
    }

    /**
     * Prints the list through its own toString, so each entry shows only its brand_name and id,
     * and a null list prints as data=null.
     */
    @Override
    public String toString() {
        return "NewProjectLikeBean{" +
                "data=" + data +
                '}';
    }
}

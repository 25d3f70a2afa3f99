/*
 * Wraps a list of OnlySearchHot entries under a single data field.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

public class OnlySearchHotBean implements Serializable {

    /**
     * The list reference is stored and returned as given. A change made through it is seen by
     * every holder of that same list.
     */
    private List<OnlySearchHot> data;

    public OnlySearchHotBean() {
    }

    public OnlySearchHotBean(List<OnlySearchHot> data) {
        this.data = data;
    }

    public List<OnlySearchHot> getData() {
        return data;
    }

    public void setData(List<OnlySearchHot> data) {
        this.data = data;
    }

    /**
     * Delegates to the list's toString, which prints each entry through OnlySearchHot.toString.
     */
    @Override
    public String toString() {
        return "OnlySearchHotBean{" +
                "data=" + data +
                '}';
    }
}

/*
 * Holds one settable list of HomeInformation items, with no constructors or toString of its own.
 */
package com.norbelio.commonality.bean;

import java.util.List;

public class JoinTopArticleEntity {

    private List<HomeInformation> data;

    public List<HomeInformation> getData() {
        return data;
    }

    public void setData(List<HomeInformation> data) {
        this.data = data;
    }

}

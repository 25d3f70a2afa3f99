/*
 * Holds one settable list of HomeInformation items. toString prints the list through
 * List.toString, so each item appears through its own toString and a null list shows as data=null.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

public class HomeInformationBean implements Serializable {
    private List<HomeInformation> data;


    public HomeInformationBean() {
    }

    public HomeInformationBean(List<HomeInformation> data) {
        this.data = data;
    }

    public List<HomeInformation> getData() {
        return data;
    }

    public void setData(List<HomeInformation> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HomeInformationBean{" +
                "data=" + data +
                '}';
    }


}

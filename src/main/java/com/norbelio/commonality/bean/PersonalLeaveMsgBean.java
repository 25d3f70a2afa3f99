/*
 * Wraps the list of PersonalLeaveMsg entries under a data field. It has only a getter, so the list
 * comes from the constructor.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 加盟者留言实体类
 */
public class PersonalLeaveMsgBean implements Serializable {

    private List<PersonalLeaveMsg> data;

    public PersonalLeaveMsgBean() {
    }

    public PersonalLeaveMsgBean(List<PersonalLeaveMsg> data) {
        this.data = data;
    }

    public List<PersonalLeaveMsg> getData() {
        return data;
    }

    /**
     * Prints the list through each entry's toString, which includes all fifteen message fields.
     */
    @Override
    public String toString() {
        return "PersonalLeaveMsgBean{" +
                "data=" + data +
                '}';
    }
}

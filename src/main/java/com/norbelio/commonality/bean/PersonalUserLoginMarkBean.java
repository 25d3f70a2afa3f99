/*
 * Wraps one PersonalUserLoginMark under a data field, with a getter and a setter.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

public class PersonalUserLoginMarkBean implements Serializable {


    private PersonalUserLoginMark data;


    public PersonalUserLoginMarkBean() {
    }

    public PersonalUserLoginMarkBean(PersonalUserLoginMark data) {
        this.data = data;
    }

    public PersonalUserLoginMark getData() {
        return data;
    }

    public void setData(PersonalUserLoginMark data) {
        this.data = data;
    }

    /**
     * Uses PersonalUserLoginMark.toString for the wrapped object, so its account, code and token
     * do not appear in the output.
     */
    @Override
    public String toString() {
        return "PersonalUserLoginMarkBean{" +
                "data=" + data +
                '}';
    }
}

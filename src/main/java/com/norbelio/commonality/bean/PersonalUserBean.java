/*
 * Wraps a single PersonalUser under a data field, which is set by the constructor or by setData.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

public class PersonalUserBean implements Serializable {

    private PersonalUser data;

    public PersonalUserBean() {
    }

    public PersonalUserBean(PersonalUser data) {
        this.data = data;
    }

    public PersonalUser getData() {
        return data;
    }

    public void setData(PersonalUser data) {
        this.data = data;
    }

    /**
     * Nests PersonalUser.toString inside its own output; a null data prints as data=null.
     */
    @Override
    public String toString() {
        return "PersonalUserBean{" +
                "data=" + data +
                '}';
    }
}

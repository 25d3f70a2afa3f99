package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * APP/TestingAppUser.php: the session and profile on success; code -1 wrong code, -2 expired.
 */
public class PersonalUserLoginEntity implements Serializable {

    private int code;
    private PersonalUserLoginMark data;

    public int getCode() {
        return code;
    }

    public PersonalUserLoginMark getData() {
        return data;
    }
}

package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * JoinTotleNum.php: how many people applied to join.
 */
public class JoinNumEntity implements Serializable {

    private String data;

    public String getData() {
        return data;
    }
}

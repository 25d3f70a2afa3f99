/*
 * Wraps an integer code and a list of BrandDynamicsEntity items, with a get/set pair for each and
 * a toString that prints both.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌动态bean
 */

public class BrandDynamicsBean implements Serializable {

    private int code;
    private List<BrandDynamicsEntity> data;

    public BrandDynamicsBean() {
    }

    public BrandDynamicsBean(int code, List<BrandDynamicsEntity> data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<BrandDynamicsEntity> getData() {
        return data;
    }

    /**
     * Keeps the given list reference, so later edits to that list are visible through getData.
     */
    public void setData(List<BrandDynamicsEntity> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BrandDynamicsBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

}

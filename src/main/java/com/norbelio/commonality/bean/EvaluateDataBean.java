/*
 * Pairs a string code with one EvaluateData payload. Both fields have setters, so an empty bean
 * can be filled in any order, and toString embeds the payload's full string form.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * 作用：测评数据
 */

public class EvaluateDataBean implements Serializable {
    /**
     * code is a String here, unlike the int code in FindHotDataBean and HomePopularityBean, so it
     * is compared as text.
     */
    private String code;
    private EvaluateData data;

    public EvaluateDataBean() {
    }

    public EvaluateDataBean(String code, EvaluateData data) {
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public EvaluateData getData() {
        return data;
    }

    public void setData(EvaluateData data) {
        this.data = data;
    }


    @Override
    public String toString() {
        return "EvaluateDataBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                '}';
    }
}

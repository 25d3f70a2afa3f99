/*
 * Wraps one CompanyMessage under data, with a getter and a setter. toString delegates to
 * CompanyMessage's own toString and prints data=null when none has been set.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * CompanyMessageBean
 * <p>项目品牌信息
 */
public class CompanyMessageBean implements Serializable{
    private CompanyMessage data;

    public CompanyMessageBean() {
        super();
    }

    public CompanyMessageBean(CompanyMessage data) {
        this.data = data;
    }

    public CompanyMessage getData() {
        return data;
    }

    public void setData(CompanyMessage data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CompanyMessageBean{" +
                "data=" + data +
                '}';
    }
}

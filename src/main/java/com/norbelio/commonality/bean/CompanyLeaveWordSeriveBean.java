/*
 * Wraps a single CompanyLeaveWordSerive under data, with a getter and a setter; the no-argument
 * constructor leaves data null.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * CompanyLeaveWordSeriveBean
 * <p>企业留言服务
 */
public class CompanyLeaveWordSeriveBean implements Serializable{
    /**
     * Null until it is set; toString then prints data=null.
     */
    private CompanyLeaveWordSerive data;

    public CompanyLeaveWordSeriveBean() {
    }

    public CompanyLeaveWordSeriveBean(CompanyLeaveWordSerive data) {
        this.data = data;
    }

    public CompanyLeaveWordSerive getData() {
        return data;
    }

    public void setData(CompanyLeaveWordSerive data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CompanyLeaveWordSeriveBean{" +
                "data=" + data +
                '}';
    }
}

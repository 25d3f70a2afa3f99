/*
 * Wraps one CompanySignin under data, with a getter and a setter. toString nests CompanySignin's
 * toString, so it shows only the fields that method prints.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * CompanySigninBean
 * <p>保存企业登录之后的参数和服务状态
 */
public class CompanySigninBean implements Serializable {
    private CompanySignin data;

    public CompanySigninBean() {
        super();
    }

    public CompanySigninBean(CompanySignin data) {
        this.data = data;
    }

    public CompanySignin getData() {
        return data;
    }

    public void setData(CompanySignin data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CompanySigninBean{" +
                "data=" + data +
                '}';
    }
}

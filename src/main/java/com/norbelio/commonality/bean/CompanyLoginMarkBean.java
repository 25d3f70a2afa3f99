/*
 * Pairs an int code with a CompanyLoginMarkEntity that carries a login time, a validate code and a
 * company id. Neither the bean nor the entity has setters: values go in through the full
 * constructors and come out through getters. The bean's toString nests the entity's own toString,
 * so one call prints all four values.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * CompanyLoginMarkBean
 * <p> 企业登录
 */
public class CompanyLoginMarkBean implements Serializable{

    private int code;
    private CompanyLoginMarkEntity data;

    public CompanyLoginMarkBean() {
        super();
    }

    public CompanyLoginMarkBean(int code, CompanyLoginMarkEntity data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public CompanyLoginMarkEntity getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CompanyLoginMarkBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
    /**
     * Static nested and Serializable, so it can be created without a CompanyLoginMarkBean and
     * written out as part of one.
     */
    public static class CompanyLoginMarkEntity implements Serializable{

        /**
         * All three values are Strings; the login time is neither parsed nor checked here.
         */
        private String login_time;
        private String validate_code;
        private String company_id;

        public CompanyLoginMarkEntity() {
            super();
        }

        public CompanyLoginMarkEntity(String login_time, String validate_code, String company_id) {
            this.login_time = login_time;
            this.validate_code = validate_code;
            this.company_id = company_id;
        }

        public String getLogin_time() {
            return login_time;
        }

        public String getValidate_code() {
            return validate_code;
        }

        public String getCompany_id() {
            return company_id;
        }

        @Override
        public String toString() {
            return "CompanyLoginMarkEntity{" +
                    "login_time='" + login_time + '\'' +
                    ", validate_code='" + validate_code + '\'' +
                    ", company_id='" + company_id + '\'' +
                    '}';
        }
    }
}

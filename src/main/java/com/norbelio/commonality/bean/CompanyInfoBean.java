/*
 * Holds a numeric code paired with one CompanyInfoEntity record of brand details such as logo,
 * brand name, hit counts and message counts. The outer bean has a getter and a setter for each of
 * its two parts. The nested entity is filled only through its eleven-argument constructor and is
 * then read through getters. Both types implement Serializable, so a whole bean, entity included,
 * can be written out and read back as one object graph.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * CompanyInfoBean
 * <p>项目公用的品牌信息
 */
public class CompanyInfoBean implements Serializable{

    /**
     * Kept as an int, so an object made by the no-argument constructor reads 0 until setCode or
     * the two-argument constructor sets it.
     */
    private int code;
    /**
     * Null until it is set; toString then prints data=null instead of failing, because string
     * concatenation turns a null reference into the text null.
     */
    private CompanyInfoEntity data;

    public CompanyInfoBean() {
        super();
    }

    public CompanyInfoBean(int code, CompanyInfoEntity data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CompanyInfoEntity getData() {
        return data;
    }

    public void setData(CompanyInfoEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CompanyInfoBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so it needs no enclosing CompanyInfoBean instance and can be built or
     * serialized on its own. It must stay Serializable because the outer data field is written out
     * along with the bean.
     */
    public static class CompanyInfoEntity implements Serializable {

        /**
         * All eleven values are Strings, counts and times included, so callers must parse them
         * before doing arithmetic or comparing times.
         */
        private String count;
        private String company_id;
        private String project_id;
        private String logo;
        private String brand_name;
        private String add_time;
        private String hits;
        private String display_position;
        private String message_num;
        private String pay_status;
        private String day_count;

        /**
         * Leaves every field null, and no method in this class sets the fields later, so every
         * getter on an entity built this way returns null.
         */
        public CompanyInfoEntity() {
        }

        public CompanyInfoEntity(String count, String company_id, String project_id, String logo, String brand_name, String add_time, String hits, String display_position, String message_num, String pay_status, String day_count) {
            this.count = count;
            this.company_id = company_id;
            this.project_id = project_id;
            this.logo = logo;
            this.brand_name = brand_name;
            this.add_time = add_time;
            this.hits = hits;
            this.display_position = display_position;
            this.message_num = message_num;
            this.pay_status = pay_status;
            this.day_count = day_count;
        }

        public String getCount() {
            return count;
        }

        public String getCompany_id() {
            return company_id;
        }

        public String getProject_id() {
            return project_id;
        }

        public String getLogo() {
            return logo;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getHits() {
            return hits;
        }

        public String getDisplay_position() {
            return display_position;
        }

        public String getMessage_num() {
            return message_num;
        }

        public String getPay_status() {
            return pay_status;
        }

        public String getDay_count() {
            return day_count;
        }

        @Override
        public String toString() {
            return "CompanyInfoEntity{" +
                    "count='" + count + '\'' +
                    ", company_id='" + company_id + '\'' +
                    ", project_id='" + project_id + '\'' +
                    ", logo='" + logo + '\'' +
                    ", brand_name='" + brand_name + '\'' +
                    ", add_time='" + add_time + '\'' +
                    ", hits='" + hits + '\'' +
                    ", display_position='" + display_position + '\'' +
                    ", message_num='" + message_num + '\'' +
                    ", pay_status='" + pay_status + '\'' +
                    ", day_count='" + day_count + '\'' +
                    '}';
        }
    }
}

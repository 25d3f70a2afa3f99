/*
 * Carries an int code alongside a list of Customization entries. Each entry describes a project by
 * brand, investment range, message count, store counts, industry and list image. The two outer
 * fields are set only by the constructor and read by getters. Each Customization likewise fills
 * its nine String fields through its constructor and exposes getters only.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

public class ProCustomizationBean implements Serializable {

    /**
     * A primitive int, so it reads 0 when the empty constructor is used.
     */
    private int code;

    private List<Customization> data;

    public ProCustomizationBean() {
    }

    public ProCustomizationBean(int code, List<Customization> data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public List<Customization> getData() {
        return data;
    }

    /**
     * Prints code and then the list, which calls Customization.toString on each entry.
     */
    @Override
    public String toString() {
        return "ProCustomizationBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Customization is an inner class, not a static nested one. Each instance holds a hidden
     * reference to a ProCustomizationBean and must be created as outer.new Customization(...).
     * Serializing an entry also serializes that enclosing object.
     */
    public class Customization implements Serializable {

        private String project_id;
        private String brand_name;
        private String min_money;
        private String max_money;
        private String message_num;
        private String join_store;
        private String total_store;
        private String industry_name;
        private String m_search_list_img;

        /**
         * Even this empty constructor takes the enclosing instance implicitly, so it cannot be
         * called without one.
         */
        public Customization() {
        }

        /**
         * Money values are text, so for min_money "10" and max_money "30" both must be parsed
         * before any numeric comparison.
         */
        public Customization(String project_id, String brand_name, String min_money, String max_money, String message_num, String join_store, String total_store, String industry_name, String m_search_list_img) {
            this.project_id = project_id;
            this.brand_name = brand_name;
            this.min_money = min_money;
            this.max_money = max_money;
            this.message_num = message_num;
            this.join_store = join_store;
            this.total_store = total_store;
            this.industry_name = industry_name;
            this.m_search_list_img = m_search_list_img;
        }

        public String getProject_id() {
            return project_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getMin_money() {
            return min_money;
        }

        public String getMax_money() {
            return max_money;
        }

        public String getMessage_num() {
            return message_num;
        }

        public String getJoin_store() {
            return join_store;
        }

        public String getTotal_store() {
            return total_store;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public String getM_search_list_img() {
            return m_search_list_img;
        }

        @Override
        public String toString() {
            return "Customization{" +
                    "project_id='" + project_id + '\'' +
                    ", brand_name='" + brand_name + '\'' +
                    ", min_money='" + min_money + '\'' +
                    ", max_money='" + max_money + '\'' +
                    ", message_num='" + message_num + '\'' +
                    ", join_store='" + join_store + '\'' +
                    ", total_store='" + total_store + '\'' +
                    ", industry_name='" + industry_name + '\'' +
                    ", m_search_list_img='" + m_search_list_img + '\'' +
                    '}';
        }
    }


}

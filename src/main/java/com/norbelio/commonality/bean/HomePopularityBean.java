/*
 * Holds an int code and a list of HomePopularity items, each a project summary of seven strings.
 * The outer bean has getters only, so it is fixed once constructed. HomePopularity is a static
 * nested class, so unlike the entries in FindHotDataBean it can be created without an outer
 * instance and is serialized on its own.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

public class HomePopularityBean implements Serializable {
    private int code;
    private List<HomePopularity> data;

    public HomePopularityBean() {
    }

    public HomePopularityBean(int code, List<HomePopularity> data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public List<HomePopularity> getData() {
        return data;
    }


    @Override
    public String toString() {
        return "HomePopularityBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    public static class HomePopularity implements Serializable {
        /**
         * industry_name is outside the six-argument constructor and outside toString. Only
         * setIndustry_name assigns it in this code.
         */
        private String industry_name;
        private String project_id;      //项目id
        private String brand_name;  //项目名称
        /**
         * Both money bounds are strings, so comparing them as text puts "90" after "100", because
         * '9' sorts above '1'. Parse them before any range check.
         */
        private String min_money;   //最低投资
        private String max_money;   //最高投资
        private String m_search_list_img;   //图片地址
        private String short_title;     //简介

        public HomePopularity() {
        }

        /**
         * Fills six fields in parameter order. min_money and max_money are both strings, so
         * swapping those two arguments still compiles without error.
         */
        public HomePopularity(String project_id, String brand_name, String min_money, String max_money, String m_search_list_img, String short_title) {
            this.project_id = project_id;
            this.brand_name = brand_name;
            this.min_money = min_money;
            this.max_money = max_money;
            this.m_search_list_img = m_search_list_img;
            this.short_title = short_title;

        }

        public String getIndustry_name() {
            return industry_name;
        }

        public void setIndustry_name(String industry_name) {
            this.industry_name = industry_name;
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

        public String getM_search_list_img() {
            return m_search_list_img;
        }

        public String getShort_title() {
            return short_title;
        }


        @Override
        public String toString() {
            // Prints six fields but leaves out industry_name.
            return "HomePopularity{" +
                    "project_id='" + project_id + '\'' +
                    ", brand_name='" + brand_name + '\'' +
                    ", min_money='" + min_money + '\'' +
                    ", max_money='" + max_money + '\'' +
                    ", m_search_list_img='" + m_search_list_img + '\'' +
                    ", short_title='" + short_title + '\'' +
                    '}';
        }
    }
}

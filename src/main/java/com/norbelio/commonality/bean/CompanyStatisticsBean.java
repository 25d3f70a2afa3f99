/*
 * Pairs an int code with a CompanyStatisticsData holding five string values: overall, monthly and
 * daily counts, reply data and a reply flag. Values enter through the constructors and are read
 * only through getters. toString prints the code and nests the data's own toString.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * CompanyStatisticsBean
 * <p>线索统计
 */
public class CompanyStatisticsBean implements Serializable{

    private int code;
    private CompanyStatisticsData data;

    public CompanyStatisticsBean() {
        super();
    }

    public CompanyStatisticsBean(int code, CompanyStatisticsData data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public CompanyStatisticsData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CompanyStatisticsBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

   /**
    * Declared without static, so it is an inner class. Every instance keeps a hidden reference to
    * an enclosing CompanyStatisticsBean and must be created through one, as in bean.new
    * CompanyStatisticsData(). Serializing an instance also writes that enclosing bean, which works
    * because the outer class is Serializable.
    */
   public class CompanyStatisticsData implements Serializable{

        /**
         * Counts are Strings, so a value such as "12" must be parsed before it is summed or
         * compared.
         */
        private String all_count;
        private String month_count;
        private String day_count;
        private String reply_data;
        private String isreply;

        public CompanyStatisticsData() {
            super();
        }

        public CompanyStatisticsData(String all_count, String month_count, String day_count, String reply_data, String isreply) {
            this.all_count = all_count;
            this.month_count = month_count;
            this.day_count = day_count;
            this.reply_data = reply_data;
            this.isreply = isreply;
        }

        public String getAll_count() {
            return all_count;
        }

        public String getMonth_count() {
            return month_count;
        }

        public String getDay_count() {
            return day_count;
        }

        public String getReply_data() {
            return reply_data;
        }

        public String getIsreply() {
            return isreply;
        }

        @Override
        public String toString() {
            return "CompanyStatisticsData{" +
                    "all_count='" + all_count + '\'' +
                    ", month_count='" + month_count + '\'' +
                    ", day_count='" + day_count + '\'' +
                    ", reply_data='" + reply_data + '\'' +
                    ", isreply='" + isreply + '\'' +
                    '}';
        }
    }
}

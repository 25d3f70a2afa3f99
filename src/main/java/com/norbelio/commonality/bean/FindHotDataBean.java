/*
 * Holds an int code and a list of FindHotData entries, each a brand summary of nine strings. The
 * outer bean has getters only, so its fields are fixed by the two-argument constructor or stay at
 * 0 and null with the empty one. FindHotData is an inner class, not a static one, so every entry
 * holds a reference to an outer bean and can only be created through one.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

public class FindHotDataBean implements Serializable {
    private int code;
    private List<FindHotData> data;

    public FindHotDataBean() {
    }

    public FindHotDataBean(int code, List<FindHotData> data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public List<FindHotData> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "FindHotDataBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Because this class is inner, Java serialization of an entry also writes its enclosing
     * FindHotDataBean, which in turn writes the bean's whole data list.
     */
    public class FindHotData implements Serializable {
        private String paystate;
        private String brand_name;
        private String max_money;
        private String min_money;
        private String m_search_list_img;
        private String total_direct_store;
        private String join_store;
        private String message_num;
        private String project_id;

        public FindHotData() {
        }

        /**
         * Sets eight of the nine fields. paystate is not a parameter, so it stays null until
         * setPaystate is called.
         */
        public FindHotData(String brand_name, String max_money, String min_money, String m_search_list_img, String total_direct_store, String join_store, String message_num, String project_id) {
            this.brand_name = brand_name;
            this.max_money = max_money;
            this.min_money = min_money;
            this.m_search_list_img = m_search_list_img;
            this.total_direct_store = total_direct_store;
            this.join_store = join_store;
            this.message_num = message_num;
            this.project_id = project_id;
        }

        /**
         * paystate is the only field here with a setter, so it alone can be filled after
         * construction.
         */
        public String getPaystate() {
            return paystate;
        }

        public void setPaystate(String paystate) {
            this.paystate = paystate;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getMax_money() {
            return max_money;
        }

        public String getMin_money() {
            return min_money;
        }

        public String getM_search_list_img() {
            return m_search_list_img;
        }

        public String getTotal_direct_store() {
            return total_direct_store;
        }

        public String getJoin_store() {
            return join_store;
        }

        public String getMessage_num() {
            return message_num;
        }

        public String getProject_id() {
            return project_id;
        }

        @Override
        public String toString() {
            // Lists eight fields but leaves out paystate, so a logged entry does not show it.
            return "FindHotData{" +
                    "brand_name='" + brand_name + '\'' +
                    ", max_money='" + max_money + '\'' +
                    ", min_money='" + min_money + '\'' +
                    ", m_search_list_img='" + m_search_list_img + '\'' +
                    ", total_direct_store='" + total_direct_store + '\'' +
                    ", join_store='" + join_store + '\'' +
                    ", message_num='" + message_num + '\'' +
                    ", project_id='" + project_id + '\'' +
                    '}';
        }
    }


}

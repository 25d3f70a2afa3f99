/*
 * Holds a list of FindProject entries plus a String array hot_industry. Both are set only by the
 * two-argument constructor and exposed through getters without copying, so the caller and this
 * bean share the same list and array objects. FindProject is an inner class with thirteen fields
 * and getters only, so nothing shown assigns its fields.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class FindProjectDataBean implements Serializable {
    private List<FindProject> data;

    public FindProjectDataBean() {
    }

    /**
     * The hot_industry field assigned here is declared below the constructor. Java allows this,
     * since the field has no initializer whose order would matter.
     */
    public FindProjectDataBean(List<FindProject> data, String[] hot_industry) {
        this.data = data;
        this.hot_industry = hot_industry;
    }

    private String[] hot_industry;


    public List<FindProject> getData() {
        return data;
    }

    /**
     * Returns the stored array itself, so writing an element through the result also changes this
     * bean.
     */
    public String[] getHot_industry() {
        return hot_industry;
    }

    @Override
    public String toString() {
        // Arrays.toString is used because an array's own toString gives only its type and hash. A
        // null array prints as null.
        return "FindProjectDataBean{" +
                "data=" + data +
                ", hot_industry=" + Arrays.toString(hot_industry) +
                '}';
    }

    /**
     * As an inner class, each entry is tied to an outer FindProjectDataBean. Java serialization of
     * an entry therefore also writes that outer bean and its whole list.
     */
    public class FindProject implements Serializable {
        private String brand_name;
        private String max_money;
        private String min_money;
        private String total_direct_store;
        private String join_store;
        private String message_num;
        private String paystate;
        private String project_id;
        private String design_img;
        private String project_collection;
        private String tag;
        private String is_certified;
        private String[] label;

        @Override
        public String toString() {
            // Prints all thirteen fields, with label going through Arrays.toString, so a label of
            // {"a","b"} shows as [a, b].
            return "FindProject{" +
                    "brand_name='" + brand_name + '\'' +
                    ", max_money='" + max_money + '\'' +
                    ", min_money='" + min_money + '\'' +
                    ", total_direct_store='" + total_direct_store + '\'' +
                    ", join_store='" + join_store + '\'' +
                    ", message_num='" + message_num + '\'' +
                    ", paystate='" + paystate + '\'' +
                    ", project_id='" + project_id + '\'' +
                    ", design_img='" + design_img + '\'' +
                    ", project_collection='" + project_collection + '\'' +
                    ", tag='" + tag + '\'' +
                    ", is_certified='" + is_certified + '\'' +
                    ", label=" + Arrays.toString(label) +
                    '}';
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

        public String getTotal_direct_store() {
            return total_direct_store;
        }

        public String getJoin_store() {
            return join_store;
        }

        public String getMessage_num() {
            return message_num;
        }

        public String getPaystate() {
            return paystate;
        }

        public String getProject_id() {
            return project_id;
        }

        public String getDesign_img() {
            return design_img;
        }

        public String getProject_collection() {
            return project_collection;
        }

        public String getTag() {
            return tag;
        }


        public String getIs_certified() {
            return is_certified;
        }

        public String[] getLabel() {
            return label;
        }
    }
}

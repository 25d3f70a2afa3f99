/*
 * Gson fills two lists, hot and popular, each made of its own nested class. The two classes have
 * the same three fields but are separate types, so code that handles both has to do it once per
 * class. getHot and getPopular return null when their key is missing from the answer.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

/**
 * v1/keywords.php: hot and popular search suggestions.
 */
public class RecommendSearchEntity implements Serializable {

    private List<HotBean> hot;
    private List<PopularBean> popular;

    public List<HotBean> getHot() {
        return hot;
    }

    public List<PopularBean> getPopular() {
        return popular;
    }

    public static class HotBean implements Serializable {

        private String brand_name;
        /**
         * An int, so a missing key leaves 0 rather than null; brand_name, a String, stays null
         * instead.
         */
        private int project_id;
        private int type;

        public String getBrand_name() {
            return brand_name;
        }

        public int getProject_id() {
            return project_id;
        }

        public int getType() {
            return type;
        }
    }

    public static class PopularBean implements Serializable {

        private String brand_name;
        /**
         * Same int default of 0 as in HotBean when the key is absent.
         */
        private int project_id;
        private int type;

        public String getBrand_name() {
            return brand_name;
        }

        public int getProject_id() {
            return project_id;
        }

        public int getType() {
            return type;
        }
    }
}

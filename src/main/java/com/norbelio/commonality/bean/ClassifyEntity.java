/*
 * Holds the hot keyword array and a two-level industry tree, each ParentIndusty carrying its id,
 * name and ChildIndusty list; only getters exist.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

/**
 * All industries from SearchList/getAllIndustry.php: hot keywords plus parent industries with
 * their children.
 */
public class ClassifyEntity implements Serializable {

    /**
     * Null when the key is absent; an empty JSON array gives length 0.
     */
    private String[] hot;
    private List<ParentIndusty> data;

    public String[] getHot() {
        return hot;
    }

    public List<ParentIndusty> getData() {
        return data;
    }

    public static class ParentIndusty implements Serializable {
        /**
         * The id is a String, so compare it with equals.
         */
        private String industry_id;
        private String sname;
        /**
         * Children keep only sname, with no id of their own.
         */
        private List<ChildIndusty> child;

        public String getIndustry_id() {
            return industry_id;
        }

        public String getSname() {
            return sname;
        }

        public List<ChildIndusty> getChild() {
            return child;
        }

        public static class ChildIndusty implements Serializable {
            private String sname;

            public String getSname() {
                return sname;
            }
        }
    }
}

/*
 * Holds a code and a list of DataBean entries. Each entry's type picks which of its AllBean,
 * IndustryBean or H5 sub-beans to read, and a sub-bean whose key is absent stays null.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Home navigation grid of v1/industry_nav.php. Each entry fills the sub-bean its type names:
 * 0 all, 1 industry, 2 h5.
 */
public class HomeClassifyEntity implements Serializable {

    private int code;
    /**
     * Null when the key is missing.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * A missing type leaves 0, which selects the all entry.
         */
        private int type;
        private AllBean all;
        private IndustryBean industry;
        private H5 h5;

        public int getType() {
            return type;
        }

        public AllBean getAll() {
            return all;
        }

        /**
         * Inside this file IndustryBean names the nested class, which shadows the top-level
         * com.norbelio.commonality.bean.IndustryBean; elsewhere refer to it as
         * HomeClassifyEntity.DataBean.IndustryBean.
         */
        public IndustryBean getIndustry() {
            return industry;
        }

        public H5 getH5() {
            return h5;
        }

        public static class AllBean implements Serializable {

            private String icon;
            private String name;

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * parent_id 0 marks a top-level industry.
         */
        public static class IndustryBean implements Serializable {

            /**
             * id is an int here, while Industry and ClassifyEntity keep industry ids as Strings.
             */
            private int id;
            private String name;
            private String icon;
            /**
             * A missing key leaves 0, so the entry reads as top-level.
             */
            private int parent_id;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getParent_id() {
                return parent_id;
            }
        }

        public static class H5 implements Serializable {

            private String icon;
            private String name;
            /**
             * Null when absent, so check it before loading the page.
             */
            private String skip_url;
            private int show_return;

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public String getSkip_url() {
                return skip_url;
            }

            public int getShow_return() {
                return show_return;
            }
        }
    }
}

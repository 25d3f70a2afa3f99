/*
 * Holds a code and a list of ListBean entries, each a type plus one DataBean whose fields serve
 * all types. Each type uses only some of those fields.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Activity area of v1/ad_list.php; shown only for code 1.
 */
public class HomeActivityEntity implements Serializable {

    /**
     * A missing key leaves 0, which is not 1, so the area stays hidden.
     */
    private int code;
    /**
     * Null when absent, so null-check it before use.
     */
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * type 1 and 5 open the H5 url, 2 the campaign page, 3 project_id, 4 article_id;
     * 5 also counts down to datetime (epoch seconds) behind prefix.
     */
    public static class ListBean implements Serializable {

        /**
         * 0 when absent, matching none of 1 to 5.
         */
        private int type;
        private DataBean data;

        public int getType() {
            return type;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private String img;
            private String title;
            private String url;
            /**
             * An int here, unlike the String show_return of BannerDataEntity.
             */
            private int show_return;
            private String project_id;
            private String article_id;
            private String thumb;
            private String prefix;
            /**
             * Epoch seconds, so multiply by 1000 before comparing with System.currentTimeMillis();
             * 1500 s is 1500000 ms, and a long keeps that product from overflowing.
             */
            private long datetime;

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public int getShow_return() {
                return show_return;
            }

            public String getProject_id() {
                return project_id;
            }

            public String getArticle_id() {
                return article_id;
            }

            public String getThumb() {
                return thumb;
            }

            public String getPrefix() {
                return prefix;
            }

            public long getDatetime() {
                return datetime;
            }
        }
    }
}

/*
 * Reads the banner JSON into a list of DataBean entries whose type picks which id or url field
 * applies. Only getters exist, so values arrive only through deserialization.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Home banner list from bannerApi.php.
 */
public class BannerDataEntity implements Serializable {

    /**
     * Null, not empty, when the key is missing.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * type 1 opens project_id, 2 the article article_id (with thumb), 3 the H5 page activity_url;
     * show_return "0" hides the H5 page's back button.
     */
    public static class DataBean implements Serializable {
        private String imgurl;
        /**
         * A missing type leaves 0, which matches none of 1, 2 or 3.
         */
        private int type;
        private String project_id;
        private String article_id;
        private String thumb;
        private String activity_url;
        /**
         * A String here, so the "0" test must be a string comparison, not an int one.
         */
        private String show_return;

        public String getImgurl() {
            return imgurl;
        }

        public int getType() {
            return type;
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

        public String getActivity_url() {
            return activity_url;
        }

        public String getShow_return() {
            return show_return;
        }
    }
}

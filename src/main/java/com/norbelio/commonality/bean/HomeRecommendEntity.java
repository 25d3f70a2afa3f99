/*
 * Holds one feed row as a type plus three optional sub-beans, and the type says which one to read.
 * ProjectBean carries store counts, a money range and support tags; ArticleBean carries a view
 * count and an update time; AdBean carries the same ad fields as the ad-slot answer. Every class
 * has getters only, so rows come only from deserialization.
 */
package com.norbelio.commonality.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One feed row: type 1 project, 2 article, anything else ad.
 */
public class HomeRecommendEntity implements Serializable {

    /**
     * A missing key leaves 0, which is neither 1 nor 2 and so reads as an ad.
     */
    private int type;
    /**
     * Sub-beans whose keys are absent stay null, so read only the one the type selects.
     */
    private ProjectBean project;
    private ArticleBean article;
    private AdBean ad;

    public int getType() {
        return type;
    }

    public ProjectBean getProject() {
        return project;
    }

    public ArticleBean getArticle() {
        return article;
    }

    public AdBean getAd() {
        return ad;
    }

    public static class ProjectBean implements Serializable {

        private String project_id;
        private String brand_name;
        private String title;
        /**
         * An int flag that goes with an image url; a missing key reads as 0.
         */
        private int show_1831;
        private String show_1831_img;
        private String message_num;
        /**
         * Store counts and the money range arrive as Strings, so arithmetic or comparison needs
         * parsing, and a null or non-numeric value must be handled first.
         */
        private String join_store;
        private String total_direct_store;
        private String min_money;
        private String max_money;
        private String m_search_list_img;
        /**
         * Null when absent; each entry carries only a name.
         */
        private List<SupportV1Bean> support_v1;

        public String getProject_id() {
            return project_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getTitle() {
            return title;
        }

        public int getShow_1831() {
            return show_1831;
        }

        public String getShow_1831_img() {
            return show_1831_img;
        }

        public String getMessage_num() {
            return message_num;
        }

        public String getJoin_store() {
            return join_store;
        }

        public String getTotal_direct_store() {
            return total_direct_store;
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

        public List<SupportV1Bean> getSupport_v1() {
            return support_v1;
        }

        public static class SupportV1Bean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }
        }
    }

    /**
     * updatetime is in epoch seconds.
     */
    public static class ArticleBean implements Serializable {

        private String id;
        private String thumb;
        private String cat_name;
        private String username;
        private String title;
        /**
         * A String of epoch seconds: "1500" parses to 1500, which becomes 1500000 ms after
         * multiplying by 1000 in long to avoid int overflow.
         */
        private String updatetime;
        /**
         * An int here, while HomeInformation keeps hits as a String.
         */
        private int hits;

        public String getId() {
            return id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getUsername() {
            return username;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public int getHits() {
            return hits;
        }
    }

    /**
     * Same fields as AdPositionOtherEntity.DataBean.
     */
    public static class AdBean implements Serializable {

        /**
         * There are no setters, so handing this ad on as an AdPositionOtherEntity means copying
         * each field into a new DataBean through its setters. Both classes use the same JSON keys,
         * so they parse alike.
         */
        private String title;
        private int show_return;
        private String skip_type;
        /**
         * JSON key "switch" is a Java keyword, hence the field name.
         */
        @SerializedName("switch")
        private int switchX;
        private String target_id;
        private String thumbnail;
        private String ad_type;
        private String skip_url;
        /**
         * Reuses the nested types of AdPositionOtherEntity, so a change there also changes how
         * these fields parse.
         */
        private List<AdPositionOtherEntity.DataBean.ImageDataBean> image_data;
        private AdPositionOtherEntity.DataBean.OtherBean other;

        public String getTitle() {
            return title;
        }

        public int getShow_return() {
            return show_return;
        }

        public String getSkip_type() {
            return skip_type;
        }

        public int getSwitchX() {
            return switchX;
        }

        public String getTarget_id() {
            return target_id;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getAd_type() {
            return ad_type;
        }

        public String getSkip_url() {
            return skip_url;
        }

        public List<AdPositionOtherEntity.DataBean.ImageDataBean> getImage_data() {
            return image_data;
        }

        public AdPositionOtherEntity.DataBean.OtherBean getOther() {
            return other;
        }
    }
}

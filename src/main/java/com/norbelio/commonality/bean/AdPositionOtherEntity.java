/*
 * Mirrors the GetAd.php JSON as a result code plus a DataBean holding the switch, return flag,
 * skip fields, texts, thumbnail, an OtherBean and a list of image urls. Every level has setters as
 * well as getters, so code can fill an instance by hand. HomeRecommendEntity.AdBean reuses
 * OtherBean and ImageDataBean, so editing either changes both.
 */
package com.norbelio.commonality.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One ad slot from ADAPI/GetAd.php. Code 0 means an ad came back; it is shown only while
 * data.switch is 1. The app also builds instances itself to hand a feed ad to AdHandlerControl.
 */
public class AdPositionOtherEntity implements Serializable {

    /**
     * A missing "code" key leaves 0, which reads as an ad having come back.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every nested type implements Serializable, which Java serialization of the outer object
     * needs for each non-null field.
     */
    public static class DataBean implements Serializable {
        /**
         * JSON key "switch" is a Java keyword, hence the field name.
         */
        @SerializedName("switch")
        private int switchX;
        /**
         * show_return is an int here but a String in BannerDataEntity, so checks on it differ
         * between the two beans.
         */
        private int show_return;
        /**
         * The String fields stay null when their keys are absent, so callers null-check them
         * before use.
         */
        private String skip_type;
        private String skip_url;
        private String title;
        private String ad_type;
        private String target_id;
        private String thumbnail;
        private OtherBean other;
        /**
         * Null rather than empty when the key is absent, so check it before iterating or indexing.
         */
        private List<ImageDataBean> image_data;

        /**
         * A missing "switch" key leaves 0, which is not 1, so the ad counts as switched off.
         */
        public int getSwitchX() {
            return switchX;
        }

        public void setSwitchX(int switchX) {
            this.switchX = switchX;
        }

        public int getShow_return() {
            return show_return;
        }

        public void setShow_return(int show_return) {
            this.show_return = show_return;
        }

        public String getSkip_type() {
            return skip_type;
        }

        public void setSkip_type(String skip_type) {
            this.skip_type = skip_type;
        }

        public String getSkip_url() {
            return skip_url;
        }

        public void setSkip_url(String skip_url) {
            this.skip_url = skip_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAd_type() {
            return ad_type;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public String getTarget_id() {
            return target_id;
        }

        public void setTarget_id(String target_id) {
            this.target_id = target_id;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public OtherBean getOther() {
            return other;
        }

        public void setOther(OtherBean other) {
            this.other = other;
        }

        public List<ImageDataBean> getImage_data() {
            return image_data;
        }

        public void setImage_data(List<ImageDataBean> image_data) {
            this.image_data = image_data;
        }

        /**
         * displacement is the list position the ad is inserted at; font_for_icon is its tag text.
         */
        public static class OtherBean implements Serializable {
            /**
             * Stored as an int, so a missing key reads as 0 rather than null and cannot be told
             * apart from a real 0.
             */
            private int displacement;
            private String font_for_icon;

            public int getDisplacement() {
                return displacement;
            }

            public void setDisplacement(int displacement) {
                this.displacement = displacement;
            }

            public String getFont_for_icon() {
                return font_for_icon;
            }

            public void setFont_for_icon(String font_for_icon) {
                this.font_for_icon = font_for_icon;
            }
        }

        public static class ImageDataBean implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}

/*
 * Holds a list of HomeProject entries read from the JSON, plus a standalone AdData type for the
 * results-list ad. AdData has setters and no HomeProjectBean field holds it, so it is filled in
 * code rather than from this answer.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Project list of autoSearchKey.php, getDataByKeyword.php, getDataByCondition.php and getValided.php.
 */
public class HomeProjectBean implements Serializable {

    /**
     * Null when the key is absent.
     */
    private List<HomeProject> data;

    public List<HomeProject> getData() {
        return data;
    }

    /**
     * The search ad slot, copied from AdPositionOtherEntity for the results list.
     */
    public static class AdData implements Serializable {

        /**
         * The field set differs from AdPositionOtherEntity.DataBean: there is no skip_url,
         * image_data or other, and url, tag and image1 to image3 are added, so a copy must map
         * fields one by one.
         */
        private String url;
        private String skip_type;
        /**
         * An int, so an unset value reads as 0.
         */
        private int show_return;
        private String title;
        private String tag;
        private String ad_type;
        private String target_id;
        private String thumbnail;
        private int switchX;
        /**
         * Three fixed image slots; any slot left unset stays null.
         */
        private String image1;
        private String image2;
        private String image3;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSkip_type() {
            return skip_type;
        }

        public void setSkip_type(String skip_type) {
            this.skip_type = skip_type;
        }

        public int getShow_return() {
            return show_return;
        }

        public void setShow_return(int show_return) {
            this.show_return = show_return;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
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

        public int getSwitchX() {
            return switchX;
        }

        public void setSwitchX(int switchX) {
            this.switchX = switchX;
        }

        public String getImage1() {
            return image1;
        }

        public void setImage1(String image1) {
            this.image1 = image1;
        }

        public String getImage2() {
            return image2;
        }

        public void setImage2(String image2) {
            this.image2 = image2;
        }

        public String getImage3() {
            return image3;
        }

        public void setImage3(String image3) {
            this.image3 = image3;
        }
    }
}

/*
 * Holds three strings, unTipImageUrl, thunb and videoUrl, set together by the constructor and
 * changeable one at a time through setters.
 */
package com.norbelio.commonality.bean;

public class UnTipImageEntity {
    private String unTipImageUrl;
    private String thunb;
    private String videoUrl;

    /**
     * The only constructor, so every instance needs all three values up front; pass null for any
     * that is absent.
     */
    public UnTipImageEntity(String unTipImageUrl, String thunb, String videoUrl) {
        this.unTipImageUrl = unTipImageUrl;
        this.thunb = thunb;
        this.videoUrl = videoUrl;
    }

    public String getUnTipImageUrl() {
        return unTipImageUrl;
    }

    public void setUnTipImageUrl(String unTipImageUrl) {
        this.unTipImageUrl = unTipImageUrl;
    }

    public String getThunb() {
        return thunb;
    }

    public void setThunb(String thunb) {
        this.thunb = thunb;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

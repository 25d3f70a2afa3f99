package com.norbelio.commonality.bean;

/**
 * One page of the project page's banner: a picture, or on the first page a video with its thumb.
 */
public class BannerPagerDataEntity {

    private String imageCover;
    private String video_thumb;
    private String video_url;

    public BannerPagerDataEntity() {
    }

    public BannerPagerDataEntity(String imageCover, String video_thumb, String video_url) {
        this.imageCover = imageCover;
        this.video_thumb = video_thumb;
        this.video_url = video_url;
    }

    public String getImageCover() {
        return imageCover;
    }

    public void setImageCover(String imageCover) {
        this.imageCover = imageCover;
    }

    public String getVideo_thumb() {
        return video_thumb;
    }

    public void setVideo_thumb(String video_thumb) {
        this.video_thumb = video_thumb;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}

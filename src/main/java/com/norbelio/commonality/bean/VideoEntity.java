/*
 * Gson reads a result code and a DataBean with two strings, video and poster. Both are returned
 * exactly as read, and getData returns null when the data key is absent.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * get_video.php: the campaign video and its poster.
 */
public class VideoEntity implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String video;
        private String poster;

        public String getVideo() {
            return video;
        }

        public String getPoster() {
            return poster;
        }
    }
}

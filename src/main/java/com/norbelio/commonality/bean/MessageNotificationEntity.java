package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * One notice of GetAppNotice.php. publish_time is in epoch seconds, end_time in epoch
 * milliseconds; type 1 opens project_id, 2 the article wenzhang_id, 3 to 7 fixed screens.
 */
public class MessageNotificationEntity implements Serializable {

    private String publish_time;
    private String logo;
    private String title;
    private String end_time;
    private int type;
    private String project_id;
    private String wenzhang_id;

    public String getPublish_time() {
        return publish_time;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getType() {
        return type;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getWenzhang_id() {
        return wenzhang_id;
    }
}

package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * One article in the home and classify lists. project_id carries the article id.
 */
public class HomeInformation implements Serializable {

    private String project_id;
    private String thumb;
    private String title;
    private String hits;
    private String inputtime;

    public String getProject_id() {
        return project_id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getHits() {
        return hits;
    }

    public String getInputtime() {
        return inputtime;
    }
}

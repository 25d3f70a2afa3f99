package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

/**
 * v1/collection_total.php: followed-project count, follower count and up to six avatar urls.
 */
public class HomeFollowEntity implements Serializable {

    private String project;
    private String user;
    private List<String> img;

    public String getProject() {
        return project;
    }

    public String getUser() {
        return user;
    }

    public List<String> getImg() {
        return img;
    }
}

package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * V2/1831_instructions.php: title and image of the home 为你推荐 header.
 */
public class RecommendTitleEntity implements Serializable {

    private String title;
    private String img;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }
}

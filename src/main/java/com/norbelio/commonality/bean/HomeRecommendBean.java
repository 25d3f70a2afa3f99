package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of V2/recommend_project.php: code "000" carries data, "411" means no more.
 */
public class HomeRecommendBean implements Serializable {

    private String code;
    private List<HomeRecommendEntity> data;

    public String getCode() {
        return code;
    }

    public List<HomeRecommendEntity> getData() {
        return data;
    }
}

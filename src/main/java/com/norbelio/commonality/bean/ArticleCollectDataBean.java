/*
 * Wraps a list of ArticleCollectData with an integer code; both are fixed at construction because
 * only getters exist.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

public class ArticleCollectDataBean implements Serializable {

    private List<ArticleCollectData> data;
    private int code;

    public ArticleCollectDataBean() {
    }

    /**
     * Takes the list first and the code second, the reverse order of the other response beans
     * here.
     */
    public ArticleCollectDataBean(List<ArticleCollectData> data, int code) {
        this.data = data;
        this.code = code;
    }

    public List<ArticleCollectData> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ArticleCollectDataBean{" +
                "data=" + data +
                ", code=" + code +
                '}';
    }
}

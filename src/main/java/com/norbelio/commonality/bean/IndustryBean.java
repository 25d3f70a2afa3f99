package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Industry list of getIndustry.php and getIndustryByPid.php.
 */
public class IndustryBean implements Serializable {

    private List<Industry> data;

    public List<Industry> getData() {
        return data;
    }
}

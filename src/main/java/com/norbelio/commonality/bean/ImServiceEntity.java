package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * IM/getImService.php: code 1 means the brand's IM service can be used.
 */
public class ImServiceEntity implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String target_id;

        public String getTarget_id() {
            return target_id;
        }
    }
}

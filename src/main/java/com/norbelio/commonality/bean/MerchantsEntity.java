package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * Answer of IM/getCurrentMerchants.php: the merchant now serving a project, with its IM account
 * (read by ProjectDetailsActivity's online consult).
 */
public class MerchantsEntity implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String accid;
        private String merchants_id;

        public String getAccid() {
            return accid;
        }

        public String getMerchants_id() {
            return merchants_id;
        }
    }
}

/*
 * Gson reads a JSON object whose extend key holds target_id, brand_name and logo, all as strings.
 * getExtend returns null when extend is missing.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * The extension JSON of an IM user: the brand behind the account.
 */
public class UserExtendEntity implements Serializable {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean implements Serializable {

        /**
         * A String here, unlike the int project_id of the search beans, so it is compared as text.
         */
        private String target_id;
        private String brand_name;
        private String logo;

        public String getTarget_id() {
            return target_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getLogo() {
            return logo;
        }
    }
}

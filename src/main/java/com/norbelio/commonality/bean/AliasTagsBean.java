/*
 * Wraps an integer code and one AliasTagsEntity that pairs a u_alias string with two string lists,
 * p_tag and p_i_tag. The code is assigned only by the two-argument constructor, and toString
 * reports data alone.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

public class AliasTagsBean implements Serializable {

    private int code;
    private AliasTagsEntity data;

    public AliasTagsBean() {
    }

    public AliasTagsBean(int code, AliasTagsEntity data) {
        this.code = code;
        this.data = data;
    }

    public AliasTagsEntity getData() {
        return data;
    }

    public void setData(AliasTagsEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AliasTagsBean{" +
                "data=" + data +
                '}';
    }

    public static class AliasTagsEntity {

        private String u_alias;
        private List<String> p_tag;
        private List<String> p_i_tag;

        public AliasTagsEntity() {
        }

        /**
         * Stores the given lists themselves rather than copies, so later changes the caller makes
         * to them show through the getters.
         */
        public AliasTagsEntity(String u_alias, List<String> p_tag, List<String> p_i_tag) {
            this.u_alias = u_alias;
            this.p_tag = p_tag;
            this.p_i_tag = p_i_tag;
        }

        public String getU_alias() {
            return u_alias;
        }

        public void setU_alias(String u_alias) {
            this.u_alias = u_alias;
        }

        public List<String> getP_tag() {
            return p_tag;
        }

        /**
         * Replaces the list reference; passing null makes the getter return null.
         */
        public void setP_tag(List<String> p_tag) {
            this.p_tag = p_tag;
        }

        public List<String> getP_i_tag() {
            return p_i_tag;
        }

        public void setP_i_tag(List<String> p_i_tag) {
            this.p_i_tag = p_i_tag;
        }

        @Override
        public String toString() {
            // Lists print through their own toString, e.g. p_tag=[a, b]; an empty list prints as
            // [] and a null one as null.
            return "AliasTagsEntity{" +
                    "u_alias='" + u_alias + '\'' +
                    ", p_tag=" + p_tag +
                    ", p_i_tag=" + p_i_tag +
                    '}';
        }
    }
}

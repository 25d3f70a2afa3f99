/*
 * Holds a response made of an integer code and one AddConcernEntity that carries two string tags.
 * The outer bean and its nested entity are plain holders with get/set pairs and no checks, so any
 * null or empty value passes through unchanged. toString nests the entity's own toString inside
 * the outer one.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

public class AddConcernBean implements Serializable {

    private int code;
    private AddConcernEntity data;

    public AddConcernBean() {
    }

    public AddConcernBean(int code, AddConcernEntity data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public AddConcernEntity getData() {
        return data;
    }

    public void setData(AddConcernEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AddConcernBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so it can be built without an AddConcernBean instance.
     */
    public static class AddConcernEntity {

        private String p_tag;
        private String p_i_tag;

        public AddConcernEntity() {
        }

        public AddConcernEntity(String p_tag, String p_i_tag) {
            this.p_tag = p_tag;
            this.p_i_tag = p_i_tag;
        }

        public String getP_tag() {
            return p_tag;
        }

        public void setP_tag(String p_tag) {
            this.p_tag = p_tag;
        }

        public String getP_i_tag() {
            return p_i_tag;
        }

        public void setP_i_tag(String p_i_tag) {
            this.p_i_tag = p_i_tag;
        }

        @Override
        public String toString() {
            // Each value is wrapped in single quotes, so a null tag prints as p_tag='null' rather
            // than being left out.
            return "AddConcernEntity{" +
                    "p_tag='" + p_tag + '\'' +
                    ", p_i_tag='" + p_i_tag + '\'' +
                    '}';
        }
    }
}

/*
 * Pairs an int code with one NewStandardPage as data; code stays 0 and data null until set, and
 * toString embeds the page's full toString.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

public class NewStandardPageBean  implements Serializable{
        private int code;
        private NewStandardPage data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

    public NewStandardPage getData() {
        return data;
    }

    public void setData(NewStandardPage data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "NewStandardPageBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}

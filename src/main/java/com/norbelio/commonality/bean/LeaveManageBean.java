/*
 * Holds one page of a message-management list: an int code, a page count and a list of
 * LeaveManageData rows. Rows are built through their constructor. Of their fields, only is_read
 * and tag can be changed afterwards through setters, so a row can be marked read or relabelled in
 * place without being rebuilt. The outer bean itself has no setters. LeaveManageData is a
 * non-static inner class, so every row needs an enclosing LeaveManageBean to be created.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 精准留言管理实体
 */
public class LeaveManageBean implements Serializable {

    /**
     * message_id:id (留言下一个页面时传此id)
     * userLogo:头像
     * content:内容
     * publish_time:时间
     * is_read:是否读取
     * realname:用户名
     * tag:标签（中间的）
     * <p>
     * message_service:标签（左下角灰色的）
     */

    private int code;
    /**
     * Total page count carried with this page; the bean only stores it and does no paging itself.
     */
    private int pages;
    /**
     * Null until assigned; an empty list and a missing list are distinct states here.
     */
    private List<LeaveManageData> data;

    public LeaveManageBean() {
    }

    public LeaveManageBean(int code, int pages, List<LeaveManageData> data) {
        this.code = code;
        this.pages = pages;
        this.data = data;
    }


    public int getCode() {
        return code;
    }

    public int getPages() {
        return pages;
    }

    public List<LeaveManageData> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "LeaveManageBean{" +
                "code=" + code +
                ", pages=" + pages +
                ", data=" + data +
                '}';
    }

    public class LeaveManageData implements Serializable {
        private String message_id;
        private String userLogo;
        private String content;
        private String publish_time;
        /**
         * Stored as text rather than a boolean; this class does no conversion, so any value,
         * including null, is kept as given.
         */
        private String is_read;
        private String realname;
        private String tag;
        private String message_service;

        public LeaveManageData() {
        }

        public LeaveManageData(String message_id, String userLogo, String content, String publish_time, String is_read,
                               String realname, String tag, String message_service) {
            this.message_id = message_id;
            this.userLogo = userLogo;
            this.content = content;
            this.publish_time = publish_time;
            this.is_read = is_read;
            this.realname = realname;
            this.tag = tag;
            this.message_service = message_service;
        }

        public String getMessage_id() {
            return message_id;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public String getContent() {
            return content;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public String getIs_read() {
            return is_read;
        }

        /**
         * Plain assignment with no checks; together with setTag, this is one of only two ways to
         * change a row after construction.
         */
        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public String getRealname() {
            return realname;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getMessage_service() {
            return message_service;
        }

        @Override
        public String toString() {
            return "LeaveManageData{" +
                    "message_id='" + message_id + '\'' +
                    ", userLogo='" + userLogo + '\'' +
                    ", content='" + content + '\'' +
                    ", publish_time='" + publish_time + '\'' +
                    ", is_read='" + is_read + '\'' +
                    ", realname='" + realname + '\'' +
                    ", tag='" + tag + '\'' +
                    ", message_service='" + message_service + '\'' +
                    '}';
        }
    }
}

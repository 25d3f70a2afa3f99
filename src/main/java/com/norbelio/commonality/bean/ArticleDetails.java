/*
 * Holds one article's detail data: text fields, two lists of CommentBean, counters and flags kept
 * as strings, and an optional ProjectInfo for related project data. Values are set only through
 * constructors and read through getters, so with the shown methods an instance does not change
 * after it is built. The shorter constructor leaves android_html and project_info null, so code
 * reading those must handle null.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 文章的详情的数据
 */
public class ArticleDetails implements Serializable {
    private String title;//标题
    private String inputtime;//发布的时间
    private String username;//来源
    private String content;//文章内容
    /**
     * Separate from content; only the fifteen-argument constructor fills it.
     */
    private String android_html;//android的html内容
    private String catid;//文章的类型

    private String user_logo;//用户头像
    private String is_riginal;//是否是原创
    /**
     * Hot and newest comments are kept as separate lists; neither is merged or deduplicated here.
     */
    private List<CommentBean> hot_comment_list;//热点评论
    private List<CommentBean> news_comment_list;//最新评论

    /**
     * The flags and totals below are Strings, not booleans or numbers, so any parsing happens
     * outside this class and may meet null or non-numeric text.
     */
    private String wenzhang_collection;//是否收藏
    private String is_hits;//是否赞过
    private String sum_comment;//评论总数
    private String sum_hits;//赞总数

    /**
     * Null unless the fifteen-argument constructor was given one.
     */
    private ProjectInfo project_info;//项目的相关信息

    public ArticleDetails() {
    }

    /**
     * Thirteen-argument form: the same as the longer one without android_html and project_info,
     * which keep their default null.
     */
    public ArticleDetails(String title, String inputtime, String username, String content, String catid, String user_logo, String is_riginal, List<CommentBean> hot_comment_list, List<CommentBean> news_comment_list, String wenzhang_collection, String is_hits, String sum_comment, String sum_hits) {
        this.title = title;
        this.inputtime = inputtime;
        this.username = username;
        this.content = content;
        this.catid = catid;
        this.user_logo = user_logo;
        this.is_riginal = is_riginal;
        this.hot_comment_list = hot_comment_list;
        this.news_comment_list = news_comment_list;
        this.wenzhang_collection = wenzhang_collection;
        this.is_hits = is_hits;
        this.sum_comment = sum_comment;
        this.sum_hits = sum_hits;
    }

    /**
     * Full form; the argument order follows the field order, with android_html placed between
     * content and catid.
     */
    public ArticleDetails(String title, String inputtime, String username, String content, String android_html, String catid, String user_logo, String is_riginal, List<CommentBean> hot_comment_list, List<CommentBean> news_comment_list, String wenzhang_collection, String is_hits, String sum_comment, String sum_hits, ProjectInfo project_info) {
        this.title = title;
        this.inputtime = inputtime;
        this.username = username;
        this.content = content;
        this.android_html = android_html;
        this.catid = catid;
        this.user_logo = user_logo;
        this.is_riginal = is_riginal;
        this.hot_comment_list = hot_comment_list;
        this.news_comment_list = news_comment_list;
        this.wenzhang_collection = wenzhang_collection;
        this.is_hits = is_hits;
        this.sum_comment = sum_comment;
        this.sum_hits = sum_hits;
        this.project_info = project_info;
    }

    public String getTitle() {
        return title;
    }

    public String getInputtime() {
        return inputtime;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public String getCatid() {
        return catid;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public String getIs_riginal() {
        return is_riginal;
    }

    /**
     * Returns the stored list itself, so a caller that mutates it changes this object's data; null
     * if none was passed.
     */
    public List<CommentBean> getHot_comment_list() {
        return hot_comment_list;
    }

    public List<CommentBean> getNews_comment_list() {
        return news_comment_list;
    }

    public String getWenzhang_collection() {
        return wenzhang_collection;
    }

    public String getIs_hits() {
        return is_hits;
    }

    public String getSum_comment() {
        return sum_comment;
    }

    public String getSum_hits() {
        return sum_hits;
    }

    /**
     * Null when the object was built with the thirteen-argument or no-argument constructor.
     */
    public ProjectInfo getProject_info() {
        return project_info;
    }

    public String getAndroid_html() {
        return android_html;
    }

    @Override
    public String toString() {
        // android_html is left out of this text, while project_info is included and printed
        // through ProjectInfo's own toString.
        return "ArticleDetails{" +
                "title='" + title + '\'' +
                ", inputtime='" + inputtime + '\'' +
                ", username='" + username + '\'' +
                ", content='" + content + '\'' +
                ", catid='" + catid + '\'' +
                ", user_logo='" + user_logo + '\'' +
                ", is_riginal='" + is_riginal + '\'' +
                ", hot_comment_list=" + hot_comment_list +
                ", news_comment_list=" + news_comment_list +
                ", wenzhang_collection='" + wenzhang_collection + '\'' +
                ", is_hits='" + is_hits + '\'' +
                ", sum_comment='" + sum_comment + '\'' +
                ", sum_hits='" + sum_hits + '\'' +
                ", project_info=" + project_info +
                '}';
    }

    /**
     * 项目的相关信息
     */
    public class ProjectInfo implements Serializable {
        /**
         * ProjectInfo is an inner class, not static, so each instance holds a hidden reference to
         * an enclosing ArticleDetails and must be created as outer.new ProjectInfo(). Java
         * serialization of a ProjectInfo also writes that enclosing object.
         */
        private String project_id;//项目id
        private String m_search_list_img;//项目图片
        private String brand_name;//品牌名
        private String total_direct_store;//总店数
        private String join_store;
        /**
         * The money bounds are strings, so no ordering between min_money and max_money is enforced
         * here.
         */
        private String min_money;//最小加盟费用
        private String max_money;//最大加盟费用
        private String message_num;//该项目的留言数

        /**
         * Even this no-argument constructor takes the enclosing ArticleDetails implicitly, so it
         * cannot be called without one.
         */
        public ProjectInfo() {
        }

        public ProjectInfo(String project_id, String m_search_list_img, String brand_name, String total_direct_store, String join_store, String min_money, String max_money, String message_num) {
            this.project_id = project_id;
            this.m_search_list_img = m_search_list_img;
            this.brand_name = brand_name;
            this.total_direct_store = total_direct_store;
            this.join_store = join_store;
            this.min_money = min_money;
            this.max_money = max_money;
            this.message_num = message_num;
        }

        public String getProject_id() {
            return project_id;
        }

        public String getM_search_list_img() {
            return m_search_list_img;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getTotal_direct_store() {
            return total_direct_store;
        }

        public String getJoin_store() {
            return join_store;
        }

        public String getMin_money() {
            return min_money;
        }

        public String getMax_money() {
            return max_money;
        }

        public String getMessage_num() {
            return message_num;
        }

        @Override
        public String toString() {
            // Every field is quoted, so a missing value shows as 'null'; e.g. a null project_id
            // prints project_id='null'.
            return "ProjectInfo{" +
                    "project_id='" + project_id + '\'' +
                    ", m_search_list_img='" + m_search_list_img + '\'' +
                    ", brand_name='" + brand_name + '\'' +
                    ", total_direct_store='" + total_direct_store + '\'' +
                    ", join_store='" + join_store + '\'' +
                    ", min_money='" + min_money + '\'' +
                    ", max_money='" + max_money + '\'' +
                    ", message_num='" + message_num + '\'' +
                    '}';
        }
    }

}

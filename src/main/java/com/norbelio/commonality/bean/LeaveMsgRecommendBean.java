/*
 * Holds a recommendation response: an int code and a list of LeaveMsgRecommendEntity records, each
 * describing one brand with its investment range, store counts, message counts and image fields.
 * Unlike the other message beans, every field on both classes has a setter. Instances can
 * therefore be filled step by step after the no-argument constructor, or all at once through the
 * full constructor. The entity class is a static nested class, so it can be created without an
 * outer LeaveMsgRecommendBean. Every entity value, numeric ones included, is kept as a String with
 * no parsing or checking.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

public class LeaveMsgRecommendBean implements Serializable{

    /**
     * Plain int, so it reads 0 until set.
     */
    private int code;
    /**
     * Null until set; setData stores the given list reference directly.
     */
    private List<LeaveMsgRecommendEntity> data;

    public LeaveMsgRecommendBean() {
    }

    public LeaveMsgRecommendBean(int code, List<LeaveMsgRecommendEntity> data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<LeaveMsgRecommendEntity> getData() {
        return data;
    }

    public void setData(List<LeaveMsgRecommendEntity> data) {
        this.data = data;
    }

    /**
     * Builds its text from data, so the list's own toString, and through it each entity's
     * toString, supplies the row details.
     */
    @Override
    public String toString() {
        return "LeaveMsgRecommendBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Declared static, so unlike the inner row classes in the other beans, it holds no reference
     * to an enclosing bean and can be built on its own.
     */
    public static class LeaveMsgRecommendEntity implements Serializable {

        //  id:加盟项目id
        //  search_list_img:图片
        //  max_money:投资区间
        //  min_money:投资区间
        //  brand_name:品牌名
        //  industry_id:分类id
        //  industry_child_id:子分类id
        //  total_direct_store:店面数
        //  join_store:加盟数
        //  month_message_num:这个品牌的留言量
        //  message_num:这个品牌最多数字 max 留言量
        //  paystate:是否付费
        //  project_id:品牌id
        //  percentage:百分比

        private String id;
        private String brand_name;
        private String industry_id;
        private String industry_child_id;
        /**
         * The range bounds are text, so ordering them as strings misleads: "12" sorts before "9".
         * Parse them before comparing.
         */
        private String max_money;
        private String min_money;
        private String search_list_img;
        /**
         * A second image field kept beside search_list_img; the class stores both independently
         * and never derives one from the other.
         */
        private String m_search_list_img;
        private String total_direct_store;
        private String join_store;
        /**
         * Like the other counts, these are text and need parsing before any arithmetic; for
         * example, "30" and "120" must first become 30 and 120.
         */
        private String month_message_num;
        private String message_num;
        private String paystate;
        private String project_id;
        /**
         * Kept as given text; the class neither computes nor validates it, so any format passes
         * through unchanged.
         */
        private String percentage;

        public LeaveMsgRecommendEntity() {
        }

        /**
         * Takes all fifteen fields in declaration order, where max_money comes before min_money.
         * Passing "10" then "5" in those positions stores max 10 and min 5; swapping them silently
         * swaps the range.
         */
        public LeaveMsgRecommendEntity(String id, String brand_name, String industry_id, String industry_child_id,
                                       String max_money, String min_money, String search_list_img, String m_search_list_img,
                                       String total_direct_store, String join_store, String month_message_num, String message_num,
                                       String paystate, String project_id, String percentage) {
            this.id = id;
            this.brand_name = brand_name;
            this.industry_id = industry_id;
            this.industry_child_id = industry_child_id;
            this.max_money = max_money;
            this.min_money = min_money;
            this.search_list_img = search_list_img;
            this.m_search_list_img = m_search_list_img;
            this.total_direct_store = total_direct_store;
            this.join_store = join_store;
            this.month_message_num = month_message_num;
            this.message_num = message_num;
            this.paystate = paystate;
            this.project_id = project_id;
            this.percentage = percentage;
        }

        public String getId() {
            return id;
        }

        /**
         * Each setter here is a plain assignment with no null or format check, so a null or empty
         * value replaces the old one as is.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getIndustry_id() {
            return industry_id;
        }

        public void setIndustry_id(String industry_id) {
            this.industry_id = industry_id;
        }

        public String getIndustry_child_id() {
            return industry_child_id;
        }

        public void setIndustry_child_id(String industry_child_id) {
            this.industry_child_id = industry_child_id;
        }

        public String getMax_money() {
            return max_money;
        }

        public void setMax_money(String max_money) {
            this.max_money = max_money;
        }

        public String getMin_money() {
            return min_money;
        }

        public void setMin_money(String min_money) {
            this.min_money = min_money;
        }

        public String getSearch_list_img() {
            return search_list_img;
        }

        public void setSearch_list_img(String search_list_img) {
            this.search_list_img = search_list_img;
        }

        public String getM_search_list_img() {
            return m_search_list_img;
        }

        public void setM_search_list_img(String m_search_list_img) {
            this.m_search_list_img = m_search_list_img;
        }

        public String getTotal_direct_store() {
            return total_direct_store;
        }

        public void setTotal_direct_store(String total_direct_store) {
            this.total_direct_store = total_direct_store;
        }

        public String getJoin_store() {
            return join_store;
        }

        public void setJoin_store(String join_store) {
            this.join_store = join_store;
        }

        public String getMonth_message_num() {
            return month_message_num;
        }

        public void setMonth_message_num(String month_message_num) {
            this.month_message_num = month_message_num;
        }

        public String getMessage_num() {
            return message_num;
        }

        public void setMessage_num(String message_num) {
            this.message_num = message_num;
        }

        public String getPaystate() {
            return paystate;
        }

        public void setPaystate(String paystate) {
            this.paystate = paystate;
        }

        public String getProject_id() {
            return project_id;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        public String getPercentage() {
            return percentage;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }

        /**
         * Lists all fifteen fields, with string concatenation turning null fields into the text
         * null.
         */
        @Override
        public String toString() {
            return "LeaveMsgRecommendEntity{" +
                    "id='" + id + '\'' +
                    ", brand_name='" + brand_name + '\'' +
                    ", industry_id='" + industry_id + '\'' +
                    ", industry_child_id='" + industry_child_id + '\'' +
                    ", max_money='" + max_money + '\'' +
                    ", min_money='" + min_money + '\'' +
                    ", search_list_img='" + search_list_img + '\'' +
                    ", m_search_list_img='" + m_search_list_img + '\'' +
                    ", total_direct_store='" + total_direct_store + '\'' +
                    ", join_store='" + join_store + '\'' +
                    ", month_message_num='" + month_message_num + '\'' +
                    ", message_num='" + message_num + '\'' +
                    ", paystate='" + paystate + '\'' +
                    ", project_id='" + project_id + '\'' +
                    ", percentage='" + percentage + '\'' +
                    '}';
        }
    }
}

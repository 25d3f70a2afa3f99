/*
 * Holds one followed-brand record: fourteen text fields covering the brand, its investment range,
 * store and message counts, images, follow flag and follow time. Every field has a getter and a
 * setter, so a record can be built empty and filled piecemeal, or built at once through the full
 * constructor. The follow flag can also be flipped in place. No value is parsed, so numeric and
 * time fields are stored and returned exactly as text.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

/**
 * 我的关注-data实体
 */
public class MyConcernEntity implements Serializable {

    /**
     * id:收藏列表id
     * brand_name:品牌名称
     * max_money:最高投资区间
     * min_money:最低投资区间
     * search_list_img:品牌图片
     * m_search_list_img:品牌视图组
     * total_direct_store:门店数量
     * join_store:加盟数
     * month_message_num:月度留言
     * message_num:总留言
     * paystate:是否付费
     * project_id:品牌id
     * is_consult    0 未关注 ，1  已关注
     * time        关注时间
     */
    private String id;
    private String brand_name;
    /**
     * Both range bounds are text; comparing them as strings would put "100" before "20", so parse
     * them first for any ordering.
     */
    private String max_money;
    private String min_money;
    private String search_list_img;
    private String m_search_list_img;
    private String total_direct_store;
    private String join_store;
    private String month_message_num;
    /**
     * message_num and month_message_num are independent text values; nothing here keeps the
     * monthly count at or below the total.
     */
    private String message_num;
    private String paystate;
    private String project_id;
    /**
     * Held as text: testing it with "1".equals(is_consult) gives false for null rather than
     * throwing, which the reversed comparison would not.
     */
    private String is_consult;
    /**
     * Raw text; no date format is enforced here.
     */
    private String time;
    /**
     * Leaves all fourteen fields null; each must then be set through its setter.
     */
    public MyConcernEntity() {
    }

    /**
     * Parameters follow declaration order, with max_money before min_money and the last three
     * being project_id, is_consult and time; passing "0" as is_consult stores an unfollowed
     * record.
     */
    public MyConcernEntity(String id, String brand_name, String max_money, String min_money, String search_list_img, String m_search_list_img, String total_direct_store, String join_store, String month_message_num, String message_num, String paystate,String project_id,String is_consult,String time) {
        this.id = id;
        this.brand_name = brand_name;
        this.max_money = max_money;
        this.min_money = min_money;
        this.search_list_img = search_list_img;
        this.m_search_list_img = m_search_list_img;
        this.total_direct_store = total_direct_store;
        this.join_store = join_store;
        this.month_message_num = month_message_num;
        this.message_num = message_num;
        this.paystate = paystate;
        this.project_id=project_id;
        this.is_consult=is_consult;
        this.time=time;
    }

    public String getId() {
        return id;
    }

    /**
     * Like every setter in this class, this is a plain assignment: null and empty values are
     * accepted and replace the old value.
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

    public String getIs_consult() {
        return is_consult;
    }

    /**
     * Plain assignment with no check, so any string, not only "0" or "1", is stored.
     */
    public void setIs_consult(String is_consult) {
        this.is_consult = is_consult;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Prints all fourteen fields quoted, in declaration order, with null fields shown as
        // 'null'.
        return "MyConcernEntity{" +
                "id='" + id + '\'' +
                ", brand_name='" + brand_name + '\'' +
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
                ", is_consult='" + is_consult + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}

/*
 * Holds one project listing as fifteen strings. It does not implement Serializable, so writing it
 * through Java serialization throws NotSerializableException. Only show_1831_img has a setter, and
 * every other field has a getter only.
 */
package com.norbelio.commonality.bean;

public class HomeProject {

    /**
     * id and project_id are separate fields with separate getters, and nothing here relates one to
     * the other.
     */
    private String id;
    private String project_id;
    private String brand_name;
    private String m_search_list_img;
    private String max_money;
    private String min_money;
    private String paystate;
    private String total_direct_store;
    private String join_store;
    private String message_num;
    private String buildtime;
    private String tag;
    private String industry_name;
    private String show_1831;
    private String show_1831_img;

    public String getShow_1831_img() {
        return show_1831_img;
    }

    public void setShow_1831_img(String show_1831_img) {
        this.show_1831_img = show_1831_img;
    }

    public String getId() {
        return id;
    }


    public String getProject_id() {
        return project_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getM_search_list_img() {
        return m_search_list_img;
    }

    public String getMax_money() {
        return max_money;
    }

    public String getMin_money() {
        return min_money;
    }

    public String getPaystate() {
        return paystate;
    }

    public String getTotal_direct_store() {
        return total_direct_store;
    }

    public String getJoin_store() {
        return join_store;
    }

    public String getMessage_num() {
        return message_num;
    }

    public String getBuildtime() {
        return buildtime;
    }


    public String getTag() {
        return tag;
    }

    public String getShow_1831() {
        return show_1831;
    }

    public String getIndustry_name() {
        return industry_name;
    }



    @Override
    public String toString() {
        // Prints nine fields. id, buildtime, tag, industry_name, show_1831 and show_1831_img are
        // left out, so log lines do not reveal them.
        return "HomeProject{" +
                "project_id='" + project_id + '\'' +
                ", brand_name='" + brand_name + '\'' +
                ", m_search_list_img='" + m_search_list_img + '\'' +
                ", max_money='" + max_money + '\'' +
                ", min_money='" + min_money + '\'' +
                ", paystate='" + paystate + '\'' +
                ", total_direct_store='" + total_direct_store + '\'' +
                ", join_store='" + join_store + '\'' +
                ", message_num='" + message_num + '\'' +
                '}';
    }
}

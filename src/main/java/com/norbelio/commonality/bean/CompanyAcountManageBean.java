/*
 * Response wrapper holding an int code and one CompanyAcountManageData. That data holds nineteen
 * String fields: ids, listing details, an investment range, store counts, contacts and payment
 * state. Both classes have getters but no setters, so values are fixed once constructed. The data
 * class is a non-static inner class, so each instance is tied to an enclosing
 * CompanyAcountManageBean, and serializing the data also writes that outer bean.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;

public class CompanyAcountManageBean implements Serializable{

    private int code;
    /**
     * data is null and code is 0 for a no-arg instance, so readers must null-check data before
     * calling its getters.
     */
    private CompanyAcountManageData data;

    public CompanyAcountManageBean() {
    }

    public CompanyAcountManageBean(int code, CompanyAcountManageData data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public CompanyAcountManageData getData() {
        return data;
    }

    /**
     * Takes the data part from CompanyAcountManageData.toString, giving output like
     * data=CompanyAcountManageData{company_id='3', ...}, or data=null when unset.
     */
    @Override
    public String toString() {
        return "CompanyAcountManageBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * As a non-static inner class, instances can only be created through an enclosing bean, as in
     * bean.new CompanyAcountManageData(), and each keeps a hidden reference to that bean; Java
     * serialization of this class therefore also needs the outer class to be Serializable, which
     * it is.
     */
    public class CompanyAcountManageData implements Serializable{

        private String company_id;              // 公司us_id
        private String project_id;              // 专案id
        private String logo;                    // logo
        private String brand_name;              // 品牌名
        private String add_time;                // 更新日期
        /**
         * paystate and pay_status are separate fields; this class neither derives one from the
         * other nor checks that they agree.
         */
        private String paystate;                // 0未付款1付款,付款即为推 广中, 未付款为草稿
        /**
         * hits and all_count are independent values; neither is computed from the other here, so
         * they can differ.
         */
        private String hits;                    // 点击数
        private String display_position;        // 展示位置
        /**
         * min_money and max_money are text; nothing checks that min is not above max or that
         * either parses as a number, and Double.parseDouble("") throws NumberFormatException.
         */
        private String min_money;               // 最小投资
        private String max_money;               // 最大投资
        /**
         * Store counts are single Strings here, unlike the per-store records and list held by
         * Certification1831Bean.
         */
        private String total_direct_store;      // 直营店
        private String join_store;              // 加盟店
        private String product;                 // 产品
        private String combiner;                // 联系人
        private String telephone;               // 固定电话
        private String mobel_num;               // 手机号码
        private String email;                   // 邮箱
        private String all_count;               // 点击数
        private String pay_status;              // 支付情况

        public CompanyAcountManageData() {
        }

        /**
         * All nineteen parameters are Strings, so any swap compiles; arguments must follow the
         * field declaration order exactly.
         */
        public CompanyAcountManageData(String company_id, String project_id, String logo, String brand_name, String add_time, String paystate, String hits, String display_position, String min_money, String max_money, String total_direct_store, String join_store, String product, String combiner, String telephone, String mobel_num, String email, String all_count, String pay_status) {
            this.company_id = company_id;
            this.project_id = project_id;
            this.logo = logo;
            this.brand_name = brand_name;
            this.add_time = add_time;
            this.paystate = paystate;
            this.hits = hits;
            this.display_position = display_position;
            this.min_money = min_money;
            this.max_money = max_money;
            this.total_direct_store = total_direct_store;
            this.join_store = join_store;
            this.product = product;
            this.combiner = combiner;
            this.telephone = telephone;
            this.mobel_num = mobel_num;
            this.email = email;
            this.all_count = all_count;
            this.pay_status = pay_status;
        }

        public String getCompany_id() {
            return company_id;
        }

        public String getProject_id() {
            return project_id;
        }

        public String getLogo() {
            return logo;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getPaystate() {
            return paystate;
        }

        public String getHits() {
            return hits;
        }

        public String getDisplay_position() {
            return display_position;
        }

        public String getMin_money() {
            return min_money;
        }

        public String getMax_money() {
            return max_money;
        }

        public String getTotal_direct_store() {
            return total_direct_store;
        }

        public String getJoin_store() {
            return join_store;
        }

        public String getProduct() {
            return product;
        }

        public String getCombiner() {
            return combiner;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getMobel_num() {
            return mobel_num;
        }

        public String getEmail() {
            return email;
        }

        public String getAll_count() {
            return all_count;
        }

        public String getPay_status() {
            return pay_status;
        }

        /**
         * Lists all nineteen fields in declaration order, each in single quotes, including the
         * contact fields telephone, mobel_num and email.
         */
        @Override
        public String toString() {
            return "CompanyAcountManageData{" +
                    "company_id='" + company_id + '\'' +
                    ", project_id='" + project_id + '\'' +
                    ", logo='" + logo + '\'' +
                    ", brand_name='" + brand_name + '\'' +
                    ", add_time='" + add_time + '\'' +
                    ", paystate='" + paystate + '\'' +
                    ", hits='" + hits + '\'' +
                    ", display_position='" + display_position + '\'' +
                    ", min_money='" + min_money + '\'' +
                    ", max_money='" + max_money + '\'' +
                    ", total_direct_store='" + total_direct_store + '\'' +
                    ", join_store='" + join_store + '\'' +
                    ", product='" + product + '\'' +
                    ", combiner='" + combiner + '\'' +
                    ", telephone='" + telephone + '\'' +
                    ", mobel_num='" + mobel_num + '\'' +
                    ", email='" + email + '\'' +
                    ", all_count='" + all_count + '\'' +
                    ", pay_status='" + pay_status + '\'' +
                    '}';
        }
    }
}

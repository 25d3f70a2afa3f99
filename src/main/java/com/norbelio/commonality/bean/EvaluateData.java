/*
 * Holds one project record as a tree of plain value objects: eight string fields at the top and
 * eight nested parts. The nested parts are seven single entities plus a list of InvestMoneyEntity
 * rows. The no-argument constructor leaves every field null. The full constructor fills all
 * sixteen at once, and afterwards only the nested parts can be replaced through setters, while the
 * top-level strings have getters only. Each nested class is static, implements Serializable and
 * exposes getters only, so the graph can go through Java serialization as long as the List passed
 * in is itself serializable. The toString methods chain, so printing the outer object prints every
 * nested value.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

public class EvaluateData implements Serializable {
    private String project_id;
    private String brand_name;
    private String remark;
    /**
     * This top-level certified_time is separate from CheckedEntity.certified_time, and nothing
     * here keeps the two in step, so a reader must choose which one to show.
     */
    private String certified_time;
    private String ps_img;
    private String ps_name;
    private String ps_describe;
    private String ps_gender;
    /**
     * The nested parts declared from here on are the only fields with setters. A caller can
     * therefore replace one part, for example a new FeeEntity, without rebuilding the whole
     * record.
     */
    private ProjectDataEntity project_data;
    private FeeEntity fee;
    private ShopDataEntity shop_data;
    /**
     * Rows keep the order of the list passed in. The reference is stored as given, so later
     * changes to that list show through getInvest_money.
     */
    private List<InvestMoneyEntity> invest_money;
    private ShopSupportEntity shop_support;
    private TrainSupportEntity train_support;
    private ManageSupportEntity manage_support;
    private CheckedEntity checked;

    /**
     * Leaves all sixteen fields null. Because the string fields have no setters, an instance made
     * this way returns null from every string getter unless something outside these methods fills
     * the fields.
     */
    public EvaluateData() {

    }

    /**
     * Assigns each argument to the field of the same name. No argument is checked or copied, so
     * nulls and the caller's own list object are kept exactly as passed.
     */
    public EvaluateData(String project_id, String brand_name, String remark, String certified_time, String ps_img, String ps_name, String ps_describe, String ps_gender, ProjectDataEntity project_data, FeeEntity fee, ShopDataEntity shop_data, List<InvestMoneyEntity> invest_money, ShopSupportEntity shop_support, TrainSupportEntity train_support, ManageSupportEntity manage_support, CheckedEntity checked) {
        this.project_id = project_id;
        this.brand_name = brand_name;
        this.remark = remark;
        this.certified_time = certified_time;
        this.ps_img = ps_img;
        this.ps_name = ps_name;
        this.ps_describe = ps_describe;
        this.ps_gender = ps_gender;
        this.project_data = project_data;
        this.fee = fee;
        this.shop_data = shop_data;
        this.invest_money = invest_money;
        this.shop_support = shop_support;
        this.train_support = train_support;
        this.manage_support = manage_support;
        this.checked = checked;
    }

    /**
     * Top-level strings have getters but no setters, so after construction they change only by
     * building a new EvaluateData.
     */
    public String getProject_id() {
        return project_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getRemark() {
        return remark;
    }

    public String getCertified_time() {
        return certified_time;
    }

    public String getPs_img() {
        return ps_img;
    }

    public String getPs_name() {
        return ps_name;
    }

    public String getPs_describe() {
        return ps_describe;
    }

    public String getPs_gender() {
        return ps_gender;
    }

    public ProjectDataEntity getProject_data() {
        return project_data;
    }

    /**
     * Replaces the whole project_data part. The old entity is dropped and its fields are not
     * merged into the new one.
     */
    public void setProject_data(ProjectDataEntity project_data) {
        this.project_data = project_data;
    }

    public FeeEntity getFee() {
        return fee;
    }

    /**
     * Swaps the entire fee breakdown in one step. No individual fee can be changed, because
     * FeeEntity has no setters.
     */
    public void setFee(FeeEntity fee) {
        this.fee = fee;
    }

    public ShopDataEntity getShop_data() {
        return shop_data;
    }

    public void setShop_data(ShopDataEntity shop_data) {
        this.shop_data = shop_data;
    }

    /**
     * Returns the stored list itself, so a caller adding or removing rows changes this record
     * directly.
     */
    public List<InvestMoneyEntity> getInvest_money() {
        return invest_money;
    }

    /**
     * Stores the new list reference. Passing null makes getInvest_money return null and toString
     * print invest_money=null.
     */
    public void setInvest_money(List<InvestMoneyEntity> invest_money) {
        this.invest_money = invest_money;
    }

    public ShopSupportEntity getShop_support() {
        return shop_support;
    }

    public void setShop_support(ShopSupportEntity shop_support) {
        this.shop_support = shop_support;
    }

    public TrainSupportEntity getTrain_support() {
        return train_support;
    }

    public void setTrain_support(TrainSupportEntity train_support) {
        this.train_support = train_support;
    }

    public ManageSupportEntity getManage_support() {
        return manage_support;
    }

    public void setManage_support(ManageSupportEntity manage_support) {
        this.manage_support = manage_support;
    }

    public CheckedEntity getChecked() {
        return checked;
    }

    public void setChecked(CheckedEntity checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        // Quotes each string in single quotes and prints each nested part through its own
        // toString. A null ps_name therefore shows as ps_name='null', while a null fee shows as
        // bare fee=null, which tells the two cases apart in logs.
        return "EvaluateData{" +
                "project_id='" + project_id + '\'' +
                ", brand_name='" + brand_name + '\'' +
                ", remark='" + remark + '\'' +
                ", certified_time='" + certified_time + '\'' +
                ", ps_img='" + ps_img + '\'' +
                ", ps_name='" + ps_name + '\'' +
                ", ps_describe='" + ps_describe + '\'' +
                ", ps_gender='" + ps_gender + '\'' +
                ", project_data=" + project_data +
                ", fee=" + fee +
                ", shop_data=" + shop_data +
                ", invest_money=" + invest_money +
                ", shop_support=" + shop_support +
                ", train_support=" + train_support +
                ", manage_support=" + manage_support +
                ", checked=" + checked +
                '}';
    }

    /**
     * Company and project details kept as raw strings. Numeric-looking values such as
     * month_message_num are not parsed here, so any counting or comparison needs the caller to
     * convert them first. No constructor or setter assigns these fields, so an instance built in
     * code returns null from every getter.
     */
    public static class ProjectDataEntity implements Serializable {
        private String company_name;
        private String buildtime;
        private String birthplace;
        private String head_office_address;
        private String industry;
        private String confortable_people;
        /**
         * is_certified is a String, not a boolean, so callers compare its text rather than test it
         * as a flag.
         */
        private String is_certified;
        private String month_message_num;
        private String business_time;
        private String product;
        private String bussiness_model;
        private String consumers_age;

        public String getCompany_name() {
            return company_name;
        }

        public String getBuildtime() {
            return buildtime;
        }

        public String getBirthplace() {
            return birthplace;
        }

        public String getHead_office_address() {
            return head_office_address;
        }

        public String getIndustry() {
            return industry;
        }

        public String getConfortable_people() {
            return confortable_people;
        }

        public String getIs_certified() {
            return is_certified;
        }

        public String getMonth_message_num() {
            return month_message_num;
        }

        public String getBusiness_time() {
            return business_time;
        }

        public String getProduct() {
            return product;
        }

        public String getBussiness_model() {
            return bussiness_model;
        }

        public String getConsumers_age() {
            return consumers_age;
        }

        @Override
        public String toString() {
            // Quotes all twelve fields in declaration order. A null field prints as 'null' inside
            // the quotes, which looks the same as the literal text null.
            return "ProjectDataEntity{" +
                    "company_name='" + company_name + '\'' +
                    ", buildtime='" + buildtime + '\'' +
                    ", birthplace='" + birthplace + '\'' +
                    ", head_office_address='" + head_office_address + '\'' +
                    ", industry='" + industry + '\'' +
                    ", confortable_people='" + confortable_people + '\'' +
                    ", is_certified='" + is_certified + '\'' +
                    ", month_message_num='" + month_message_num + '\'' +
                    ", business_time='" + business_time + '\'' +
                    ", product='" + product + '\'' +
                    ", bussiness_model='" + bussiness_model + '\'' +
                    ", consumers_age='" + consumers_age + '\'' +
                    '}';
        }
    }

    /**
     * Fee breakdown held as strings. sum_money is stored like any other field and is never
     * computed from the eleven other fields, so nothing here guarantees that it equals their sum.
     * Any arithmetic needs parsing first: "1000" + "500" gives "1000500", not 1500.
     */
    public static class FeeEntity implements Serializable {
        private String sum_money;
        private String franchise_fee;
        private String deposit;
        private String royalty;
        private String assessment_fee;
        private String design_fee;
        private String construction_fee;
        private String training_fee;
        private String equipment_fee;
        private String financial_fee;
        private String management_fee;
        private String propaganda_fee;

        public String getSum_money() {
            return sum_money;
        }

        public String getFranchise_fee() {
            return franchise_fee;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getRoyalty() {
            return royalty;
        }

        public String getAssessment_fee() {
            return assessment_fee;
        }

        public String getDesign_fee() {
            return design_fee;
        }

        public String getConstruction_fee() {
            return construction_fee;
        }

        public String getTraining_fee() {
            return training_fee;
        }

        public String getEquipment_fee() {
            return equipment_fee;
        }

        public String getFinancial_fee() {
            return financial_fee;
        }

        public String getManagement_fee() {
            return management_fee;
        }

        public String getPropaganda_fee() {
            return propaganda_fee;
        }

        @Override
        public String toString() {
            // Prints sum_money first, matching field order, so the total appears ahead of its
            // parts in log lines.
            return "FeeEntity{" +
                    "sum_money='" + sum_money + '\'' +
                    ", franchise_fee='" + franchise_fee + '\'' +
                    ", deposit='" + deposit + '\'' +
                    ", royalty='" + royalty + '\'' +
                    ", assessment_fee='" + assessment_fee + '\'' +
                    ", design_fee='" + design_fee + '\'' +
                    ", construction_fee='" + construction_fee + '\'' +
                    ", training_fee='" + training_fee + '\'' +
                    ", equipment_fee='" + equipment_fee + '\'' +
                    ", financial_fee='" + financial_fee + '\'' +
                    ", management_fee='" + management_fee + '\'' +
                    ", propaganda_fee='" + propaganda_fee + '\'' +
                    '}';
        }
    }

    /**
     * Store statistics in ten strings: five fields are declared before the getters and five after.
     * Java ignores this placement, and toString still lists them in declaration order.
     */
    public static class ShopDataEntity implements Serializable {
        private String total_direct_store;
        private String first_store_time;
        private String max_store_time;
        private String max_store_time_section;
        private String max_store_addr;

        public String getTotal_direct_store() {
            return total_direct_store;
        }

        public String getFirst_store_time() {
            return first_store_time;
        }

        public String getMax_store_time() {
            return max_store_time;
        }

        public String getMax_store_time_section() {
            return max_store_time_section;
        }

        public String getMax_store_addr() {
            return max_store_addr;
        }

        public String getJoin_store() {
            return join_store;
        }

        public String getFirst_join_store_time() {
            return first_join_store_time;
        }

        public String getMax_join_store_time_section() {
            return max_join_store_time_section;
        }

        public String getMax_join_store_time() {
            return max_join_store_time;
        }

        /**
         * project_joinstore_data comes back as one String, and any structure inside it is not
         * parsed here.
         */
        public String getProject_joinstore_data() {
            return project_joinstore_data;
        }

        private String join_store;
        private String first_join_store_time;
        private String max_join_store_time;
        private String max_join_store_time_section;
        private String project_joinstore_data;

        @Override
        public String toString() {
            return "ShopDataEntity{" +
                    "total_direct_store='" + total_direct_store + '\'' +
                    ", first_store_time='" + first_store_time + '\'' +
                    ", max_store_time='" + max_store_time + '\'' +
                    ", max_store_time_section='" + max_store_time_section + '\'' +
                    ", max_store_addr='" + max_store_addr + '\'' +
                    ", join_store='" + join_store + '\'' +
                    ", first_join_store_time='" + first_join_store_time + '\'' +
                    ", max_join_store_time='" + max_join_store_time + '\'' +
                    ", project_joinstore_data='" + project_joinstore_data + '\'' +
                    '}';
        }
    }

    /**
     * One row of the invest_money list: a name with two amounts kept as strings and read through
     * getters only. Rows carry no index of their own, so their order comes only from their list
     * position.
     */
    public static class InvestMoneyEntity implements Serializable {
        private String name;
        private String investment_money;
        private String service_money;

        public String getName() {
            return name;
        }

        public String getInvestment_money() {
            return investment_money;
        }

        public String getService_money() {
            return service_money;
        }

        @Override
        public String toString() {
            return "InvestMoneyEntity{" +
                    "name='" + name + '\'' +
                    ", investment_money='" + investment_money + '\'' +
                    ", service_money='" + service_money + '\'' +
                    '}';
        }
    }

    /**
     * Eight support entries as strings with getters only. store_num is text too, so it must be
     * parsed before numeric use, and a non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static class ShopSupportEntity implements Serializable {
        private String site_selection;
        private String design;
        private String renovation;
        private String propaganda;
        private String develop_model;
        private String join_area;
        private String join_infor;
        private String store_num;

        public String getSite_selection() {
            return site_selection;
        }

        public String getDesign() {
            return design;
        }

        public String getRenovation() {
            return renovation;
        }

        public String getPropaganda() {
            return propaganda;
        }

        public String getDevelop_model() {
            return develop_model;
        }

        public String getJoin_area() {
            return join_area;
        }

        public String getJoin_infor() {
            return join_infor;
        }

        public String getStore_num() {
            return store_num;
        }

        @Override
        public String toString() {
            return "ShopSupportEntity{" +
                    "site_selection='" + site_selection + '\'' +
                    ", design='" + design + '\'' +
                    ", renovation='" + renovation + '\'' +
                    ", propaganda='" + propaganda + '\'' +
                    ", develop_model='" + develop_model + '\'' +
                    ", join_area='" + join_area + '\'' +
                    ", join_infor='" + join_infor + '\'' +
                    ", store_num='" + store_num + '\'' +
                    '}';
        }
    }

    /**
     * Seven support entries as strings with getters only. open_shop_support and
     * opening_shop_support are distinct fields with separate getters, so one never reflects the
     * other.
     */
    public static class TrainSupportEntity implements Serializable {
        private String training;
        private String open_shop_support;
        private String opening_shop_support;
        private String skill_support;
        private String sales_support;
        private String personnel_training;
        private String operating_management;

        public String getTraining() {
            return training;
        }

        public String getOpen_shop_support() {
            return open_shop_support;
        }

        public String getOpening_shop_support() {
            return opening_shop_support;
        }

        public String getSkill_support() {
            return skill_support;
        }

        public String getSales_support() {
            return sales_support;
        }

        public String getPersonnel_training() {
            return personnel_training;
        }

        public String getOperating_management() {
            return operating_management;
        }

        @Override
        public String toString() {
            return "TrainSupportEntity{" +
                    "training='" + training + '\'' +
                    ", open_shop_support='" + open_shop_support + '\'' +
                    ", opening_shop_support='" + opening_shop_support + '\'' +
                    ", skill_support='" + skill_support + '\'' +
                    ", sales_support='" + sales_support + '\'' +
                    ", personnel_training='" + personnel_training + '\'' +
                    ", operating_management='" + operating_management + '\'' +
                    '}';
        }
    }

    /**
     * Ten entries, each a String returned as stored. Like the other nested parts it has no
     * constructor or setter, so only the enclosing record's setManage_support can replace it, and
     * only as a whole.
     */
    public static class ManageSupportEntity implements Serializable {
        private String sale;
        private String operate;
        private String personnel;
        private String hire;
        private String festival;
        private String extension;
        private String fresh_product;
        private String exist_product;
        private String off_season;
        private String emergency;

        public String getSale() {
            return sale;
        }

        public String getOperate() {
            return operate;
        }

        public String getPersonnel() {
            return personnel;
        }

        public String getHire() {
            return hire;
        }

        public String getFestival() {
            return festival;
        }

        public String getExtension() {
            return extension;
        }

        public String getFresh_product() {
            return fresh_product;
        }

        public String getExist_product() {
            return exist_product;
        }

        public String getOff_season() {
            return off_season;
        }

        public String getEmergency() {
            return emergency;
        }

        @Override
        public String toString() {
            return "ManageSupportEntity{" +
                    "sale='" + sale + '\'' +
                    ", operate='" + operate + '\'' +
                    ", personnel='" + personnel + '\'' +
                    ", hire='" + hire + '\'' +
                    ", festival='" + festival + '\'' +
                    ", extension='" + extension + '\'' +
                    ", fresh_product='" + fresh_product + '\'' +
                    ", exist_product='" + exist_product + '\'' +
                    ", off_season='" + off_season + '\'' +
                    ", emergency='" + emergency + '\'' +
                    '}';
        }
    }

    /**
     * Six string values with getters only. Its certified_time has no link to the top-level field
     * of the same name.
     */
    public static class CheckedEntity implements Serializable {
        private String certified_time;
        private String business_licence;
        private String tax_registration;
        private String registered_trademark;
        /**
         * This field name starts with a capital letter, unlike its siblings. Its getter and its
         * toString label repeat that exact spelling, so code matching on the name must use it as
         * written.
         */
        private String Organization_Code_Certificate;
        private String letter_patent;

        public String getCertified_time() {
            return certified_time;
        }

        public String getBusiness_licence() {
            return business_licence;
        }

        public String getTax_registration() {
            return tax_registration;
        }

        public String getRegistered_trademark() {
            return registered_trademark;
        }

        public String getOrganization_Code_Certificate() {
            return Organization_Code_Certificate;
        }

        public String getLetter_patent() {
            return letter_patent;
        }

        @Override
        public String toString() {
            return "CheckedEntity{" +
                    "certified_time='" + certified_time + '\'' +
                    ", business_licence='" + business_licence + '\'' +
                    ", tax_registration='" + tax_registration + '\'' +
                    ", registered_trademark='" + registered_trademark + '\'' +
                    ", Organization_Code_Certificate='" + Organization_Code_Certificate + '\'' +
                    ", letter_patent='" + letter_patent + '\'' +
                    '}';
        }
    }
}

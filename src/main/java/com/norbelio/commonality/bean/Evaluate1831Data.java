/*
 * Holds one report as a tree of Serializable objects. At the top are strings such as brand name,
 * summary and result texts, along with a CheckInfo, a CompanyInfo, lists of Store and
 * JoinDirectCheck entries, and a list of CompanyInfoData pairs under xingxing. CompanyInfoData is
 * the shared name/value pair, reused in CompanyInfo.company_info_data, Store.info and xingxing.
 * Values enter through the full constructors and are read through getters; none of these classes
 * has setters. toString walks the tree by string concatenation, so each nested object, and each
 * element of each List, adds its own toString text.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Evaluate1831Data
 * <p> 新版1831测评版本信息
 */
public class Evaluate1831Data implements Serializable{

    /**
     * brand_name also appears in CheckInfo. The two are separate fields, and nothing keeps them
     * equal.
     */
    private String brand_name;
    private String project_id;
    private CheckInfo check_info;
    /**
     * summary, store_review_results, join_direct_result and report_assessment are plain text
     * passed through unchanged; nothing here derives them from the lists.
     */
    private String summary;
    private CompanyInfo company_info;
    private String create_info;
    /**
     * Lists may be null or empty. Getters return the stored list reference, so a null list must be
     * checked before iterating.
     */
    private List<Store> store;
    private String store_review_results;
    private List<JoinDirectCheck> join_direct_check;
    private String join_direct_result;
    private String company_img_url;
    private List<CompanyInfoData> xingxing;
    private String report_assessment;
    private String m_url;

    public Evaluate1831Data() {
        super();
    }

    /**
     * Takes fourteen arguments in field order, mixing Strings, nested objects and Lists. Two of
     * the String arguments can be swapped without a compile error.
     */
    public Evaluate1831Data(String brand_name, String project_id, CheckInfo check_info, String summary, CompanyInfo company_info, String create_info, List<Store> store, String store_review_results, List<JoinDirectCheck> join_direct_check, String join_direct_result, String company_img_url, List<CompanyInfoData> xingxing, String report_assessment, String m_url) {
        this.brand_name = brand_name;
        this.project_id = project_id;
        this.check_info = check_info;
        this.summary = summary;
        this.company_info = company_info;
        this.create_info = create_info;
        this.store = store;
        this.store_review_results = store_review_results;
        this.join_direct_check = join_direct_check;
        this.join_direct_result = join_direct_result;
        this.company_img_url = company_img_url;
        this.xingxing = xingxing;
        this.report_assessment = report_assessment;
        this.m_url = m_url;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getProject_id() {
        return project_id;
    }

    public CheckInfo getCheck_info() {
        return check_info;
    }

    public String getSummary() {
        return summary;
    }

    public CompanyInfo getCompany_info() {
        return company_info;
    }

    public String getCreate_info() {
        return create_info;
    }

    public List<Store> getStore() {
        return store;
    }

    public String getStore_review_results() {
        return store_review_results;
    }

    public List<JoinDirectCheck> getJoin_direct_check() {
        return join_direct_check;
    }

    public String getJoin_direct_result() {
        return join_direct_result;
    }

    public String getCompany_img_url() {
        return company_img_url;
    }

    public List<CompanyInfoData> getXingxing() {
        return xingxing;
    }

    public String getReport_assessment() {
        return report_assessment;
    }

    public String getM_url() {
        return m_url;
    }

    @Override
    public String toString() {
        // List fields print through List's own toString. For example, with two pairs the output
        // contains xingxing=[CompanyInfoData{name='a', value='1'}, CompanyInfoData{name='b',
        // value='2'}].
        return "Evaluate1831Data{" +
                "brand_name='" + brand_name + '\'' +
                ", project_id='" + project_id + '\'' +
                ", check_info=" + check_info +
                ", summary='" + summary + '\'' +
                ", company_info=" + company_info +
                ", create_info='" + create_info + '\'' +
                ", store=" + store +
                ", store_review_results='" + store_review_results + '\'' +
                ", join_direct_check=" + join_direct_check +
                ", join_direct_result='" + join_direct_result + '\'' +
                ", company_img_url='" + company_img_url + '\'' +
                ", xingxing=" + xingxing +
                ", report_assessment='" + report_assessment + '\'' +
                ", m_url='" + m_url + '\'' +
                '}';
    }

    /**
     * A static nested Serializable holder for six string values read through getters.
     * validity_start and validity_end are text, so any date-range check is left to the caller.
     */
    public static class CheckInfo implements Serializable{

        private String logo;
        private String username;
        private String position;
        private String brand_name;
        private String validity_start;
        private String validity_end;

        public CheckInfo() {
            super();
        }

        public CheckInfo(String logo, String username, String position, String brand_name, String validity_start, String validity_end) {
            this.logo = logo;
            this.username = username;
            this.position = position;
            this.brand_name = brand_name;
            this.validity_start = validity_start;
            this.validity_end = validity_end;
        }

        public String getLogo() {
            return logo;
        }

        public String getUsername() {
            return username;
        }

        public String getPosition() {
            return position;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getValidity_start() {
            return validity_start;
        }

        public String getValidity_end() {
            return validity_end;
        }

        @Override
        public String toString() {
            return "CheckInfo{" +
                    "logo='" + logo + '\'' +
                    ", username='" + username + '\'' +
                    ", position='" + position + '\'' +
                    ", brand_name='" + brand_name + '\'' +
                    ", validity_start='" + validity_start + '\'' +
                    ", validity_end='" + validity_end + '\'' +
                    '}';
        }
    }

    /**
     * Groups a list of name/value pairs with two image strings and a result string. toString
     * prints the list through each CompanyInfoData's toString.
     */
    public static class CompanyInfo implements Serializable{

        private List<CompanyInfoData> company_info_data;
        private String license_img;
        private String check_img;
        private String result;

        public CompanyInfo() {
            super();
        }

        public CompanyInfo(List<CompanyInfoData> company_info_data, String license_img, String check_img, String result) {
            this.company_info_data = company_info_data;
            this.license_img = license_img;
            this.check_img = check_img;
            this.result = result;
        }

        public List<CompanyInfoData> getCompany_info_data() {
            return company_info_data;
        }

        public String getLicense_img() {
            return license_img;
        }

        public String getCheck_img() {
            return check_img;
        }

        public String getResult() {
            return result;
        }

        @Override
        public String toString() {
            return "CompanyInfo{" +
                    "company_info_data=" + company_info_data +
                    ", license_img='" + license_img + '\'' +
                    ", check_img='" + check_img + '\'' +
                    ", result='" + result + '\'' +
                    '}';
        }
    }

    /**
     * Pairs a store string with a list of name/value pairs and an optional check_images array.
     */
    public static class Store implements Serializable{

        private String store;
        private List<CompanyInfoData> info;

        /**
         * Set only by the three-argument constructor. The two-argument and no-argument
         * constructors leave it null, so callers of getCheck_images must allow for null.
         */
        private String[] check_images;

        /**
         * Stores the given array reference as is, so later changes to the caller's array show
         * through getCheck_images.
         */
        public Store(String store, List<CompanyInfoData> info, String[] check_images) {
            this.store = store;
            this.info = info;
            this.check_images = check_images;
        }

        public Store(String store, List<CompanyInfoData> info){
            this.store = store;
            this.info = info;
        }

        public Store() {
            super();
        }

        public String getStore() {
            return store;
        }

        public List<CompanyInfoData> getInfo() {
            return info;
        }

        /**
         * Returns the stored array itself, not a copy, so writing into its elements changes this
         * Store.
         */
        public String[] getCheck_images() {
            return check_images;
        }

        @Override
        public String toString() {
            // Leaves out check_images, so a printed Store shows only store and info even when
            // images are set.
            return "Store{" +
                    "store='" + store + '\'' +
                    ", info=" + info +
                    '}';
        }
    }

    /**
     * Both parts are Strings, so a numeric value such as "12" is kept as text.
     */
    public static class CompanyInfoData implements Serializable {

        private String name;
        private String value;

        public CompanyInfoData() {
            super();
        }

        public CompanyInfoData(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return "CompanyInfoData{" +
                    "name='" + name + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }

    /**
     * Like CompanyInfoData, but its value is a String array, so one name can carry several
     * strings.
     */
    public static class JoinDirectCheck implements Serializable {

        private String name;
        private String[] value;

        public JoinDirectCheck() {
            super();
        }

        public JoinDirectCheck(String name, String[] value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the stored array, not a copy; a null array comes back as null.
         */
        public String[] getValue() {
            return value;
        }

        @Override
        public String toString() {
            // Uses Arrays.toString, so the elements are printed, as in value=[x, y], rather than
            // an identity hash; a null array prints as null.
            return "JoinDirectCheck{" +
                    "name='" + name + '\'' +
                    ", value=" + Arrays.toString(value) +
                    '}';
        }
    }
}

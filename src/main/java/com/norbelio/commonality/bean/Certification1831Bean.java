/*
 * Holds a nested certification record as a tree of plain Serializable value objects. The outer
 * bean pairs an int code with one Certification1831Entity. That entity holds one CheckDataEntitiy,
 * one CompanyInfoEntity, one DirectStoreEntity and a List of JoinStoreEntitiy records. Field names
 * copy the snake_case keys of the sample shape in the class comments. No method validates,
 * converts or copies anything: each getter returns the stored reference and each setter replaces
 * it, so the tree is mutable state shared by whoever fills it and whoever reads it. Every nested
 * class is Serializable too, since Java serialization of the outer bean throws
 * NotSerializableException on any reachable field object that is not serializable.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

// 品牌认证证书
public class Certification1831Bean implements Serializable {
    /**
     * code : 0
     * data :
     */

    private int code;
    /**
     * data stays null until the two-argument constructor or setData fills it, and code just above
     * starts at 0 like any unset int field. Readers must null-check data before walking into
     * check_data and the other sections.
     */
    private Certification1831Entity data;

    /**
     * Leaves code at 0 and data at null, so an instance that was never filled cannot be told
     * apart, by code alone, from one that was filled with 0 and no data.
     */
    public Certification1831Bean() {
    }

    /**
     * Stores both arguments as given; data is kept by reference, so later changes made through the
     * passed entity also show through getData.
     */
    public Certification1831Bean(int code, Certification1831Entity data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the same Certification1831Entity instance this bean holds, not a copy, so calling
     * setters on the result changes this bean as well.
     */
    public Certification1831Entity getData() {
        return data;
    }

    /**
     * Replaces the whole entity reference; passing null clears it, after which getData returns
     * null and every chained read from it throws NullPointerException.
     */
    public void setData(Certification1831Entity data) {
        this.data = data;
    }

    /**
     * Builds a one-line debug form by string concatenation, taking the data part from data's own
     * toString; for example, code 0 with no data prints Certification1831Bean{code=0, data=null}.
     */
    @Override
    public String toString() {
        return "Certification1831Bean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Groups the sections of one certification; direct_store holds a single record while
     * join_store is a List, so there may be zero, one or many join-store records but at most one
     * direct store.
     */
    public static class Certification1831Entity implements Serializable {
        /**
         * check_data : {"brand_name":"","check_time":"","check_username":"","position":"","logo":"","validity_start":"","validity_end":"","certification_star":""}
         * company_info : {"company_name":"","legal":"","register_money":"","term_start":"","term_end":"","address":""}
         * direct_store : {"store_name":"","name":"","opening_time":"","survey_time":"","operate_time":"","address":"","direct_store_describe":"","images":[]}
         * join_store : [{"store_name":"","name":"","opening_time":"","survey_time":"","operate_time":"","address":"","join_store_describe":"","images":[]}]
         */

        private CheckDataEntitiy check_data;
        /**
         * Each single-record section is null until set through the four-argument constructor or
         * its setter; nothing creates an empty default record.
         */
        private CompanyInfoEntity company_info;
        private DirectStoreEntity direct_store;
        /**
         * The caller's List instance is kept as is; null and an empty list are different states,
         * and iterating a null list with a for-each loop throws NullPointerException, so readers
         * should handle both.
         */
        private List<JoinStoreEntitiy> join_store;

        public Certification1831Entity() {
        }

        /**
         * Stores each section by reference without copying; the four parameter types all differ,
         * so passing them in the wrong order fails to compile rather than mixing sections.
         */
        public Certification1831Entity(CheckDataEntitiy check_data, CompanyInfoEntity company_info, DirectStoreEntity direct_store, List<JoinStoreEntitiy> join_store) {
            this.check_data = check_data;
            this.company_info = company_info;
            this.direct_store = direct_store;
            this.join_store = join_store;
        }

        /**
         * Returns null until a check-data record is set, so a chain such as
         * getData().getCheck_data().getBrand_name() needs a null check at each step.
         */
        public CheckDataEntitiy getCheck_data() {
            return check_data;
        }

        public void setCheck_data(CheckDataEntitiy check_data) {
            this.check_data = check_data;
        }

        public CompanyInfoEntity getCompany_info() {
            return company_info;
        }

        public void setCompany_info(CompanyInfoEntity company_info) {
            this.company_info = company_info;
        }

        public DirectStoreEntity getDirect_store() {
            return direct_store;
        }

        public void setDirect_store(DirectStoreEntity direct_store) {
            this.direct_store = direct_store;
        }

        /**
         * Returns the live list; adding to or removing from it changes this entity directly, and
         * the result is null when no list was ever set.
         */
        public List<JoinStoreEntitiy> getJoin_store() {
            return join_store;
        }

        /**
         * Keeps the passed list reference, so the caller and this entity share one list afterwards
         * and later edits on either side are seen by both.
         */
        public void setJoin_store(List<JoinStoreEntitiy> join_store) {
            this.join_store = join_store;
        }


        /**
         * One join-store record with the same eight fields as DirectStoreEntity except for the
         * description field's name; the two classes share no supertype besides Object and
         * Serializable, so code that handles both must treat each type separately.
         */
        public static class JoinStoreEntitiy implements Serializable {
            /**
             * store_name :
             * name :
             * opening_time :
             * survey_time :
             * operate_time :
             * address :
             * join_store_describe :
             * images : []
             */

            private String store_name;
            /**
             * Every text field here, including the three time fields, is a plain String with no
             * parsing or format check, so whatever date text arrives is kept unchanged and must be
             * parsed before it is compared or sorted.
             */
            private String name;
            private String opening_time;
            private String survey_time;
            private String operate_time;
            private String address;
            private String join_store_describe;
            /**
             * Holds one String per image in list order; the sample shape shows it as an array,
             * which may be empty, and the list may also be null if it was never set.
             */
            private List<String> images;

            public JoinStoreEntitiy() {
            }

            /**
             * Seven String parameters in a row mean a swapped pair such as opening_time and
             * survey_time still compiles, so callers must keep the declared order: store_name,
             * name, opening_time, survey_time, operate_time, address, join_store_describe, then
             * images.
             */
            public JoinStoreEntitiy(String store_name, String name, String opening_time, String survey_time, String operate_time, String address, String join_store_describe, List<String> images) {
                this.store_name = store_name;
                this.name = name;
                this.opening_time = opening_time;
                this.survey_time = survey_time;
                this.operate_time = operate_time;
                this.address = address;
                this.join_store_describe = join_store_describe;
                this.images = images;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOpening_time() {
                return opening_time;
            }

            public void setOpening_time(String opening_time) {
                this.opening_time = opening_time;
            }

            public String getSurvey_time() {
                return survey_time;
            }

            public void setSurvey_time(String survey_time) {
                this.survey_time = survey_time;
            }

            public String getOperate_time() {
                return operate_time;
            }

            public void setOperate_time(String operate_time) {
                this.operate_time = operate_time;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            /**
             * Only join-store records use this accessor name; the direct-store counterpart is
             * getDirect_store_describe, so shared display code cannot call one method for both
             * record types.
             */
            public String getJoin_store_describe() {
                return join_store_describe;
            }

            public void setJoin_store_describe(String join_store_describe) {
                this.join_store_describe = join_store_describe;
            }

            /**
             * Returns the stored image list itself rather than a copy; callers that modify it
             * change this record.
             */
            public List<String> getImages() {
                return images;
            }

            /**
             * Stores the reference without copying, so later edits to the caller's list show up
             * here.
             */
            public void setImages(List<String> images) {
                this.images = images;
            }
        }

        /**
         * The single direct-store record of a certification, with the same shape as
         * JoinStoreEntitiy but its own description field, direct_store_describe.
         */
        public static class DirectStoreEntity implements Serializable {
            /**
             * store_name :
             * name :
             * opening_time :
             * survey_time :
             * operate_time :
             * address :
             * direct_store_describe :
             * images : []
             */

            private String store_name;
            private String name;
            private String opening_time;
            private String survey_time;
            private String operate_time;
            private String address;
            private String direct_store_describe;
            /**
             * The image list is kept as given, with one String per entry; it may be empty or null,
             * and nothing here removes duplicates or checks the entries.
             */
            private List<String> images;

            public DirectStoreEntity() {
            }

            /**
             * Same ordering rule as the join-store constructor: the seven String arguments must
             * follow the declaration order, because a swapped pair compiles silently.
             */
            public DirectStoreEntity(String store_name, String name, String opening_time, String survey_time, String operate_time, String address, String direct_store_describe, List<String> images) {
                this.store_name = store_name;
                this.name = name;
                this.opening_time = opening_time;
                this.survey_time = survey_time;
                this.operate_time = operate_time;
                this.address = address;
                this.direct_store_describe = direct_store_describe;
                this.images = images;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOpening_time() {
                return opening_time;
            }

            public void setOpening_time(String opening_time) {
                this.opening_time = opening_time;
            }

            public String getSurvey_time() {
                return survey_time;
            }

            public void setSurvey_time(String survey_time) {
                this.survey_time = survey_time;
            }

            public String getOperate_time() {
                return operate_time;
            }

            public void setOperate_time(String operate_time) {
                this.operate_time = operate_time;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDirect_store_describe() {
                return direct_store_describe;
            }

            public void setDirect_store_describe(String direct_store_describe) {
                this.direct_store_describe = direct_store_describe;
            }

            /**
             * Returns the live list rather than a copy, so changes through it affect this record.
             */
            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }
        }

        /**
         * Six String fields describing the company behind a certification; register_money is kept
         * as text, so any units or separators survive unchanged, but numeric use needs parsing
         * first.
         */
        public static class CompanyInfoEntity implements Serializable {
            /**
             * company_name :
             * legal :
             * register_money :
             * term_start :
             * term_end :
             * address :
             */

            private String company_name;
            private String legal;
            private String register_money;
            /**
             * term_start and term_end are independent strings; nothing here checks that either is
             * present or that the start comes before the end.
             */
            private String term_start;
            private String term_end;
            private String address;

            public CompanyInfoEntity() {
            }

            /**
             * All six parameters are Strings, so a swapped pair compiles; keep the order
             * company_name, legal, register_money, term_start, term_end, address.
             */
            public CompanyInfoEntity(String company_name, String legal, String register_money, String term_start, String term_end, String address) {
                this.company_name = company_name;
                this.legal = legal;
                this.register_money = register_money;
                this.term_start = term_start;
                this.term_end = term_end;
                this.address = address;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getLegal() {
                return legal;
            }

            public void setLegal(String legal) {
                this.legal = legal;
            }

            public String getRegister_money() {
                return register_money;
            }

            public void setRegister_money(String register_money) {
                this.register_money = register_money;
            }

            public String getTerm_start() {
                return term_start;
            }

            public void setTerm_start(String term_start) {
                this.term_start = term_start;
            }

            public String getTerm_end() {
                return term_end;
            }

            public void setTerm_end(String term_end) {
                this.term_end = term_end;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            /**
             * Wraps each value in single quotes, so an unset field prints as 'null' and an empty
             * one as ''; for example, new CompanyInfoEntity() prints
             * CompanyInfoEntity{company_name='null', legal='null', ...}.
             */
            @Override
            public String toString() {
                return "CompanyInfoEntity{" +
                        "company_name='" + company_name + '\'' +
                        ", legal='" + legal + '\'' +
                        ", register_money='" + register_money + '\'' +
                        ", term_start='" + term_start + '\'' +
                        ", term_end='" + term_end + '\'' +
                        ", address='" + address + '\'' +
                        '}';
            }
        }

        /**
         * Eight String fields for the check result of a certification; none is parsed or
         * range-checked, so star levels and dates are whatever text was stored.
         */
        public static class CheckDataEntitiy implements Serializable {
            /**
             * brand_name :
             * check_time :
             * check_username :
             * position :
             * logo :
             * validity_start :
             * validity_end :
             * certification_star :
             */

            private String brand_name;
            private String check_time;
            private String check_username;
            private String position;
            private String logo;
            /**
             * The validity window is kept as two unparsed strings; no ordering between
             * validity_start and validity_end is enforced.
             */
            private String validity_start;
            private String validity_end;
            /**
             * Kept as text with no format or range enforced here; any numeric use must parse it
             * and handle a null or empty value.
             */
            private String certification_star;

            public CheckDataEntitiy() {
            }

            /**
             * All eight parameters are Strings, so the argument order must match the field
             * declaration order exactly; a swapped pair still compiles.
             */
            public CheckDataEntitiy(String brand_name, String check_time, String check_username, String position, String logo, String validity_start, String validity_end, String certification_star) {
                this.brand_name = brand_name;
                this.check_time = check_time;
                this.check_username = check_username;
                this.position = position;
                this.logo = logo;
                this.validity_start = validity_start;
                this.validity_end = validity_end;
                this.certification_star = certification_star;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getCheck_time() {
                return check_time;
            }

            public void setCheck_time(String check_time) {
                this.check_time = check_time;
            }

            public String getCheck_username() {
                return check_username;
            }

            public void setCheck_username(String check_username) {
                this.check_username = check_username;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getValidity_start() {
                return validity_start;
            }

            public void setValidity_start(String validity_start) {
                this.validity_start = validity_start;
            }

            public String getValidity_end() {
                return validity_end;
            }

            public void setValidity_end(String validity_end) {
                this.validity_end = validity_end;
            }

            public String getCertification_star() {
                return certification_star;
            }

            public void setCertification_star(String certification_star) {
                this.certification_star = certification_star;
            }

            /**
             * Prints all eight fields in declaration order and quotes each one, so null appears as
             * 'null' and is easy to tell apart from an empty ''.
             */
            @Override
            public String toString() {
                return "CheckDataEntitiy{" +
                        "brand_name='" + brand_name + '\'' +
                        ", check_time='" + check_time + '\'' +
                        ", check_username='" + check_username + '\'' +
                        ", position='" + position + '\'' +
                        ", logo='" + logo + '\'' +
                        ", validity_start='" + validity_start + '\'' +
                        ", validity_end='" + validity_end + '\'' +
                        ", certification_star='" + certification_star + '\'' +
                        '}';
            }
        }
    }
}

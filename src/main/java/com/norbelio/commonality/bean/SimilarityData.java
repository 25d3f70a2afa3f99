/*
 * Models a similarity response as a tree of Serializable holders: a code string plus a
 * SimilarityDataBean, which pairs one ProjectInfo with a list of RelatedProject entries. The three
 * nested classes are inner, not static, so each instance is tied to an enclosing SimilarityData
 * and must be built through one, as in outer.new ProjectInfo(...). Every value is a String or a
 * list set in constructors, and RelatedProject's is_collection is the only field with a setter.
 * Serializing a nested object also writes its enclosing SimilarityData, which works because the
 * outer class is Serializable too.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

public class SimilarityData implements Serializable{



        /**
         * Status code kept as text; compare it with equals, not ==, and expect null after the
         * no-arg constructor.
         */
        private String code;
        /**
         * Null when built with the no-arg constructor; there is no setter, so only the
         * two-argument constructor gives it a value.
         */
        private SimilarityDataBean data;

        public SimilarityData() {
        }

        public SimilarityData(String code, SimilarityDataBean data) {
            this.code = code;
            this.data = data;
        }

        public String getCode() {
            return code;
        }


        public SimilarityDataBean getData() {
            return data;
        }



    /**
     * Inner class: its constructors need an enclosing SimilarityData instance, and each object
     * keeps a hidden reference to that instance.
     */
    public class SimilarityDataBean implements Serializable{

            private ProjectInfo project_info;
            /**
             * May be null or empty; getRelated_project returns this same list object, not a copy,
             * so edits through it change the bean.
             */
            private List<RelatedProject> related_project;

        public SimilarityDataBean() {
        }

        public SimilarityDataBean(ProjectInfo project_info, List<RelatedProject> related_project) {
            this.project_info = project_info;
            this.related_project = related_project;
        }

        public ProjectInfo getProject_info() {
              return project_info;
            }

            public List<RelatedProject> getRelated_project() {
                return related_project;
            }


        }

    /**
     * Summary of the main project; min_money and max_money are plain strings, so any range check
     * or arithmetic must parse them first.
     */
    public class ProjectInfo implements Serializable{

        private String project_id;
        private String brand_name;
        private String m_search_list_img;
        private String min_money;
        private String max_money;
        private String join_store;
        private String total_direct_store;
        private String message_num;

        public ProjectInfo() {
        }

        public ProjectInfo(String project_id, String brand_name, String m_search_list_img, String min_money, String max_money, String join_store, String total_direct_store, String message_num) {
            this.project_id = project_id;
            this.brand_name = brand_name;
            this.m_search_list_img = m_search_list_img;
            this.min_money = min_money;
            this.max_money = max_money;
            this.join_store = join_store;
            this.total_direct_store = total_direct_store;
            this.message_num = message_num;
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

        public String getMin_money() {
                return min_money;
            }

            public String getMax_money() {
                return max_money;
            }

            public String getJoin_store() {
                return join_store;
            }

            public String getTotal_direct_store() {
                return total_direct_store;
            }



        public String getMessage_num() {
            return message_num;
        }

        /**
         * Prints every field in declaration order, nulls included as text; for example project_id
         * "12" with the rest null gives ProjectInfo{project_id='12', brand_name='null', ... ,
         * message_num='null'}.
         */
        @Override
        public String toString() {
            return "ProjectInfo{" +
                    "project_id='" + project_id + '\'' +
                    ", brand_name='" + brand_name + '\'' +
                    ", m_search_list_img='" + m_search_list_img + '\'' +
                    ", min_money='" + min_money + '\'' +
                    ", max_money='" + max_money + '\'' +
                    ", join_store='" + join_store + '\'' +
                    ", total_direct_store='" + total_direct_store + '\'' +
                    ", message_num='" + message_num + '\'' +
                    '}';
        }
    }

    /**
     * One entry of related_project; carries the ProjectInfo fields in a different order plus
     * buildtime, tag and is_collection.
     */
    public class RelatedProject implements Serializable{

        private String project_id;
        private String m_search_list_img;
        private String brand_name;
        private String message_num;
        private String min_money;
        private String max_money;
        private String join_store;
        private String total_direct_store;
        private String buildtime;
        private String tag;
        private String is_collection;

        public RelatedProject() {
        }

        public RelatedProject(String project_id, String m_search_list_img, String brand_name, String message_num, String min_money, String max_money, String join_store, String total_direct_store, String buildtime, String tag, String is_collection) {
            this.project_id = project_id;
            this.m_search_list_img = m_search_list_img;
            this.brand_name = brand_name;
            this.message_num = message_num;
            this.min_money = min_money;
            this.max_money = max_money;
            this.join_store = join_store;
            this.total_direct_store = total_direct_store;
            this.buildtime = buildtime;
            this.tag = tag;
            this.is_collection = is_collection;
        }

        public String getIs_collection() {
            return is_collection;
        }

        /**
         * The only setter across these nested classes, so is_collection is the one value here that
         * can change after construction.
         */
        public void setIs_collection(String is_collection) {
            this.is_collection = is_collection;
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

            public String getMessage_num() {
                return message_num;
            }

            public String getMin_money() {
                return min_money;
            }

            public String getMax_money() {
                return max_money;
            }

            public String getJoin_store() {
                return join_store;
            }

            public String getTotal_direct_store() {
                return total_direct_store;
            }

            public String getBuildtime() {
                return buildtime;
            }

            public String getTag() {
                return tag;
            }

            /**
             * Lists fields in declaration order with nulls printed as 'null'; SimilarityData and
             * SimilarityDataBean define no toString, so printing them shows the default Object
             * form.
             */
            @Override
            public String toString() {
                return "RelatedProject{" +
                        "project_id='" + project_id + '\'' +
                        ", m_search_list_img='" + m_search_list_img + '\'' +
                        ", brand_name='" + brand_name + '\'' +
                        ", message_num='" + message_num + '\'' +
                        ", min_money='" + min_money + '\'' +
                        ", max_money='" + max_money + '\'' +
                        ", join_store='" + join_store + '\'' +
                        ", total_direct_store='" + total_direct_store + '\'' +
                        ", buildtime='" + buildtime + '\'' +
                        ", tag='" + tag + '\'' +
                        ", is_collection='" + is_collection + '\'' +
                        '}';

            }
        }
    }

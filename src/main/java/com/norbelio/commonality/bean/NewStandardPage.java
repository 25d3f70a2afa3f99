/*
 * Holds the data of one detail page as a tree: a top-level record of strings, single nested
 * records and lists of nested records, all declared as static inner classes here. Almost every
 * leaf value is a String, counts and money amounts included, so any parsing is left to callers.
 * The long constructor fills 36 of the 42 top-level fields, and the other six are the only ones
 * with setters; the rest cannot be changed through this class once built. Every class here
 * implements Serializable and overrides toString, so a whole page can be serialized or logged as
 * one object graph.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, here or in any nested class, so Java serialization derives one
 * from the class shape; adding, removing or retyping a field changes it, and data serialized
 * before such a change then fails to deserialize with InvalidClassException. Serializing a page
 * succeeds only if every object reachable from its fields is serializable, which includes the
 * concrete List objects passed in.
 */
public class NewStandardPage implements Serializable {
    /**
     * Set only through setId; the long constructor leaves it null and toString does not print it.
     */
    private String id;
    private String industry_name;
    private String logo;
    /**
     * Separate from show_1831 below: this one has a setter and is left out of toString, while
     * show_1831 comes from the long constructor and is printed.
     */
    private String show_1831_img;
    /**
     * video_thumb and video_url are filled only by their setters, yet toString prints them, as its
     * last two entries.
     */
    private String video_thumb;
    private String video_url;

    /**
     * From here through teg_infor, every field has a getter but no setter, so its value comes from
     * the long constructor or from something that writes fields directly.
     */
    private String industry_id;
    private String industry_child_id;
    private String title;
    private String brand_name;
    private String project_introduce;
    private String join_store;
    private String product;
    /**
     * min_money and max_money are Strings, so compareTo on them is lexical: "9".compareTo("10") is
     * positive, ranking 9 above 10, and a numeric range check must parse both first.
     */
    private String min_money;
    private String max_money;
    private String reg_time;
    private String paystate;
    private String total_direct_store;
    private String message_num;

    /**
     * These five single nested records are null after the no-arg constructor and whenever null was
     * passed to the long one, so a chained call such as getBoss_saying().getLogo() needs a null
     * check on the first result.
     */
    private BossSayingEntity boss_saying;
    private JoinerSayingEntity joiner_saying;
    private ProjectInforExpandEntity project_infor_expand;
    private StoreExpandEntity store_expand;
    private IdentificationEntity identification;
    /**
     * Lists are kept as the exact objects handed in, not copies, and may be null; code that
     * iterates them must guard against null, and adding to or removing from a list obtained
     * through a getter changes this page.
     */
    private List<AllImageShowEntity> all_imgs_show;

    private List<JoinMoneyEntity> join_money;
    private List<MessageDataEntity> message_data;
    private List<LikeEntity> like;
    private List<StrategyEntity> strategy;
    private String m_search_list_img;

    private String project_collection;
    private String buildtime;
    private String tag;
    /**
     * sum_money is stored as given; nothing in this class adds franchise_fee, deposit and
     * equipment_fee to produce or check it.
     */
    private String sum_money;
    private String franchise_fee;
    private String deposit;
    private String equipment_fee;
    private String fee_num;
    /**
     * Holds BarrageEntity items; that class has no setters, so each item's values come from its
     * three-argument constructor.
     */
    private List<BarrageEntity> project_message_list_day;
    private String show_1831;
    private String province_name;
    /**
     * A list of plain strings; toString prints it through the list's own toString, for example [a,
     * b], with no quotes around items.
     */
    private List<String> teg_infor;

    @Override
    public String toString() {
        // Builds one line by concatenation: string fields are wrapped in single quotes, nested
        // records and lists are appended unquoted through their own toString, and a null prints as
        // the word null, quoted for strings, e.g. title='null'. The order does not follow the
        // declarations, id, industry_name, logo and show_1831_img are not printed, and the output
        // grows with every nested record and list element, so large pages give long strings.
        return "NewStandardPage{" +
                "industry_id='" + industry_id + '\'' +
                ", industry_child_id='" + industry_child_id + '\'' +
                ", title='" + title + '\'' +
                ", brand_name='" + brand_name + '\'' +
                ", project_introduce='" + project_introduce + '\'' +
                ", join_store='" + join_store + '\'' +
                ", product='" + product + '\'' +
                ", min_money='" + min_money + '\'' +
                ", max_money='" + max_money + '\'' +
                ", reg_time='" + reg_time + '\'' +
                ", paystate='" + paystate + '\'' +
                ", total_direct_store='" + total_direct_store + '\'' +
                ", message_num='" + message_num + '\'' +
                ", boss_saying=" + boss_saying +
                ", joiner_saying=" + joiner_saying +
                ", project_infor_expand=" + project_infor_expand +
                ", store_expand=" + store_expand +
                ", identification=" + identification +
                ", all_imgs_show=" + all_imgs_show +
                ", join_money=" + join_money +
                ", message_data=" + message_data +
                ", like=" + like +
                ", strategy=" + strategy +
                ", m_search_list_img='" + m_search_list_img + '\'' +
                ", project_collection='" + project_collection + '\'' +
                ", buildtime='" + buildtime + '\'' +
                ", tag='" + tag + '\'' +
                ", sum_money='" + sum_money + '\'' +
                ", franchise_fee='" + franchise_fee + '\'' +
                ", deposit='" + deposit + '\'' +
                ", equipment_fee='" + equipment_fee + '\'' +
                ", fee_num='" + fee_num + '\'' +
                ", project_message_list_day=" + project_message_list_day +
                ", show_1831='" + show_1831 + '\'' +
                ", province_name='" + province_name + '\'' +
                ", teg_infor=" + teg_infor +
                ", video_thumb='" + video_thumb + '\'' +
                ", video_url='" + video_url + '\'' +
                '}';
    }

    /**
     * Leaves all 42 fields null; afterwards only the six setter-backed fields can be filled
     * through this class.
     */
    public NewStandardPage() {
    }

    /**
     * Assigns its 36 arguments to the same-named fields in the order given, without checks or
     * copies. Most parameters are adjacent Strings, so swapping two, say min_money and max_money,
     * still compiles and stores them crosswise. The six setter-backed fields are not parameters
     * and stay null until their setters run.
     */
    public NewStandardPage(String industry_id, String industry_child_id, String title, String brand_name, String project_introduce, String join_store, String product, String min_money, String max_money, String reg_time, String paystate, String total_direct_store, String message_num, BossSayingEntity boss_saying, JoinerSayingEntity joiner_saying, ProjectInforExpandEntity project_infor_expand, StoreExpandEntity store_expand, IdentificationEntity identification, List<AllImageShowEntity> all_imgs_show, List<JoinMoneyEntity> join_money, List<MessageDataEntity> message_data, List<LikeEntity> like, List<StrategyEntity> strategy, String m_search_list_img, String project_collection, String buildtime, String tag, String sum_money, String franchise_fee, String deposit, String equipment_fee, String fee_num, List<BarrageEntity> project_message_list_day, String show_1831, String province_name, List<String> teg_infor) {
        this.industry_id = industry_id;
        this.industry_child_id = industry_child_id;
        this.title = title;
        this.brand_name = brand_name;
        this.project_introduce = project_introduce;
        this.join_store = join_store;
        this.product = product;
        this.min_money = min_money;
        this.max_money = max_money;
        this.reg_time = reg_time;
        this.paystate = paystate;
        this.total_direct_store = total_direct_store;
        this.message_num = message_num;
        this.boss_saying = boss_saying;
        this.joiner_saying = joiner_saying;
        this.project_infor_expand = project_infor_expand;
        this.store_expand = store_expand;
        this.identification = identification;
        this.all_imgs_show = all_imgs_show;
        this.join_money = join_money;
        this.message_data = message_data;
        this.like = like;
        this.strategy = strategy;
        this.m_search_list_img = m_search_list_img;
        this.project_collection = project_collection;
        this.buildtime = buildtime;
        this.tag = tag;
        this.sum_money = sum_money;
        this.franchise_fee = franchise_fee;
        this.deposit = deposit;
        this.equipment_fee = equipment_fee;
        this.fee_num = fee_num;
        this.project_message_list_day = project_message_list_day;
        this.show_1831 = show_1831;
        this.province_name = province_name;
        this.teg_infor = teg_infor;
    }

    /**
     * Each of the six setters stores the value as given, null included, and may be called at any
     * time, before or after the other fields were filled.
     */
    public String getShow_1831_img() {
        return show_1831_img;
    }

    public void setShow_1831_img(String show_1831_img) {
        this.show_1831_img = show_1831_img;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideo_thumb() {
        return video_thumb;
    }

    public void setVideo_thumb(String video_thumb) {
        this.video_thumb = video_thumb;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    /**
     * Getters return the stored reference unchanged; a field never set reads as null.
     */
    public String getIndustry_id() {
        return industry_id;
    }

    public String getIndustry_child_id() {
        return industry_child_id;
    }

    public String getTitle() {
        return title;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getProject_introduce() {
        return project_introduce;
    }

    public String getJoin_store() {
        return join_store;
    }

    public String getProduct() {
        return product;
    }

    public String getMin_money() {
        return min_money;
    }

    public String getMax_money() {
        return max_money;
    }

    public String getReg_time() {
        return reg_time;
    }

    public String getPaystate() {
        return paystate;
    }

    public String getTotal_direct_store() {
        return total_direct_store;
    }

    public String getMessage_num() {
        return message_num;
    }

    public BossSayingEntity getBoss_saying() {
        return boss_saying;
    }

    public JoinerSayingEntity getJoiner_saying() {
        return joiner_saying;
    }

    public ProjectInforExpandEntity getProject_infor_expand() {
        return project_infor_expand;
    }

    public StoreExpandEntity getStore_expand() {
        return store_expand;
    }

    public IdentificationEntity getIdentification() {
        return identification;
    }

    public List<AllImageShowEntity> getAll_imgs_show() {
        return all_imgs_show;
    }

    public List<JoinMoneyEntity> getJoin_money() {
        return join_money;
    }

    public List<MessageDataEntity> getMessage_data() {
        return message_data;
    }

    public List<LikeEntity> getLike() {
        return like;
    }

    public List<StrategyEntity> getStrategy() {
        return strategy;
    }

    public String getM_search_list_img() {
        return m_search_list_img;
    }

    public String getProject_collection() {
        return project_collection;
    }

    public String getBuildtime() {
        return buildtime;
    }

    public String getTag() {
        return tag;
    }

    public String getSum_money() {
        return sum_money;
    }

    public String getFranchise_fee() {
        return franchise_fee;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getEquipment_fee() {
        return equipment_fee;
    }

    public String getFee_num() {
        return fee_num;
    }

    public List<BarrageEntity> getProject_message_list_day() {
        return project_message_list_day;
    }

    public String getShow_1831() {
        return show_1831;
    }

    public String getProvince_name() {
        return province_name;
    }

    public List<String> getTeg_infor() {
        return teg_infor;
    }

    /**
     * Top-level logo, distinct from the logo fields inside JoinerSayingEntity and
     * BossSayingEntity.
     */
    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Item type of project_message_list_day. It has no setters, so its three values come from the
     * three-argument constructor; the no-arg constructor leaves all three null.
     */
    public static class BarrageEntity implements Serializable {
        private String publish_time;
        private String realname;
        private String nickname;

        public BarrageEntity() {
        }

        /**
         * Takes publish_time, realname, nickname in that order; all are Strings, so a swapped call
         * compiles.
         */
        public BarrageEntity(String publish_time, String realname, String nickname) {
            this.publish_time = publish_time;
            this.realname = realname;
            this.nickname = nickname;
        }


        public String getPublish_time() {
            return publish_time;
        }

        public String getRealname() {
            return realname;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Prints all three fields, each single-quoted.
         */
        @Override
        public String toString() {
            return "BarrageEntity{" +
                    "publish_time='" + publish_time + '\'' +
                    ", realname='" + realname + '\'' +
                    ", nickname='" + nickname + '\'' +
                    '}';
        }
    }

    /**
     * Element type of strategy. All ten values are Strings, hits and article_collect included, so
     * counts need parsing before arithmetic; within this class only the ten-argument constructor
     * sets them.
     */
    public static class StrategyEntity implements Serializable {
        private String article_id;
        private String label;
        private String title;
        private String descriptions;
        private String thumb;
        private String username;
        private String user_pic;
        private String article_collect;
        private String hits;
        private String comment;

        public String getLabel() {
            return label;
        }

        public String getArticle_id() {
            return article_id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescriptions() {
            return descriptions;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUsername() {
            return username;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public String getArticle_collect() {
            return article_collect;
        }

        public String getHits() {
            return hits;
        }

        public String getComment() {
            return comment;
        }

        public StrategyEntity() {
        }

        /**
         * Positional, in the order article_id, label, title, descriptions, thumb, username,
         * user_pic, article_collect, hits, comment; values are stored unchecked.
         */
        public StrategyEntity(String article_id, String label, String title, String descriptions, String thumb, String username, String user_pic, String article_collect, String hits, String comment) {
            this.article_id = article_id;
            this.label = label;
            this.title = title;
            this.descriptions = descriptions;
            this.thumb = thumb;
            this.username = username;
            this.user_pic = user_pic;
            this.article_collect = article_collect;
            this.hits = hits;
            this.comment = comment;
        }

        /**
         * Prints all ten fields single-quoted, in declaration order.
         */
        @Override
        public String toString() {
            return "StrategyEntity{" +
                    "article_id='" + article_id + '\'' +
                    ", label='" + label + '\'' +
                    ", title='" + title + '\'' +
                    ", descriptions='" + descriptions + '\'' +
                    ", thumb='" + thumb + '\'' +
                    ", username='" + username + '\'' +
                    ", user_pic='" + user_pic + '\'' +
                    ", article_collect='" + article_collect + '\'' +
                    ", hits='" + hits + '\'' +
                    ", comment='" + comment + '\'' +
                    '}';
        }
    }

    /**
     * Held singly in the page's identification field. Its join_store is its own value, separate
     * from the page's top-level join_store, and all ten fields come from the constructor only.
     */
    public static class IdentificationEntity implements Serializable {
        private String certified_time;
        private String brand_info;
        private String join_store;
        private String site;
        private String train;
        private String motion;
        private String ps_img;
        private String ps_gender;
        private String ps_describe;
        private String ps_name;

        public String getCertified_time() {
            return certified_time;
        }

        public String getBrand_info() {
            return brand_info;
        }

        public String getJoin_store() {
            return join_store;
        }

        public String getSite() {
            return site;
        }

        public String getTrain() {
            return train;
        }

        public String getMotion() {
            return motion;
        }

        public String getPs_img() {
            return ps_img;
        }

        public String getPs_gender() {
            return ps_gender;
        }

        public String getPs_describe() {
            return ps_describe;
        }

        public String getPs_name() {
            return ps_name;
        }

        public IdentificationEntity() {
        }

        public IdentificationEntity(String certified_time, String brand_info, String join_store, String site, String train, String motion, String ps_img, String ps_gender, String ps_describe, String ps_name) {
            this.certified_time = certified_time;
            this.brand_info = brand_info;
            this.join_store = join_store;
            this.site = site;
            this.train = train;
            this.motion = motion;
            this.ps_img = ps_img;
            this.ps_gender = ps_gender;
            this.ps_describe = ps_describe;
            this.ps_name = ps_name;
        }

        /**
         * Prints every field except ps_img.
         */
        @Override
        public String toString() {
            return "IdentificationEntity{" +
                    "certified_time='" + certified_time + '\'' +
                    ", brand_info='" + brand_info + '\'' +
                    ", join_store='" + join_store + '\'' +
                    ", site='" + site + '\'' +
                    ", train='" + train + '\'' +
                    ", motion='" + motion + '\'' +
                    ", ps_gender='" + ps_gender + '\'' +
                    ", ps_describe='" + ps_describe + '\'' +
                    ", ps_name='" + ps_name + '\'' +
                    '}';
        }
    }

    /**
     * Element type of like. Several names repeat top-level page fields (brand_name, min_money,
     * max_money, join_store, total_direct_store, tag, message_num, m_search_list_img), but each
     * item keeps its own values and nothing here ties them to the page's.
     */
    public static class LikeEntity implements Serializable {
        private String project_id;
        private String m_search_list_img;
        private String brand_name;
        private String message_num;
        private String min_money;
        private String max_money;
        private String join_store;
        private String total_direct_store;
        private String tag;
        private String resemble;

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

        public String getTag() {
            return tag;
        }

        public String getResemble() {
            return resemble;
        }

        public LikeEntity() {
        }

        /**
         * Ten String parameters in field order; nulls and swapped values are stored as passed.
         */
        public LikeEntity(String project_id, String m_search_list_img, String brand_name, String message_num, String min_money, String max_money, String join_store, String total_direct_store, String tag, String resemble) {
            this.project_id = project_id;
            this.m_search_list_img = m_search_list_img;
            this.brand_name = brand_name;
            this.message_num = message_num;
            this.min_money = min_money;
            this.max_money = max_money;
            this.join_store = join_store;
            this.total_direct_store = total_direct_store;
            this.tag = tag;
            this.resemble = resemble;
        }

        /**
         * Prints all ten fields in declaration order.
         */
        @Override
        public String toString() {
            return "LikeEntity{" +
                    "project_id='" + project_id + '\'' +
                    ", m_search_list_img='" + m_search_list_img + '\'' +
                    ", brand_name='" + brand_name + '\'' +
                    ", message_num='" + message_num + '\'' +
                    ", min_money='" + min_money + '\'' +
                    ", max_money='" + max_money + '\'' +
                    ", join_store='" + join_store + '\'' +
                    ", total_direct_store='" + total_direct_store + '\'' +
                    ", tag='" + tag + '\'' +
                    ", resemble='" + resemble + '\'' +
                    '}';
        }
    }

    /**
     * Element type of message_data. comeShow and userLogo are camelCase while the other four
     * fields use underscores, so code that refers to fields by name must use these exact
     * spellings.
     */
    public static class MessageDataEntity implements Serializable {
        private String content;
        private String time;
        private String realname;
        private String reply_content;
        private String comeShow;
        private String userLogo;

        /**
         * Declared before the getters but works like the others: all six fields, single-quoted, in
         * declaration order.
         */
        @Override
        public String toString() {
            return "MessageDataEntity{" +
                    "content='" + content + '\'' +
                    ", time='" + time + '\'' +
                    ", realname='" + realname + '\'' +
                    ", reply_content='" + reply_content + '\'' +
                    ", comeShow='" + comeShow + '\'' +
                    ", userLogo='" + userLogo + '\'' +
                    '}';
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getRealname() {
            return realname;
        }

        public String getReply_content() {
            return reply_content;
        }

        public String getComeShow() {
            return comeShow;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public MessageDataEntity() {
        }

        /**
         * Six positional Strings, content first and userLogo last, stored as given.
         */
        public MessageDataEntity(String content, String time, String realname, String reply_content, String comeShow, String userLogo) {
            this.content = content;
            this.time = time;
            this.realname = realname;
            this.reply_content = reply_content;
            this.comeShow = comeShow;
            this.userLogo = userLogo;
        }
    }

    /**
     * Element type of join_money: one named fee with two bounds. The constructor takes fee_upper
     * before fee_lower, the reverse of the page constructor's min_money, max_money order, so new
     * JoinMoneyEntity("5", "10", name) stores 5 as the upper bound; nothing checks that upper is
     * not below lower.
     */
    public static class JoinMoneyEntity implements Serializable {
        private String fee_upper;
        private String fee_lower;
        private String fee_name;

        public String getFee_upper() {
            return fee_upper;
        }

        public String getFee_lower() {
            return fee_lower;
        }

        public String getFee_name() {
            return fee_name;
        }

        public JoinMoneyEntity() {
        }

        public JoinMoneyEntity(String fee_upper, String fee_lower, String fee_name) {
            this.fee_upper = fee_upper;
            this.fee_lower = fee_lower;
            this.fee_name = fee_name;
        }

        @Override
        public String toString() {
            return "JoinMoneyEntity{" +
                    "fee_upper='" + fee_upper + '\'' +
                    ", fee_lower='" + fee_lower + '\'' +
                    ", fee_name='" + fee_name + '\'' +
                    '}';
        }
    }

    /**
     * Element type of all_imgs_show, and the only nested class with setters, so an item can be
     * created empty and filled in later; tid and pic_add start null.
     */
    public static class AllImageShowEntity implements Serializable {
        private String tid;
        private String pic_add;

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setPic_add(String pic_add) {
            this.pic_add = pic_add;
        }

        public String getTid() {
            return tid;
        }

        public String getPic_add() {
            return pic_add;
        }

        public AllImageShowEntity() {
        }

        public AllImageShowEntity(String tid, String pic_add) {
            this.tid = tid;
            this.pic_add = pic_add;
        }

        /**
         * Prints both fields single-quoted.
         */
        @Override
        public String toString() {
            return "AllImageShowEntity{" +
                    "tid='" + tid + '\'' +
                    ", pic_add='" + pic_add + '\'' +
                    '}';
        }
    }

    /**
     * Wraps a single string, expand_plan; code that reads the plan goes through the page's
     * getStore_expand(), which can return null.
     */
    public static class StoreExpandEntity implements Serializable {
        private String expand_plan;

        public String getExpand_plan() {
            return expand_plan;
        }

        public StoreExpandEntity() {
        }

        public StoreExpandEntity(String expand_plan) {
            this.expand_plan = expand_plan;
        }

        @Override
        public String toString() {
            return "StoreExpandEntity{" +
                    "expand_plan='" + expand_plan + '\'' +
                    '}';
        }
    }

    /**
     * Held in project_infor_expand. Its product is independent of the page's top-level product
     * field; the two are set by different constructors.
     */
    public static class ProjectInforExpandEntity implements Serializable {
        private String cooperation_project;
        private String scale;
        private String introduction;
        private String product;
        private String store_img;
        private String brand_logo;

        public String getCooperation_project() {
            return cooperation_project;
        }

        public String getScale() {
            return scale;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getProduct() {
            return product;
        }

        public String getStore_img() {
            return store_img;
        }

        public String getBrand_logo() {
            return brand_logo;
        }

        public ProjectInforExpandEntity() {
        }

        public ProjectInforExpandEntity(String cooperation_project, String scale, String introduction, String product, String store_img, String brand_logo) {
            this.cooperation_project = cooperation_project;
            this.scale = scale;
            this.introduction = introduction;
            this.product = product;
            this.store_img = store_img;
            this.brand_logo = brand_logo;
        }

        @Override
        public String toString() {
            return "ProjectInforExpandEntity{" +
                    "cooperation_project='" + cooperation_project + '\'' +
                    ", scale='" + scale + '\'' +
                    ", introduction='" + introduction + '\'' +
                    ", product='" + product + '\'' +
                    ", store_img='" + store_img + '\'' +
                    ", brand_logo='" + brand_logo + '\'' +
                    '}';
        }
    }

    /**
     * Held in joiner_saying. The name field is spelled Joiner_name with a capital J and read
     * through getJoiner_name; renaming it means changing the field, getter, constructor and
     * toString together.
     */
    public static class JoinerSayingEntity implements Serializable {
        private String Joiner_name;
        private String profession_income;
        private String opening_time;
        private String join_city;
        private String address;
        private String self_evaluation;
        private String logo;

        public String getJoiner_name() {
            return Joiner_name;
        }

        public String getProfession_income() {
            return profession_income;
        }

        public String getOpening_time() {
            return opening_time;
        }

        public String getJoin_city() {
            return join_city;
        }

        public String getAddress() {
            return address;
        }

        public String getSelf_evaluation() {
            return self_evaluation;
        }

        public String getLogo() {
            return logo;
        }

        public JoinerSayingEntity() {
        }

        /**
         * The first parameter, s, is stored in Joiner_name; the rest match their fields by name
         * and are stored in order.
         */
        public JoinerSayingEntity(String s,  String profession_income, String opening_time, String join_city, String address, String self_evaluation, String logo) {
            Joiner_name = s;
            this.profession_income = profession_income;
            this.opening_time = opening_time;
            this.join_city = join_city;
            this.address = address;
            this.self_evaluation = self_evaluation;
            this.logo = logo;
        }

        /**
         * Prints all seven fields single-quoted, Joiner_name first.
         */
        @Override
        public String toString() {
            return "JoinerSayingEntity{" +
                    "Joiner_name='" + Joiner_name + '\'' +
                    ", profession_income='" + profession_income + '\'' +
                    ", opening_time='" + opening_time + '\'' +
                    ", join_city='" + join_city + '\'' +
                    ", address='" + address + '\'' +
                    ", self_evaluation='" + self_evaluation + '\'' +
                    ", logo='" + logo + '\'' +
                    '}';
        }
    }

    /**
     * Held in the page's boss_saying field, and itself has a String field also named boss_saying,
     * so page.getBoss_saying().getBoss_saying() reads that text; if the first getter returns null,
     * the second call throws NullPointerException.
     */
    public static class BossSayingEntity implements Serializable {
        private String founder_name;
        private String founder_birthplace;
        private String founder_birth;
        private String founder_character;
        private String self_evaluation;
        private String work_experience;
        private String boss_saying;
        private String logo;

        public String getFounder_name() {
            return founder_name;
        }

        public String getFounder_birthplace() {
            return founder_birthplace;
        }

        public String getFounder_birth() {
            return founder_birth;
        }

        public String getFounder_character() {
            return founder_character;
        }

        public String getSelf_evaluation() {
            return self_evaluation;
        }

        public String getWork_experience() {
            return work_experience;
        }

        public String getBoss_saying() {
            return boss_saying;
        }

        public String getLogo() {
            return logo;
        }

        public BossSayingEntity() {
        }

        /**
         * Eight positional Strings in declaration order, stored as given.
         */
        public BossSayingEntity(String founder_name, String founder_birthplace, String founder_birth, String founder_character, String self_evaluation, String work_experience, String boss_saying, String logo) {
            this.founder_name = founder_name;
            this.founder_birthplace = founder_birthplace;
            this.founder_birth = founder_birth;
            this.founder_character = founder_character;
            this.self_evaluation = self_evaluation;
            this.work_experience = work_experience;
            this.boss_saying = boss_saying;
            this.logo = logo;
        }

        /**
         * Prints all eight fields single-quoted.
         */
        @Override
        public String toString() {
            return "BossSayingEntity{" +
                    "founder_name='" + founder_name + '\'' +
                    ", founder_birthplace='" + founder_birthplace + '\'' +
                    ", founder_birth='" + founder_birth + '\'' +
                    ", founder_character='" + founder_character + '\'' +
                    ", self_evaluation='" + self_evaluation + '\'' +
                    ", work_experience='" + work_experience + '\'' +
                    ", boss_saying='" + boss_saying + '\'' +
                    ", logo='" + logo + '\'' +
                    '}';
        }
    }
}

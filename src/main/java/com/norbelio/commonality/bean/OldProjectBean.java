/*
 * Holds one project record as a flat, serializable set of String fields plus typed lists of nested
 * records, and carries no logic beyond storing and returning values. Data enters either through
 * the no-argument constructor followed by setters, or through the positional constructor. That
 * constructor fills every field except honor and company_introduction, which are public and set on
 * their own. Each getter hands back the field as stored and each setter overwrites it, so list
 * instances are shared by reference with whoever supplied or read them. Values such as min_money,
 * total_store and add_time stay as text; no method parses, trims or checks them.
 */
package com.norbelio.commonality.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Among Object's methods only toString is overridden, so equals and hashCode fall back to
 * identity: two beans with the same id are unequal and count as separate keys in a HashMap or
 * HashSet. No serialVersionUID is declared, so Java computes one from the class structure; adding,
 * removing or retyping a field changes it, and streams written before the change then fail to read
 * back with InvalidClassException. Writing a bean also throws NotSerializableException if any list
 * holds an element whose class does not implement Serializable.
 */
public class OldProjectBean implements Serializable {
	/**
	 * One of the two fields toString prints; nothing in the bean requires it to be non-null,
	 * non-empty or unique.
	 */
	private String id;
	/**
	 * company_id sits in the same bean as the project fields and the later company fields such as
	 * company_name, legal and landline; no setter links or validates them against each other.
	 */
	private String company_id;
	private String tid;
	private String aid;
	private String uid;
	private String vid;
	private String did;
	private String nid;
	/**
	 * industry_id and industry_child_id are kept apart from industry_name and industry_child_name
	 * further down; setting an id never updates the matching name, so a caller that changes one
	 * must set the other itself.
	 */
	private String industry_id;
	private String industry_child_id;
	/**
	 * Any text is accepted, including empty or non-numeric values; no range is enforced, so a
	 * reader that expects a number must handle parse failures itself.
	 */
	private String star_level;
	private String logo;
	private String title;
	private String brand_name;
	private String english_name;
	private String birthplace;
	private String project_introduce;
	private String buildtime;
	private String product;
	private String basic_money;
	private String basic_para;
	private String join_status;
	/**
	 * total_store, join_store and total_direct_store are three unrelated Strings to this class;
	 * nothing checks that they agree, so join_store "5" alongside total_store "3" is stored
	 * without complaint.
	 */
	private String total_store;
	private String join_store;
	//选址区域
	private String join_area;
	//年营业额
	private String year_money;
	private String shop_condition;
	/**
	 * min_money and max_money are text, so ordering them without parsing is lexicographic:
	 * "9".compareTo("10") is positive because '9' sorts after '1'. No check here keeps min_money
	 * at or below max_money.
	 */
	private String min_money;
	private String max_money;
	private String join_service;
	private String rate_of_return;
	private String return_time;
	private String bussiness_model;
	private String develop_model;
	private String confortable_people;
	/**
	 * Contact fields from combiner through postal_code are stored exactly as given; no format is
	 * checked, so an email of "abc" or a telephone with spaces passes through unchanged.
	 */
	private String combiner;
	private String telephone;
	private String email;
	//传真号
	private String fax;
	private String qq;
	private String msn;
	private String postal_code;
	//项目级别
	private String level;
	/**
	 * uptime, update_time and pub_time are text with no enforced format; sorting them as Strings
	 * matches time order only when every value uses the same zero-padded layout, otherwise "9:00"
	 * sorts after "10:00".
	 */
	private String uptime;
	//修改时间
	private String update_time;
	private String pub_time;
	private String fourtel;
	private String newpoint;
	private String join_infor;
	//公司省
	private String province;
	private String city;
	private String area;
	//公司地址
	private String address;
	private String com_url;
	private String company_com_url;
	private String ur_txtime;
	private String ur_ggy;
	//开店时间
	private String start_time;
	/**
	 * ishavepass, and later isoverseas, ispay, isdel, isbrand and isimport, are Strings rather
	 * than booleans, so tests must compare text. Null, empty and any unexpected value can all be
	 * stored, and each reader has to decide how those cases are treated.
	 */
	private String ishavepass;
	private String mobel_num;
	private String latime;
	private String creatnum;
	private String cynum;
	private String cynums;
	private String subids;
	private String bbstypeid;
	private String isoverseas;
	private String ispay;
	//是否被删除
	private String isdel;
	private String isbrand;
	private String viewtime;
	/**
	 * search_key is set independently of title, keyword and the title, brand and product
	 * search-key fields below; none of them is derived from another inside this class.
	 */
	private String search_key;
	private String paytime;
	private String project_info;
	//点赞数
	private String point;
	private String tradeMark;
	private String keyword;
	private String summary;
	private String orders_model;
	private String company_name;
	private String company_english_name;
	private String enterprise_type;
	//注册金额
	private String register_money;
	private String reg_time;
	private String introduce;
	private String company_buildtime;
	//工商注册号
	private String commercial_num;
	//税务登记号
	private String tax_registration_num;
	//组织机构代码
	private String organizational_num;
	//法人
	private String legal;
	//公司座机
	private String landline;
	private String status;
	private String selluser;
	//付费状态
	private String paystate;
	private String total_direct_store;
	//项目建立时间
	private String add_time;
	private String is_show_quick_reply_tips_layer;
	private String oid;
	//显示风格
	private String display_style;
	private String show_year_start;
	/**
	 * Stored as plain text with no format check, so any string, empty or null is accepted.
	 */
	private String ip;
	private String search_list_img;
	/**
	 * ratting_value, ratting and score_value are three separate Strings; setting one leaves the
	 * others unchanged.
	 */
	private String ratting_value;
	private String ratting;
	/**
	 * quanpin and shoupin are not computed from title or brand_name here; they hold whatever the
	 * caller sets, and stay null if never set.
	 */
	private String quanpin;
	private String shoupin;
	private String title_search_key;
	private String brand_name_search_key;
	private String brand_name_pinyin_search_key;
	private String product_search_key;
	private String isimport;
	/**
	 * message_num, month_message_num and messageNum are distinct fields with separate accessors; a
	 * value written through one is not reflected in the others.
	 */
	private String message_num;
	private String social_credit;
	private String m_search_list_img;
	//月留言数
	private String month_message_num;
	private String page_type;
	private String import_time;
	//行业名称
	private String industry_name;
	//子行业名称
	private String industry_child_name;
	private String score_value;
	/**
	 * This list belongs to each instance, and its setter replaces it for that bean only. Java
	 * serialization writes it with the bean. The constructor does not set it.
	 */
	public List<NewCompanyIntroduction> company_introduction;

	/**
	 * Each list field starts as null under the no-argument constructor, and the positional
	 * constructor stores whatever list it receives, null included, so readers should expect null
	 * as well as empty lists.
	 */
	private List<NewChecked> checked;

	private List<NewSuccessfulCase> successful_case;

	private List<NewAllImgsShow> all_imgs_show;

	private List<NewJoinFeeText> join_fee_text;

	private List<NewJoinConditionText> join_condition_text;

	private List<NewJoinMoney> join_money;

	private List<NewJoinGoodness> join_goodness;

	/**
	 * Like the other lists, stores holds the caller's own List instance, so elements added to that
	 * list elsewhere appear here too.
	 */
	private List<NewStores> stores;

	/**
	 * Same rules as company_introduction: held per instance, carried through serialization and
	 * not set by the constructor.
	 */
	public List<NewHonor> honor;

	//所有图片数量
	private String img_all_count;
	//留言数据
	private List<NewMessageData> message_data;
	/**
	 * Camel-case sibling of message_num; JavaBeans introspection sees them as two properties,
	 * messageNum and message_num, holding independent values.
	 */
	private String messageNum;

	/**
	 * Leaves every field null, lists included, so a bean built this way must be filled through
	 * setters or the public fields before readers can expect any value. Java deserialization does
	 * not run this constructor; it restores fields from the stream instead.
	 */
	public OldProjectBean() {
	}

	/**
	 * Arguments are positional and nearly all String, so swapping two of them still compiles and
	 * silently stores values in the wrong fields. Keep every call site in exactly this order when
	 * a field is added or removed. honor and company_introduction are not parameters.
	 */
	public OldProjectBean(String id, String company_id, String tid, String aid, String uid,
						  String vid, String did, String nid, String industry_id, String industry_child_id,
						  String star_level, String logo, String title, String brand_name, String english_name,
						  String birthplace, String project_introduce, String buildtime, String product, String basic_money,
						  String basic_para, String join_status, String total_store, String join_store, String join_area,
						  String year_money, String shop_condition, String min_money, String max_money, String join_service,
						  String rate_of_return, String return_time, String bussiness_model, String develop_model,
						  String confortable_people, String combiner, String telephone, String email, String fax, String qq,
						  String msn, String postal_code, String level, String uptime, String update_time, String pub_time,
						  String fourtel, String newpoint, String join_infor, String province, String city, String area,
						  String address, String com_url, String company_com_url, String ur_txtime, String ur_ggy,
						  String start_time, String ishavepass, String mobel_num, String latime, String creatnum,
						  String cynum, String cynums, String subids, String bbstypeid, String isoverseas, String ispay,
						  String isdel, String isbrand, String viewtime, String search_key, String paytime,
						  String project_info, String point, String tradeMark, String keyword, String summary,
						  String orders_model, String company_name, String company_english_name, String enterprise_type,
						  String register_money, String reg_time, String introduce, String company_buildtime,
						  String commercial_num, String tax_registration_num, String organizational_num, String legal,
						  String landline, String status, String selluser, String paystate, String total_direct_store,
						  String add_time, String is_show_quick_reply_tips_layer, String oid, String display_style,
						  String show_year_start, String ip, String search_list_img, String ratting_value, String ratting,
						  String quanpin, String shoupin, String title_search_key, String brand_name_search_key,
						  String brand_name_pinyin_search_key, String product_search_key, String isimport, String message_num,
						  String social_credit, String m_search_list_img, String month_message_num, String page_type,
						  String import_time, String industry_name, String industry_child_name, String score_value,
						  List<NewChecked> checked, List<NewSuccessfulCase> successful_case, List<NewAllImgsShow> all_imgs_show,
						  List<NewJoinFeeText> join_fee_text, List<NewJoinConditionText> join_condition_text,
						  List<NewJoinMoney> join_money, List<NewJoinGoodness> join_goodness, List<NewStores> stores,
						  String img_all_count, List<NewMessageData> message_data, String messageNum) {
		// Each parameter is assigned to the field of the same name in declaration order, without
		// checks; String values need no copy because Strings are immutable, and null arguments are
		// stored as null.
		this.id = id;
		this.company_id = company_id;
		this.tid = tid;
		this.aid = aid;
		this.uid = uid;
		this.vid = vid;
		this.did = did;
		this.nid = nid;
		this.industry_id = industry_id;
		this.industry_child_id = industry_child_id;
		this.star_level = star_level;
		this.logo = logo;
		this.title = title;
		this.brand_name = brand_name;
		this.english_name = english_name;
		this.birthplace = birthplace;
		this.project_introduce = project_introduce;
		this.buildtime = buildtime;
		this.product = product;
		this.basic_money = basic_money;
		this.basic_para = basic_para;
		this.join_status = join_status;
		this.total_store = total_store;
		this.join_store = join_store;
		this.join_area = join_area;
		this.year_money = year_money;
		this.shop_condition = shop_condition;
		this.min_money = min_money;
		this.max_money = max_money;
		this.join_service = join_service;
		this.rate_of_return = rate_of_return;
		this.return_time = return_time;
		this.bussiness_model = bussiness_model;
		this.develop_model = develop_model;
		this.confortable_people = confortable_people;
		this.combiner = combiner;
		this.telephone = telephone;
		this.email = email;
		this.fax = fax;
		this.qq = qq;
		this.msn = msn;
		this.postal_code = postal_code;
		this.level = level;
		this.uptime = uptime;
		this.update_time = update_time;
		this.pub_time = pub_time;
		this.fourtel = fourtel;
		this.newpoint = newpoint;
		this.join_infor = join_infor;
		this.province = province;
		this.city = city;
		this.area = area;
		this.address = address;
		this.com_url = com_url;
		this.company_com_url = company_com_url;
		this.ur_txtime = ur_txtime;
		this.ur_ggy = ur_ggy;
		this.start_time = start_time;
		this.ishavepass = ishavepass;
		this.mobel_num = mobel_num;
		this.latime = latime;
		this.creatnum = creatnum;
		this.cynum = cynum;
		this.cynums = cynums;
		this.subids = subids;
		this.bbstypeid = bbstypeid;
		this.isoverseas = isoverseas;
		this.ispay = ispay;
		this.isdel = isdel;
		this.isbrand = isbrand;
		this.viewtime = viewtime;
		this.search_key = search_key;
		this.paytime = paytime;
		this.project_info = project_info;
		this.point = point;
		this.tradeMark = tradeMark;
		this.keyword = keyword;
		this.summary = summary;
		this.orders_model = orders_model;
		this.company_name = company_name;
		this.company_english_name = company_english_name;
		this.enterprise_type = enterprise_type;
		this.register_money = register_money;
		this.reg_time = reg_time;
		this.introduce = introduce;
		this.company_buildtime = company_buildtime;
		this.commercial_num = commercial_num;
		this.tax_registration_num = tax_registration_num;
		this.organizational_num = organizational_num;
		this.legal = legal;
		this.landline = landline;
		this.status = status;
		this.selluser = selluser;
		this.paystate = paystate;
		this.total_direct_store = total_direct_store;
		this.add_time = add_time;
		this.is_show_quick_reply_tips_layer = is_show_quick_reply_tips_layer;
		this.oid = oid;
		this.display_style = display_style;
		this.show_year_start = show_year_start;
		this.ip = ip;
		this.search_list_img = search_list_img;
		this.ratting_value = ratting_value;
		this.ratting = ratting;
		this.quanpin = quanpin;
		this.shoupin = shoupin;
		this.title_search_key = title_search_key;
		this.brand_name_search_key = brand_name_search_key;
		this.brand_name_pinyin_search_key = brand_name_pinyin_search_key;
		this.product_search_key = product_search_key;
		this.isimport = isimport;
		this.message_num = message_num;
		this.social_credit = social_credit;
		this.m_search_list_img = m_search_list_img;
		this.month_message_num = month_message_num;
		this.page_type = page_type;
		this.import_time = import_time;
		this.industry_name = industry_name;
		this.industry_child_name = industry_child_name;
		this.score_value = score_value;
		// The eight list parameters, and message_data below, are stored by reference with no copy
		// and no null check, so a caller that later clears its own list also empties this bean's
		// list.
		this.checked = checked;
		this.successful_case = successful_case;
		this.all_imgs_show = all_imgs_show;
		this.join_fee_text = join_fee_text;
		this.join_condition_text = join_condition_text;
		this.join_money = join_money;
		this.join_goodness = join_goodness;
		this.stores = stores;
		this.img_all_count = img_all_count;
		this.message_data = message_data;
		this.messageNum = messageNum;
	}

	public String getId() {
		return id;
	}

	/**
	 * Accepts null or empty text; toString then shows id='null' for null or id='' for an empty
	 * string.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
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

	public String getStar_level() {
		return star_level;
	}

	public void setStar_level(String star_level) {
		this.star_level = star_level;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Changes only title; title_search_key, quanpin and shoupin keep their old values, so a caller
	 * that edits the title must reset those too if they are meant to match it.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getEnglish_name() {
		return english_name;
	}

	public void setEnglish_name(String english_name) {
		this.english_name = english_name;
	}

	public String getBirthplace() {
		return birthplace;
	}

	public void setBirthplace(String birthplace) {
		this.birthplace = birthplace;
	}

	public String getProject_introduce() {
		return project_introduce;
	}

	public void setProject_introduce(String project_introduce) {
		this.project_introduce = project_introduce;
	}

	public String getBuildtime() {
		return buildtime;
	}

	public void setBuildtime(String buildtime) {
		this.buildtime = buildtime;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getBasic_money() {
		return basic_money;
	}

	public void setBasic_money(String basic_money) {
		this.basic_money = basic_money;
	}

	public String getBasic_para() {
		return basic_para;
	}

	public void setBasic_para(String basic_para) {
		this.basic_para = basic_para;
	}

	public String getJoin_status() {
		return join_status;
	}

	public void setJoin_status(String join_status) {
		this.join_status = join_status;
	}

	public String getTotal_store() {
		return total_store;
	}

	public void setTotal_store(String total_store) {
		this.total_store = total_store;
	}

	public String getJoin_store() {
		return join_store;
	}

	public void setJoin_store(String join_store) {
		this.join_store = join_store;
	}

	public String getJoin_area() {
		return join_area;
	}

	public void setJoin_area(String join_area) {
		this.join_area = join_area;
	}

	public String getYear_money() {
		return year_money;
	}

	public void setYear_money(String year_money) {
		this.year_money = year_money;
	}

	public String getShop_condition() {
		return shop_condition;
	}

	public void setShop_condition(String shop_condition) {
		this.shop_condition = shop_condition;
	}

	/**
	 * Returns the raw text; to compare with getMax_money a caller must parse both, and
	 * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text such as
	 * "5k".
	 */
	public String getMin_money() {
		return min_money;
	}

	public void setMin_money(String min_money) {
		this.min_money = min_money;
	}

	public String getMax_money() {
		return max_money;
	}

	public void setMax_money(String max_money) {
		this.max_money = max_money;
	}

	public String getJoin_service() {
		return join_service;
	}

	public void setJoin_service(String join_service) {
		this.join_service = join_service;
	}

	public String getRate_of_return() {
		return rate_of_return;
	}

	public void setRate_of_return(String rate_of_return) {
		this.rate_of_return = rate_of_return;
	}

	public String getReturn_time() {
		return return_time;
	}

	public void setReturn_time(String return_time) {
		this.return_time = return_time;
	}

	public String getBussiness_model() {
		return bussiness_model;
	}

	public void setBussiness_model(String bussiness_model) {
		this.bussiness_model = bussiness_model;
	}

	public String getDevelop_model() {
		return develop_model;
	}

	public void setDevelop_model(String develop_model) {
		this.develop_model = develop_model;
	}

	public String getConfortable_people() {
		return confortable_people;
	}

	public void setConfortable_people(String confortable_people) {
		this.confortable_people = confortable_people;
	}

	public String getCombiner() {
		return combiner;
	}

	public void setCombiner(String combiner) {
		this.combiner = combiner;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getMsn() {
		return msn;
	}

	public void setMsn(String msn) {
		this.msn = msn;
	}

	public String getPostal_code() {
		return postal_code;
	}

	public void setPostal_code(String postal_code) {
		this.postal_code = postal_code;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getUptime() {
		return uptime;
	}

	public void setUptime(String uptime) {
		this.uptime = uptime;
	}

	public String getUpdate_time() {
		return update_time;
	}

	/**
	 * Nothing in the bean stamps this field automatically; calls to other setters leave
	 * update_time at its previous value.
	 */
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getPub_time() {
		return pub_time;
	}

	public void setPub_time(String pub_time) {
		this.pub_time = pub_time;
	}

	public String getFourtel() {
		return fourtel;
	}

	public void setFourtel(String fourtel) {
		this.fourtel = fourtel;
	}

	public String getNewpoint() {
		return newpoint;
	}

	public void setNewpoint(String newpoint) {
		this.newpoint = newpoint;
	}

	public String getJoin_infor() {
		return join_infor;
	}

	public void setJoin_infor(String join_infor) {
		this.join_infor = join_infor;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCom_url() {
		return com_url;
	}

	public void setCom_url(String com_url) {
		this.com_url = com_url;
	}

	public String getCompany_com_url() {
		return company_com_url;
	}

	public void setCompany_com_url(String company_com_url) {
		this.company_com_url = company_com_url;
	}

	public String getUr_txtime() {
		return ur_txtime;
	}

	public void setUr_txtime(String ur_txtime) {
		this.ur_txtime = ur_txtime;
	}

	public String getUr_ggy() {
		return ur_ggy;
	}

	public void setUr_ggy(String ur_ggy) {
		this.ur_ggy = ur_ggy;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getIshavepass() {
		return ishavepass;
	}

	public void setIshavepass(String ishavepass) {
		this.ishavepass = ishavepass;
	}

	public String getMobel_num() {
		return mobel_num;
	}

	public void setMobel_num(String mobel_num) {
		this.mobel_num = mobel_num;
	}

	public String getLatime() {
		return latime;
	}

	public void setLatime(String latime) {
		this.latime = latime;
	}

	public String getCreatnum() {
		return creatnum;
	}

	public void setCreatnum(String creatnum) {
		this.creatnum = creatnum;
	}

	public String getCynum() {
		return cynum;
	}

	public void setCynum(String cynum) {
		this.cynum = cynum;
	}

	public String getCynums() {
		return cynums;
	}

	public void setCynums(String cynums) {
		this.cynums = cynums;
	}

	public String getSubids() {
		return subids;
	}

	public void setSubids(String subids) {
		this.subids = subids;
	}

	public String getBbstypeid() {
		return bbstypeid;
	}

	public void setBbstypeid(String bbstypeid) {
		this.bbstypeid = bbstypeid;
	}

	public String getIsoverseas() {
		return isoverseas;
	}

	public void setIsoverseas(String isoverseas) {
		this.isoverseas = isoverseas;
	}

	public String getIspay() {
		return ispay;
	}

	public void setIspay(String ispay) {
		this.ispay = ispay;
	}

	/**
	 * Null here means either never set or set to null; the bean maps neither case to a deleted or
	 * kept state, leaving that reading to callers.
	 */
	public String getIsdel() {
		return isdel;
	}

	public void setIsdel(String isdel) {
		this.isdel = isdel;
	}

	public String getIsbrand() {
		return isbrand;
	}

	public void setIsbrand(String isbrand) {
		this.isbrand = isbrand;
	}

	public String getViewtime() {
		return viewtime;
	}

	public void setViewtime(String viewtime) {
		this.viewtime = viewtime;
	}

	public String getSearch_key() {
		return search_key;
	}

	public void setSearch_key(String search_key) {
		this.search_key = search_key;
	}

	public String getPaytime() {
		return paytime;
	}

	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}

	/**
	 * project_info, project_introduce and introduce are three separate text fields; this getter
	 * returns only project_info and never falls back to the others when it is null.
	 */
	public String getProject_info() {
		return project_info;
	}

	public void setProject_info(String project_info) {
		this.project_info = project_info;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	/**
	 * Unlike its neighbours this accessor is camel-case, so introspection names the property
	 * tradeMark; renaming it to the underscore style would change that property name for any code
	 * that reads beans by name.
	 */
	public String getTradeMark() {
		return tradeMark;
	}

	public void setTradeMark(String tradeMark) {
		this.tradeMark = tradeMark;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getOrders_model() {
		return orders_model;
	}

	public void setOrders_model(String orders_model) {
		this.orders_model = orders_model;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getCompany_english_name() {
		return company_english_name;
	}

	public void setCompany_english_name(String company_english_name) {
		this.company_english_name = company_english_name;
	}

	public String getEnterprise_type() {
		return enterprise_type;
	}

	public void setEnterprise_type(String enterprise_type) {
		this.enterprise_type = enterprise_type;
	}

	public String getRegister_money() {
		return register_money;
	}

	public void setRegister_money(String register_money) {
		this.register_money = register_money;
	}

	public String getReg_time() {
		return reg_time;
	}

	public void setReg_time(String reg_time) {
		this.reg_time = reg_time;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getCompany_buildtime() {
		return company_buildtime;
	}

	public void setCompany_buildtime(String company_buildtime) {
		this.company_buildtime = company_buildtime;
	}

	/**
	 * Registration numbers such as commercial_num, tax_registration_num, organizational_num and
	 * social_credit are kept as text, which preserves leading zeros: "0012" stays "0012", whereas
	 * parsing to int would yield 12.
	 */
	public String getCommercial_num() {
		return commercial_num;
	}

	public void setCommercial_num(String commercial_num) {
		this.commercial_num = commercial_num;
	}

	public String getTax_registration_num() {
		return tax_registration_num;
	}

	public void setTax_registration_num(String tax_registration_num) {
		this.tax_registration_num = tax_registration_num;
	}

	public String getOrganizational_num() {
		return organizational_num;
	}

	public void setOrganizational_num(String organizational_num) {
		this.organizational_num = organizational_num;
	}

	public String getLegal() {
		return legal;
	}

	public void setLegal(String legal) {
		this.legal = legal;
	}

	public String getLandline() {
		return landline;
	}

	public void setLandline(String landline) {
		this.landline = landline;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Any value may replace any other; the bean enforces no order between status values and does
	 * not touch paystate or ispay when status changes.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getSelluser() {
		return selluser;
	}

	public void setSelluser(String selluser) {
		this.selluser = selluser;
	}

	public String getPaystate() {
		return paystate;
	}

	public void setPaystate(String paystate) {
		this.paystate = paystate;
	}

	public String getTotal_direct_store() {
		return total_direct_store;
	}

	public void setTotal_direct_store(String total_direct_store) {
		this.total_direct_store = total_direct_store;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	/**
	 * Returns a String, so introspection treats this as an ordinary read method for a property
	 * named is_show_quick_reply_tips_layer; the boolean is-prefix rule does not apply because the
	 * method name starts with get.
	 */
	public String getIs_show_quick_reply_tips_layer() {
		return is_show_quick_reply_tips_layer;
	}

	public void setIs_show_quick_reply_tips_layer(String is_show_quick_reply_tips_layer) {
		this.is_show_quick_reply_tips_layer = is_show_quick_reply_tips_layer;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getDisplay_style() {
		return display_style;
	}

	public void setDisplay_style(String display_style) {
		this.display_style = display_style;
	}

	public String getShow_year_start() {
		return show_year_start;
	}

	public void setShow_year_start(String show_year_start) {
		this.show_year_start = show_year_start;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getSearch_list_img() {
		return search_list_img;
	}

	public void setSearch_list_img(String search_list_img) {
		this.search_list_img = search_list_img;
	}

	public String getRatting_value() {
		return ratting_value;
	}

	public void setRatting_value(String ratting_value) {
		this.ratting_value = ratting_value;
	}

	public String getRatting() {
		return ratting;
	}

	public void setRatting(String ratting) {
		this.ratting = ratting;
	}

	public String getQuanpin() {
		return quanpin;
	}

	public void setQuanpin(String quanpin) {
		this.quanpin = quanpin;
	}

	public String getShoupin() {
		return shoupin;
	}

	public void setShoupin(String shoupin) {
		this.shoupin = shoupin;
	}

	public String getTitle_search_key() {
		return title_search_key;
	}

	public void setTitle_search_key(String title_search_key) {
		this.title_search_key = title_search_key;
	}

	public String getBrand_name_search_key() {
		return brand_name_search_key;
	}

	public void setBrand_name_search_key(String brand_name_search_key) {
		this.brand_name_search_key = brand_name_search_key;
	}

	public String getBrand_name_pinyin_search_key() {
		return brand_name_pinyin_search_key;
	}

	public void setBrand_name_pinyin_search_key(String brand_name_pinyin_search_key) {
		this.brand_name_pinyin_search_key = brand_name_pinyin_search_key;
	}

	public String getProduct_search_key() {
		return product_search_key;
	}

	public void setProduct_search_key(String product_search_key) {
		this.product_search_key = product_search_key;
	}

	public String getIsimport() {
		return isimport;
	}

	public void setIsimport(String isimport) {
		this.isimport = isimport;
	}

	/**
	 * Reads message_num only; getMessageNum and getMonth_message_num read their own fields, so the
	 * three can disagree.
	 */
	public String getMessage_num() {
		return message_num;
	}

	public void setMessage_num(String message_num) {
		this.message_num = message_num;
	}

	public String getSocial_credit() {
		return social_credit;
	}

	public void setSocial_credit(String social_credit) {
		this.social_credit = social_credit;
	}

	/**
	 * m_search_list_img is separate from search_list_img; introspection names its property
	 * m_search_list_img, and setting one image value leaves the other untouched.
	 */
	public String getM_search_list_img() {
		return m_search_list_img;
	}

	public void setM_search_list_img(String m_search_list_img) {
		this.m_search_list_img = m_search_list_img;
	}

	public String getMonth_message_num() {
		return month_message_num;
	}

	public void setMonth_message_num(String month_message_num) {
		this.month_message_num = month_message_num;
	}

	public String getPage_type() {
		return page_type;
	}

	public void setPage_type(String page_type) {
		this.page_type = page_type;
	}

	public String getImport_time() {
		return import_time;
	}

	public void setImport_time(String import_time) {
		this.import_time = import_time;
	}

	public String getIndustry_name() {
		return industry_name;
	}

	public void setIndustry_name(String industry_name) {
		this.industry_name = industry_name;
	}

	public String getIndustry_child_name() {
		return industry_child_name;
	}

	public void setIndustry_child_name(String industry_child_name) {
		this.industry_child_name = industry_child_name;
	}

	public String getScore_value() {
		return score_value;
	}

	public void setScore_value(String score_value) {
		this.score_value = score_value;
	}

	/**
	 * Returns the bean's own list rather than a copy, so a caller that adds or removes elements
	 * changes this bean; returns null if the list was never set.
	 */
	public List<NewChecked> getChecked() {
		return checked;
	}

	/**
	 * Stores the given reference as is; later edits the caller makes to that list show up through
	 * getChecked.
	 */
	public void setChecked(List<NewChecked> checked) {
		this.checked = checked;
	}

	public List<NewSuccessfulCase> getSuccessful_case() {
		return successful_case;
	}

	public void setSuccessful_case(List<NewSuccessfulCase> successful_case) {
		this.successful_case = successful_case;
	}

	public List<NewAllImgsShow> getAll_imgs_show() {
		return all_imgs_show;
	}

	public void setAll_imgs_show(List<NewAllImgsShow> all_imgs_show) {
		this.all_imgs_show = all_imgs_show;
	}

	public List<NewJoinFeeText> getJoin_fee_text() {
		return join_fee_text;
	}

	public void setJoin_fee_text(List<NewJoinFeeText> join_fee_text) {
		this.join_fee_text = join_fee_text;
	}

	public List<NewJoinConditionText> getJoin_condition_text() {
		return join_condition_text;
	}

	public void setJoin_condition_text(List<NewJoinConditionText> join_condition_text) {
		this.join_condition_text = join_condition_text;
	}

	/**
	 * Returns the live join_money list or null; nothing here sorts or filters its elements, so the
	 * order is whatever the setter or constructor supplied.
	 */
	public List<NewJoinMoney> getJoin_money() {
		return join_money;
	}

	public void setJoin_money(List<NewJoinMoney> join_money) {
		this.join_money = join_money;
	}

	public List<NewJoinGoodness> getJoin_goodness() {
		return join_goodness;
	}

	public void setJoin_goodness(List<NewJoinGoodness> join_goodness) {
		this.join_goodness = join_goodness;
	}

	public List<NewStores> getStores() {
		return stores;
	}

	/**
	 * Passing null sets the field to null rather than to an empty list, and getStores then returns
	 * null.
	 */
	public void setStores(List<NewStores> stores) {
		this.stores = stores;
	}

	/**
	 * Returns this bean's own honor list.
	 */
	public List<NewHonor> getHonor() {
		return honor;
	}

	/**
	 * Replaces the list for this instance only.
	 */
	public void setHonor(List<NewHonor> honor) {
		this.honor = honor;
	}

	/**
	 * Because the field is public, code can assign company_introduction directly without this
	 * pair; such writes are read back here just the same.
	 */
	public List<NewCompanyIntroduction> getCompany_introduction() {
		return company_introduction;
	}

	/**
	 * Replaces this bean's list only, exactly as setHonor does for honor.
	 */
	public void setCompany_introduction(List<NewCompanyIntroduction> company_introduction) {
		this.company_introduction = company_introduction;
	}

	/**
	 * img_all_count is stored text and is not computed from all_imgs_show: a bean with three
	 * images in that list and img_all_count "10" keeps both values as given.
	 */
	public String getImg_all_count() {
		return img_all_count;
	}

	public void setImg_all_count(String img_all_count) {
		this.img_all_count = img_all_count;
	}

	/**
	 * Returns the live message_data list, which is unrelated to the counts in message_num,
	 * month_message_num or messageNum; its size need not match any of them.
	 */
	public List<NewMessageData> getMessage_data() {
		return message_data;
	}

	public void setMessage_data(List<NewMessageData> message_data) {
		this.message_data = message_data;
	}

	/**
	 * Serves the messageNum property; the underscore field message_num is read only through
	 * getMessage_num.
	 */
	public String getMessageNum() {
		return messageNum;
	}

	public void setMessageNum(String messageNum) {
		this.messageNum = messageNum;
	}



	/**
	 * Prints only id and brand_name, so log lines omit the other fields and all lists. With id
	 * "12" and brand_name null the result is OldProjectBean{id='12', brand_name='null'}, because
	 * string concatenation turns null into the text null.
	 */
	@Override
	public String toString() {
		// Quotes are added around each value, but quotes inside a value are not escaped, so a
		// brand_name of a'b prints as brand_name='a'b'.
		return "OldProjectBean{" +
				"id='" + id + '\'' +
				", brand_name='" + brand_name + '\'' +
				'}';
	}
}

/*
 * Holds the app's server endpoints as public static Strings, grouped by the screen that uses them:
 * home, search, personal and company accounts, messages, statistics, articles and comments. A URL
 * ending in "=" is shaped to take one value appended, a URL ending in "?" takes a whole key=value
 * query, and one with neither is used as is or, for the logo directory, gets a file name appended.
 * The fields are not final, so an assignment anywhere changes the URL for every later read.
 */
package cn.com.norbelio.m.untils;

public class JmwApi {

    // 首页相关接口
    public static String JMW_FIND_HOT = "http://appapi.brandnet.example/getFindHotIndustry.php?position="; // 热门查询
    /**
     * This URL is on a separate host from its neighbours and carries no query, so it is requested
     * unchanged.
     */
    public static String JMW_ALL_HANGYE = "http://app.brandnet.example/SearchList/getAllIndustry.php";    // 全部行业
    public static String JMW_SEARCH_INDUSTRY = "http://appapi.brandnet.example/getIndustry.php";           // 一级行业
    /**
     * Appending an id after id= asks for that industry's second-level list, the step after
     * JMW_SEARCH_INDUSTRY's first-level list.
     */
    public static String JMW_SEARCH_INDUSTRY_BYID = "http://appapi.brandnet.example/getIndustryByPid.php?id="; // 二级行业

    /**
     * Ends in "?", so the whole query is appended. For example, "a=1&b=2" gives
     * getDataByCondition.php?a=1&b=2.
     */
    public static String JMW_SEARCH_DATA_BY_CONDITION = "http://appapi.brandnet.example/getDataByCondition.php?";
    public static String JMW_SEARCH_MONEY = "http://appapi.brandnet.example/getMoney.php";
    public static String JMW_SEARCH_AUTOSEARCH_KEY = "http://appapi.brandnet.example/autoSearchKey.php?";
    public static String JMW_SEARCH_HOT = "http://appapi.brandnet.example/GetHotSearch.php"; // 热门搜索
    public static String JMW_SEARCH_SS_DATA_BYKEYWORD = "http://appapi.brandnet.example/getDataByKeyword.php?";

    // 首页-广告、轮播、推荐商家
    public static String JMW_HOME_LUNBO = "http://appapi.brandnet.example/carousel.php";
    /**
     * This URL already carries version=1, so any further parameter must start with "&" rather than
     * "?".
     */
    public static String JMW_HOME_POPULAR_BRAND = "http://appapi.brandnet.example/like_project.php?version=1"; // 推荐品牌
    public static String JMW_HOME_GGW = "http://appapi.brandnet.example/AdvProject.php"; // 广告项目
    public static String JMW_HOME_JMJJ = "http://appapi.brandnet.example/ByIds.php"; // 精选列表
    /**
     * The page number goes straight after page=, so appending 2 requests ...?page=2.
     */
    public static String JMW_HOME_PROJECT = "http://appapi.brandnet.example/ByPointIds.php?page=";
    public static String JMW_HOME_HOT_INDUSTRY = "http://appapi.brandnet.example/ByIndustryGetProjectNum.php"; // 首页查询行业
    public static String JMW_HOME_DATAS = "http://appapi.brandnet.example/recommendProjectList.php?"; // 推荐品牌列表

    // 用户注册登录
    public static String JMW_DIALOG_ISSIGNIN = "http://person.brandnet.example/checkAppLogin.php?user_id="; // 是否登陆
    public static String JMW_LEVEAWORD_NOSIGNIN = "http://person.brandnet.example/leaveMessageUnlogin.php?"; // 非登陆留言
    public static String JMW_DIALOG_GETVALIDATECODE = "http://person.brandnet.example/sendAuthCode.php?";     // 获取验证码
    public static String JMW_DIALOG_SIGNIN = "http://person.brandnet.example/leaveMessage.php?";              // 登陆
    public static String JMW_MINE_PERSON_MESSAGE = "http://person.brandnet.example/APP/GetPersonDetails.php?user_id="; // 个人头像、昵称、用户名等信息
    public static String JMW_MINE_QUICK_SIGNIN = "http://person.brandnet.example/APP/SendAppPersonCode.php?";           // 快速登陆
    public static String JMW_TANFANG = "http://api.brandnet.example/APP/add_investigate.php?";

    // 我的留言列表
    public static String JMW_MINE_LEAVE_MESSAGE = "http://person.brandnet.example/APP/GetPersonMessage.php?user_id="; // 个人留言
    public static String JMW_MINE_RECOMMEND_MESSAGE = "http://person.brandnet.example/getRecommend.php?user_id=";     // 推荐列表

    // 我的页面——企业
    public static String JMW_MINE_COMPANY_SIGNIN = "http://api.brandnet.example/APP/compony/AppProjectLogin.php?";   // 企业登陆
    public static String JMW_COMPANY_ENTER = "http://person.brandnet.example/APP/CompanyEnter.php?";            // 企业入驻
    public static String JMW_MINE_COMPANY_MESSAGE = "http://person.brandnet.example/APP/ByLoginRecordGetProjectData.php?user_id="; // 我的企业
    public static String JMW_MINE_COMPANY_REFRESH = "http://api.brandnet.example/APP/compony/AppProject.php?";   // 企业刷新
    // 合作品牌信息列表
    public static String JMW_PROJECT_CLAIM = "http://appapi.brandnet.example/ProjectClaims.php";  // 项目认领说明
    public static String JMW_MINE_COMPANY_LEAVE_PRECISE = "http://person.brandnet.example/APP/messageListNew.php?user_id="; // 精准留言列表
    public static String JMW_MINE_COMPANY_LEAVEMANAGER = "http://api.brandnet.example/APP/compony/ByTargetIdGetMessageDate.php?"; // 招商经理列表
    public static String JMW_MINE_COMPANY_LEAVEDETAIL = "http://api.brandnet.example/APP/compony/ByMessageId.php?";    // 留言详情
    /**
     * Takes a project id after pid=.
     */
    public static String JMW_LEAVE_MSG_RECOMMEND = "http://appapi.brandnet.example/getRadarData.php?pid=";             // 留言推荐
    public static String JMW_RADAR_RECOMMEND_LEAVE_MSG = "http://person.brandnet.example/ComparisonShopleaveMessage.php";            // 雷达推荐的留言
    // 招商经理
    public static String JMW_MINE_COMPANY_LEAVETAG = "http://api.brandnet.example/APP/compony/ByMessageIdEditTag.php?";// 打标签
    /**
     * Takes a message id after message_id=. Any further parameter must be joined with "&".
     */
    public static String JMW_LEAVEMSG_CUIDAN = "http://api.brandnet.example/APP/user_urge_message.php?message_id="; // 催单
    // 数据统计
    public static String JMW_MINE_COMPANY_DATA = "http://person.brandnet.example/APP/statistics.php?user_id="; // 我的页面----数据统计
    /**
     * Company statistics and account data each take a full query after "?", while
     * JMW_MINE_COMPANY_DATA above starts with user_id=.
     */
    public static String JMW_MINE_COMPANY_STATISTICS = "http://api.brandnet.example/APP/compony/Data_statistics.php?";
    public static String JMW_MINE_COMPANY_DATAS = "http://api.brandnet.example/APP/compony/Account_information.php?"; // 账户信息
    public static String JMW_MINE_COMPANY_MODIFY_PASS = "http://api.brandnet.example/APP/compony/EditProjectPassWord.php?"; // 修改密码
    public static String JMW_MINE_COMPANY_FEEDBACK = "http://person.brandnet.example/APP/AppFendBack.php?"; // 反馈投诉
    public static String JMW_MINE_COMPANY_FEEDBACK_CANCEL = "http://person.brandnet.example/APP/WithdrawFeedBack.php?user_id=";
    /**
     * Two password-change URLs exist. JMW_MINE_COMPANY_MODIFY_PASS takes a full query on the
     * company API path, and this one starts its query with user_id= on the personal host.
     */
    public static String JMW_MINE_COMPANY_MODIFYPASS = "http://person.brandnet.example/APP/EditProjectPassWord.php?user_id=";// 修改密码

    public static String JMW_FEEDBACK = "http://person.brandnet.example/feedback.php?"; // 意见反馈
    // 修改用户名、真实姓名、昵称、性别之类的接口
    public static String JMW_MINE_SIGNIN_YANZHENG = "http://person.brandnet.example/APP/TestingAppUser.php?username="; // 验证用户
    public static String JMW_MINE_PERSON_MODIFY_GENDER = "http://person.brandnet.example/APP/EditUserExtraContactId.php?user_id="; // 修改性别
    /**
     * This is the same URL as JMW_MINE_PERSON_MODIFY_REALNAME, so which field changes depends only
     * on the parameters appended.
     */
    public static String JMW_MINE_PERSON_MODIFY_NICKNAME = "http://person.brandnet.example/APP/EditUserDetails.php?"; // 修改昵称
    /**
     * Same endpoint as the nickname constant above.
     */
    public static String JMW_MINE_PERSON_MODIFY_REALNAME = "http://person.brandnet.example/APP/EditUserDetails.php?"; // 修改真实姓名
    public static String JMW_EVALUATE_FROM_PROJECT = "http://appapi.brandnet.example/parameter.php?pid="; // 项目详情-评估

    public static String JMW_Find_TOP_JOIN = "http://appapi.brandnet.example/getTopJoin.php";                      // 最新成功案例
    public static String JMW_HOME_SUCCESS_NUM = "http://appapi.brandnet.example/JoinTotleNum.php";                 // 加盟总数
    /**
     * The page number is appended after page=.
     */
    public static String JMW_PROJECT_CONVERGE = "http://appapi.brandnet.example/getValided.php?page=";
    public static String JMW_NEW_FIND = "http://appapi.brandnet.example/GetProjectFranchise_new.php?user_id=";     // 最新查询

    public static String JMW_CERTIFICATION_EVALUATION = "http://appapi.brandnet.example/certification_evaluation.php?pid=";
    public static String JMW_GET_1831_PROJECT = "http://appapi.brandnet.example/getCertifiedList.php?page=";
    /**
     * type=android is fixed here, and the source value is appended last. JMW_EXHIBITION_PHOTOS
     * follows the same shape.
     */
    public static String JMW_EXHIBITION_OPEN = "http://appapi.brandnet.example/ExhibitionAdv.php?type=android&source=";// 展会幻灯片
    /**
     * This URL is fully formed, with its parameter fixed in the string, so it is requested without
     * appending anything.
     */
    public static String JMW_EXHIBITION_TICKET = "http://appapi.brandnet.example/adStatus.php?position=1";         // 免费索票
    public static String JMW_EXHIBITION_PHOTOS = "http://appapi.brandnet.example/getZchPoster.php?type=android&source=";
    public static String JMW_MSG_NOTIFICATION = "http://appapi.brandnet.example/GetAppNotice.php?user_id=";         // 消息通知
    public static String JMW_GET_ALIAS_TAGS = "http://appapi.brandnet.example/GetAppTagAndAlias.php?user_id=";     // 获取别名和Tag

    public static String JMW_TRUSTWORTHINESS = "http://appapi.brandnet.example/getTrustworthiness.php?pid=";
    public static String JMW_PRO_CUSTOMIZATION = "http://appapi.brandnet.example/customization_recommend.php?"; // 项目方案定制
    public static String JMW_STANDARD_PAGE_NEW = "http://appapi.brandnet.example/newProjectInfo.php?pid=";     // 加盟标准页面
    /**
     * A directory ending in "/": appending an image file name forms the full image URL.
     */
    public static String JMW_STANDARD_PAGE_BARRAGE_HEADPHOTO = "http://appapi.brandnet.example/images/logo/";
    public static String JMW_CLASSIFY_TO_CHILD = "http://appapi.brandnet.example/getProjectByids.php?key=";

    public static String JMW_SIMILARITY = "http://appapi.brandnet.example/GetRelatedProjectById.php?pid=";         // 同品类推荐
    public static String JMW_PERSON_LEAVEMESSAGE = "http://appapi.brandnet.example/GetUserMessage.php?";           // 个人留言列表

    /**
     * The user id is appended after user_id=.
     */
    public static String JMW_CLEANUP_DATA = "http://api.brandnet.example/APP/ClearRecord.php?user_id=";            // 清理记录

    public static String JMW_SEE_CONCERN = "http://appapi.brandnet.example/project_collection_list.php?user_id="; // 个人品牌关注列表
    /**
     * The project id comes right after project_id=. Other parameters need "&", so appending
     * "12&user_id=5" gives ...?project_id=12&user_id=5.
     */
    public static String JMW_DELETE_CONCERN = "http://api.brandnet.example/APP/del_project_collection.php?project_id="; // 取消关注

    /**
     * The article id follows wenzhang_id=, and extra parameters join with "&". The delete URL on
     * the next line has the same shape.
     */
    public static String JMW_ADD_ARTICLE_COLLECT = "http://api.brandnet.example/APP/add_wenzhang_collection.php?wenzhang_id="; // 文章收藏
    public static String JMW_DEL_ARTICLE_COLLECT = "http://api.brandnet.example/APP/del_wenzhang_collection.php?wenzhang_id="; // 文章取消收藏
    public static String JMW_ARTICLE_COLLECT = "http://appapi.brandnet.example/wenzhang_collection_list.php?";      // 文章收藏列表

    /**
     * The project id is appended after project_id=, with the same shape as JMW_DELETE_CONCERN.
     */
    public static String JMW_ADD_COLLECT = "http://api.brandnet.example/APP/add_project_collection.php?project_id="; // 项目关注（收藏）

    //个人账户-头像上传
    public static String JMW_UPLOAD_PHOTO = "http://person.brandnet.example/uploadAvator.php";               // 上传头像
    /**
     * The write side for visit records starts with user_id=, and the matching read URL on the next
     * line starts the same way on a different host.
     */
    public static String JMW_UPLOAD_MYFOOTMARK = "http://api.brandnet.example/APP/add_user_visit.php?user_id="; // 上传行为记录
    public static String JMW_MYFOOTMARK = "http://appapi.brandnet.example/GetUserVisit.php?user_id=";          // 行为记录查询
    //文章详情
    public static String JMW_ARTICLE_DETAILS = "http://appapi.brandnet.example/getArticleInfo.php?id=";      // 文章详情
    public static String JMW_ARTICLE_COMMENT_ZAN = "http://api.brandnet.example/APP/wenzhang_comment_hits.php?"; // 评论点赞
    public static String JMW_ARTICLE_COMMENT = "http://api.brandnet.example/APP/add_wenzhang_comment.php?"; // 添加文章评论
    public static String JMW_ARTICLE_ZAN = "http://api.brandnet.example/APP/wenzhang_hits.php?"; // 文章点赞
    /**
     * Takes the article id after target_id= to fetch its hot comments.
     */
    public static String JMW_RELOAD_HOT_COMMENT = "http://appapi.brandnet.example/Comment/GetHotCommentByArticleId.php?target_id=";
    public static String JMW_ARTICLE_MOER_COMMENT = "http://appapi.brandnet.example/Comment/GetWenzhangComment.php?user_id="; // 更多文章评论
    public static String JMW_PERSON_COMMENT = "http://appapi.brandnet.example/Person/GetArticleComment.php?user_id=";      // 个人评论
    public static String JMW_COMMENT_DETAILS = "http://appapi.brandnet.example/Comment/GetCommentReply.php?target_id=";        // 评论回复详情
    /**
     * Follows the same target_id= shape as JMW_COMMENT_DETAILS, which is the next level down in
     * the comment thread.
     */
    public static String JMW_COMMENT_DETAILS_MORE = "http://appapi.brandnet.example/Comment/GetReply.php?target_id=";           // 评论更多详情
    public static String JMW_COMMENT_REPORT = "http://api.brandnet.example/APP/wenzhang_comment_tipOffs.php?";         // 评论举报
    public static String JMW_BRAND_DYNAMICS_DETAILS = "http://appapi.brandnet.example/GetBrandDynamicsData.php?user_id=";     // 品牌动态
    /**
     * Takes the user id after user_id=.
     */
    public static String JMW_COMMENT_PRAISE = "http://appapi.brandnet.example/ByUserIdGetCommentList.php?user_id="; // 点赞列表
}

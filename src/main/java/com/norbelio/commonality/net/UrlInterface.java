/*
 * Collects endpoint strings as interface constants, with nested interfaces grouping them by app
 * area. Some entries are full URLs and others are bare paths with no scheme or host; a path must
 * be joined to a base before use, and a full URL must be used as it stands. The top-level
 * constants supply hosts and standalone addresses, and several nested entries repeat the same full
 * URL under different names, so changing one leaves its twins untouched.
 */
package com.norbelio.commonality.net;

public interface UrlInterface {

    /**
     * Ends with a slash while the paths below start without one, so plain concatenation such as
     * baseUrl + UrlHomeInterface.adShow joins them with exactly one slash.
     */
    String baseUrl = "http://appapi.company.example/";
    /**
     * Has no trailing slash, unlike baseUrl, personUrl, apiUrl and liuYanUrl, so appending a path
     * needs its own separator.
     */
    String mjmw_Project = "http://m.company.example/xm";
    String personUrl = "http://person.company.example/";
    String apiUrl = "http://api.company.example/";
    String imRegister = "http://203.0.113.10:8080/ImClient_war/User/registerIm";
    String liuYanUrl = "http://liuyan.company.example/";
    String privaryPolicy = "http://m.company.example/policy_m/index.html";
    String SA_SERVER_URL = "http://203.0.113.20:8106321321/sa?project=default221321312z";
    String appConfig = "growing.php";           //青格诺计配置

    /**
     * Paths mix lowercase v1/ and uppercase V2/ folders; keep the case exactly, since URL paths
     * may be case-sensitive on the server.
     */
    interface UrlHomeInterface{
        String adShow = "ADAPI/GetAd.php";
        String hotBrand ="like_project.php";
        String requestBannerData = "bannerApi.php";
        String hotSearch ="GetHotSearch.php";
        String autoSearchKey ="autoSearchKey.php";
        String hotIndustry ="ByIndustryGetProjectNum.php";
        String statusTicketAD = "adStatus.php";
        /**
         * Already carries a query string, so more parameters must be appended with & rather than
         * ?.
         */
        String exhibitionAD = "ExhibitionAdv.php?type=android";
        String joinTopArticle = "getTopJoin.php";
        String rollAd = "getNewsForIndex.php";
        String homeData = "recommendProjectList.php";
        String homeClassify = "v1/industry_nav.php";
        String homeActivity = "v1/ad_list.php";
        String homeDocuments = "V2/1831_instructions.php";
        String recommendSearcch = "v1/keywords.php";
        String homeRecommend = "v1/recommend_project.php";
        String homeRecommendDataV2 = "V2/recommend_project.php";
        String followHomeProject = "v1/collection_total.php";

    }

    interface UrlClassifyInterface{
        String applyJoinNum ="JoinTotleNum.php";
    }


    interface UrlFindInterface{
        String findProjectDataList ="GetProjectFranchise_new.php";
    }

    /**
     * Mostly full URLs; getUserVisit and myComment are bare paths and need a base joined in front.
     */
    interface UrlUserInterface{
        String feedback ="http://person.company.example/feedback.php";
        String componyMessage ="http://api.company.example/APP/compony/AppProject.php";
        String companyEnter ="http://person.company.example/APP/CompanyEnter.php";
        String updateHead ="http://person.company.example/uploadAvator.php";
        String modifyGender ="http://person.company.example/APP/EditUserExtraContactId.php";
        String userMessage ="http://person.company.example/APP/GetPersonDetails.php";
        String modifyNickNameOrRealName ="http://person.company.example/APP/EditUserDetails.php";
        String cancelFootData ="http://api.company.example/APP/ClearRecord.php";
        String getUserVisit = "GetUserVisit.php";
        String quickLogin = "http://person.company.example/APP/TestingAppUser.php";
        String quickLoginCheckCode = "http://person.company.example/APP/SendAppPersonCode.php";
        String companyLogin = "http://api.company.example/APP/compony/AppProjectLogin.php";
        String myComment = "Person/GetArticleComment.php";

    }

    interface UrlProjectInterface{
        String moneySection ="getMoney.php";
        String projectInfo ="newProjectInfo.php";
        String adShow = "get_ad.php";
        String getVideo = "get_video.php";
        String checkProjectList ="getValided.php";  // 验证雷达
        String customRecommend =  "customization_recommend.php";
        String leaveMessage = "http://person.company.example/leaveMessage.php";
        String leaveMessageVerifyCode = "http://person.company.example/sendAuthCode.php";
        String unLoginLeaveMessage = "http://person.company.example/leaveMessageUnlogin.php";
        String imUsable = "http://api.company.example/APP/IM/getImService.php"; //  是否有im 授权
        String currMerchants = "http://api.company.example/APP/IM/getCurrentMerchants.php"; // 获取当前商家列表
        String bindIm = "http://api.company.example/APP/IM/insertFirstTalkRecord.php"; //  根据首次对话绑定可用的Im 账号
        /**
         * addCollect and addFollowProject hold the identical URL, as do cancelCollect and
         * deleteFollowProject; editing one name does not update its twin.
         */
        String addCollect =  "http://api.company.example/APP/add_project_collection.php";
        String cancelCollect =  "http://api.company.example/APP/del_project_collection.php";
        String addFollowProject = "http://api.company.example/APP/add_project_collection.php";
        String uploadBrowseRecord = "http://api.company.example/APP/add_user_visit.php";
        String deleteFollowProject = "http://api.company.example/APP/del_project_collection.php";
        /**
         * keyWordSearch and conditionSearch are bare paths, unlike the full URLs around them.
         */
        String keyWordSearch = "getDataByKeyword.php"; // 根据关键词搜索
        String conditionSearch = "getDataByCondition.php"; // 根据筛选条件搜索
        String signApply = "http://liuyan.company.example/Sign/sign_app.php ";
        String industryClassify = "getIndustry.php";
        String industryClassifySecondLevel = "getIndustryByPid.php";
    }

    interface UrlImInterface{
        String officialService = "http://api.company.example/APP/IM/getOfficialAccountList.php";   // 获取在线服务人员
        String registerIm = "http://api.company.example/APP/IM/getImAccount.php" ;  // 获取 IM 账号信息
        /**
         * Same URL as UrlProjectInterface.bindIm, held as a separate constant.
         */
        String firstTag = "http://api.company.example/APP/IM/insertFirstTalkRecord.php";  // 首次对话标记
    }




}

/*
 * Declares the Retrofit client interfaces the app uses to reach its HTTP backends, grouped by
 * screen area: app config and instant messaging, the home page, project search and details, the
 * user centre, the discover tab and the join count. Each annotated method maps one endpoint to a
 * call. Paths without a scheme resolve against the base URL passed to the Retrofit builder, while
 * full URLs replace that base for that call only. Most methods return an RxJava Observable that
 * emits the parsed response bean. uploadBrowseRecord and feedback return a Call of the raw
 * ResponseBody instead, so callers must enqueue or execute them themselves. GET methods send their
 * arguments with @Query or @QueryMap, and POST methods marked @FormUrlEncoded send theirs as
 * @Field form values. No state is kept here, so the calls may be made in any order.
 */
package com.norbelio.commonality.net;

import androidx.annotation.NonNull;

import com.norbelio.commonality.bean.AdPositionOtherEntity;
import com.norbelio.commonality.bean.AdShowEntity;
import com.norbelio.commonality.bean.AddConcernBean;
import com.norbelio.commonality.bean.ApplyJoinEntity;
import com.norbelio.commonality.bean.BannerDataEntity;
import com.norbelio.commonality.bean.BaseIntEntity;
import com.norbelio.commonality.bean.CodeEntity;
import com.norbelio.commonality.bean.CompanyInfoBean;
import com.norbelio.commonality.bean.CompanyLoginMarkBean;
import com.norbelio.commonality.bean.ConfigEntity;
import com.norbelio.commonality.bean.DialogNoSignin;
import com.norbelio.commonality.bean.ExhibitionAdEntity;
import com.norbelio.commonality.bean.FindProjectDataBean;
import com.norbelio.commonality.bean.HeadImageBean;
import com.norbelio.commonality.bean.HomeActivityEntity;
import com.norbelio.commonality.bean.HomeClassifyEntity;
import com.norbelio.commonality.bean.HomeFollowEntity;
import com.norbelio.commonality.bean.HomePopularityBean;
import com.norbelio.commonality.bean.HomeProjectBean;
import com.norbelio.commonality.bean.HomeRecommendBean;
import com.norbelio.commonality.bean.HomeRecommendEntity;
import com.norbelio.commonality.bean.HotIndustryEntity;
import com.norbelio.commonality.bean.ImRegisterEntity;
import com.norbelio.commonality.bean.ImServiceEntity;
import com.norbelio.commonality.bean.IndustryBean;
import com.norbelio.commonality.bean.JoinNumEntity;
import com.norbelio.commonality.bean.JoinTopArticleEntity;
import com.norbelio.commonality.bean.LeaveMessageAndCodeEntity;
import com.norbelio.commonality.bean.MerchantsEntity;
import com.norbelio.commonality.bean.MoneyBean;
import com.norbelio.commonality.bean.MyCommentBean;
import com.norbelio.commonality.bean.MyFootMarkBean;
import com.norbelio.commonality.bean.NewStandardPageBean;
import com.norbelio.commonality.bean.OfficialServiceEntity;
import com.norbelio.commonality.bean.OnlyCodeEntity;
import com.norbelio.commonality.bean.OnlySearchHotBean;
import com.norbelio.commonality.bean.PersonalUserLoginEntity;
import com.norbelio.commonality.bean.ProCustomizationBean;
import com.norbelio.commonality.bean.RecommendSearchEntity;
import com.norbelio.commonality.bean.RecommendTitleEntity;
import com.norbelio.commonality.bean.RegisterImEntity;
import com.norbelio.commonality.bean.TicketShow;
import com.norbelio.commonality.bean.UserInfoEntity;
import com.norbelio.commonality.bean.VideoEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The outer interface has no methods of its own and only acts as a namespace for the nested
 * services. A client is made by giving one nested interface, such as
 * WebService.ProjectService.class, to Retrofit's create method. For example, appConfig("x", "2")
 * becomes a GET to growing.php on the base URL with the query apptype=x&version=2.
 */
public interface WebService {
    /**
     * 配置信息
     */
    interface OtherService {
        /**
         * app 配置
         *
         * @param isTest "1"正式环境 "2"测试环境
         */
        @GET("growing.php")
        Observable<ConfigEntity> appConfig(@Query("apptype") String type,@Query("version")String isTest);

        // im注册
        @GET("http://203.0.113.10:8080/ImClient_war/User/registerIm")
        Observable<ImRegisterEntity> imRegister();

        // 即时聊天首条tag
        @POST("http://api.franchise.example/APP/IM/insertFirstTalkRecord.php")
        @FormUrlEncoded
        Observable<CodeEntity> firstsTag(@Field("merchants_id") String merchants_id, @Field("user_accid") String user_accid, @Field("target_id") String target_id);

        // 客服
        @GET("http://api.franchise.example/APP/IM/getOfficialAccountList.php")
        Observable<OfficialServiceEntity> officialService();

        // 注册im信息
        @POST("http://api.franchise.example/APP/IM/getImAccount.php")
        @FormUrlEncoded
        Observable<RegisterImEntity> registerIm(@Field("user_id")String user_id);

    }

    /**
     * 首页
     */
    interface HomeService {
        /**
         * 60秒倒计时广告
         */
        @GET("adStatus.php")
        Observable<TicketShow> ticketShow(@Query("position") String position);

        /**
         * 搜索框右侧弹窗-热门搜索
         */
        @GET("GetHotSearch.php")
        Observable<OnlySearchHotBean> hotSearch();

        /**
         * 为你推荐标题
         */
        @GET("V2/1831_instructions.php")
        Observable<RecommendTitleEntity> recommendTitle();

        /**
         * 为你推荐
         *
         * @params page 为页码（默认是1）  page_size 为每页个数（默认是20）
         */
        @POST("V2/recommend_project.php")
        @FormUrlEncoded
        Observable<HomeRecommendBean> homeRecommendData(@Field("page") int page, @Field("page_size") int page_size, @Field("system") String system);

        /**
         * 首页推荐
         */
        @FormUrlEncoded
        @POST("v1/recommend_project.php")
        Observable<List<HomeRecommendEntity>> homeRecommend(@Field("system") String system);

        /**
         * 首页关注
         */
        @FormUrlEncoded
        @POST("v1/collection_total.php")
        Observable<HomeFollowEntity> homeFollow(@Field("user_id") String user_id);

        /**
         * 首页活动
         */
        @FormUrlEncoded
        @POST("v1/ad_list.php")
        Observable<HomeActivityEntity> homeActivity(@Field("system") String system);

        /**
         * 公告
         *
         * @param news_type :news_type为 1 展示行业风向 2 线上加盟会 3 项目直播 4 同派资讯 5 行业大状况
         */
        @GET("getNewsForIndex.php")
        Observable<JoinTopArticleEntity> rollAd(@Query("type") String news_type);


        /**
         * 首页精彩推荐
         */
        @GET("getTopJoin.php")
        Observable<JoinTopArticleEntity> joinTopArticle(@Query("page") int page, @Query("pageSize") int pageSize, @Query("version") String version);

        /**
         * 首页项目分类
         */
        @FormUrlEncoded
        @POST("v1/industry_nav.php")
        Observable<HomeClassifyEntity> homeClassify(@Field("system") String system);

        // 展会广告
        @GET("ExhibitionAdv.php?type=android")
        Observable<ExhibitionAdEntity> exhibitionAd(@Query("source")int source);


        /**
         * Home页广告banner位
         *
         * @param type 只能传3 代表首页广告banner位
         */
        @GET("bannerApi.php")
        Observable<BannerDataEntity> requestBannerData(@Query("apptype") String type);

        /**
         * Home页广告Show位
         *
         * @param params list_id = 852， pid = 1;
         */
        @GET("ADAPI/GetAd.php")
        Observable<AdPositionOtherEntity>
        requestAdShowData(@QueryMap Map<String, Object> params);

        /**
         * 搜索联想
         */
        @GET("v1/keywords.php")
        Observable<RecommendSearchEntity> recommendSearch();

        /**
         * 新版首页搜索联想
         */
        @GET("autoSearchKey.php")
        Observable<HomeProjectBean> autoSearchForKey(@Query("keyword") String keyword);

        //趋势分析
        @GET("like_project.php")
        Observable<HomePopularityBean> hotBrand(@Query("version") int version);

        //热门行业
        @GET("ByIndustryGetProjectNum.php")
        Observable<HotIndustryEntity> hotIndustryData();
    }

    /**
     * 项目相关
     */
    interface ProjectService {
        /**
         * @param industry 行业 json串 [" 1"，"2"]
         * @param money    投资金额（money_high 一样）
         */
        @GET("customization_recommend.php")
        Observable<ProCustomizationBean> coustomRecommend(@Query("industry") String industry, @Query("money") String money);

        /***
         * 浏览记录上传
         */
        @GET("http://api.franchise.example/APP/add_user_visit.php")
        Call<ResponseBody> uploadBrowseRecord(@Query("user_id") String userId, @Query("pid") String pid);


        /**
         * 关键词搜索
         *
         * @param keyword  搜索关键字
         * @param searchBy 筛选条件，默认1，行业传2，地区传3。如果要区分搜索内容则传 0
         * @param page     页数
         * @param ADTag    查看是否可以查看广告，1-可以查看；0-不可以查看
         * @param type     区分 关键词搜索项目【type=0】还是搜索创业学堂【type=1】
         */
        @GET("getDataByKeyword.php")
        Observable<HomeProjectBean> keyWordSearcch(@Query("keyword") String keyword, @Query("searchBy") String searchBy,
                                                   @Query("page") int page, @Query("ADTag") String ADTag, @Query("type") String type);


        /**
         * app项目详情
         */
        @GET("newProjectInfo.php")
        Observable<NewStandardPageBean>
        projectInfo(@Query("pid") String pid, @Query("user_id") String user_id, @Query("version") String version);


        /**
         * 项目关注(新)
         *
         * @param projectId 级联ID
         * @param userId    用户ID
         */
        @GET("http://api.franchise.example/APP/add_project_collection.php")
        Observable<AddConcernBean> addProjectFollow(@Query("project_id") String projectId, @Query("user_id") String userId);

        /**
         * 项目取消关注(新)
         *
         * @param projectId 级联ID
         * @param userId    用户ID
         */
        @GET("http://api.franchise.example/APP/del_project_collection.php")
        Observable<AddConcernBean> deleteProjectFollow(@Query("project_id") String projectId, @Query("user_id") String userId);

        /**
         * 收集游客留言
         */
        @GET("http://person.franchise.example/leaveMessageUnlogin.php")
        Observable<DialogNoSignin>
        unLoginLeaveMessage(@QueryMap Map<String, Object> params);

        /**
         * 申请加入
         */
        @POST("http://liuyan.franchise.example/Sign/sign_app.php ")
        @FormUrlEncoded
        Observable<ApplyJoinEntity> applyJoin(@Field("realname") @NonNull String realname,
                                              @Field("money") @NonNull String money,
                                              @Field("mobile") @NonNull String mobile,
                                              @Field("address") @NonNull String address,
                                              @Field("gender") @NonNull int gender,
                                              @Field("industry") @NonNull String industry,
                                              @Field("code") @NonNull String code,
                                              @Field("origin") @NonNull String origin,
                                              @Field("age") String age);

        /**
         * 留言，获取验证码
         */

        @GET("http://person.franchise.example/sendAuthCode.php")
        Observable<LeaveMessageAndCodeEntity> leaveMessageVerifyCode(@Query("phone") String phone, @Query("sign") String sign);

        /**
         * 留言
         */
        @GET("http://person.franchise.example/leaveMessage.php")
        Observable<LeaveMessageAndCodeEntity>
        leaveMessage(@QueryMap Map<String, Object> params);

        /**
         * 获取加盟金额
         */
        @GET("getMoney.php")
        Observable<MoneyBean>
        moneySection();

        /**
         * 广告图10秒
         *
         * @param id 广告位ID
         */
        @FormUrlEncoded
        @POST("get_ad.php")
        Observable<AdShowEntity>
        loadAdShow(@Field("id") String id);

        /**
         * 板块筛选
         *
         * @param id       是第一级索引行业ID
         * @param child_id 是第二级索引行业ID，没有就不传
         * @param money    是金额的筛选id
         * @param page     是页数
         * @param ADTag    广告展示标志0：不展示；1：展示  安卓设置是没有权限的,默认是0
         */
        @GET("getDataByCondition.php")
        Observable<HomeProjectBean>
        conditionSearch(@Query("parentId") String id, @Query("childId") String child_id,
                        @Query("money") String money, @Query("page") int page,
                        @Query("ADTag") String ADTag, @Query("type") String type);


        //行业分类
        @GET("getIndustry.php")
        Observable<IndustryBean> industryData();

        //二级行业分类
        @GET("getIndustryByPid.php")
        Observable<IndustryBean> industryClassifySecondLevel(@Query("id") String industryId);

        //收藏项目
        @GET("http://api.franchise.example/APP/add_project_collection.php")
        Observable<AddConcernBean> addCollect(@Query("project_id") String projectId, @Query("user_id") String userId);

        /**
         * This hits the same absolute URL with the same two query names as deleteProjectFollow,
         * and addCollect likewise matches addProjectFollow. Collecting and following are therefore
         * one server-side action, and both pairs return AddConcernBean. Since the URL is absolute,
         * the base URL has no effect on this call. Any change to the collection endpoint must be
         * made in both declarations.
         */
        @GET("http://api.franchise.example/APP/del_project_collection.php")
        Observable<AddConcernBean> cancelCollectt(@Query("project_id") String projectId, @Query("user_id") String userId);


        // 新版 获取可表达专区项目列表
        @GET("getValided.php")
        Observable<HomeProjectBean> checkSpecialAreaProjectList(@Query("page") int currentPage, @Query("pageSize") int pageSize);

        // 新版 专区加盟商项目列表
        @POST("http://api.franchise.example/APP/IM/getCurrentMerchants.php")
        @FormUrlEncoded
        Observable<MerchantsEntity> getCurrentMerchantsData(@Field("target_id") String target_id, @Field("user_id") String user_id);

        // 加盟商是否可用
        @POST("http://api.franchise.example/APP/IM/getImService.php")
        @FormUrlEncoded
        Observable<ImServiceEntity> imUsable(@Field("target_id") String target_id);

        // 获取视频
        @POST("get_video.php")
        @FormUrlEncoded
        Observable<VideoEntity> getVideo(@Field("nullStr")String nullStr);

    }

    /**
     * 个人中心
     */
    interface UserService {

        /**
         * app用户登录(新)
         * @param username       当前登录玩家
         * @param code           当前登录密码
         */
        @GET("http://person.franchise.example/APP/TestingAppUser.php")
        Observable<PersonalUserLoginEntity>
        quickLogin(@Query("username") String username, @Query("code") String code);

        //发验证码
        @GET("http://person.franchise.example/APP/SendAppPersonCode.php")
        Observable<BaseIntEntity> quickLoginCheckCode(@Query("username") String username, @Query("sign") String sign);

        //企业登录
        @POST("http://api.franchise.example/APP/compony/AppProjectLogin.php")
        @FormUrlEncoded
        Observable<CompanyLoginMarkBean> companyLogin(@Field("username") String userId, @Field("password") String password);

        //企业信息
        @GET("http://api.franchise.example/APP/compony/AppProject.php")
        Observable<CompanyInfoBean> companyMessage(@Query("user_id") String userId, @Query("login_type") String type, @Query("login_time") String token, @Query("validate_code") String code);


        //获取用户信息详情
        @GET("http://person.franchise.example/APP/GetPersonDetails.php")
        Observable<UserInfoEntity> userMessage(@Query("user_id") String userId, @Query("login_type") String type, @Query("login_time") String token, @Query("validate_code") String code,@Query("is_person") String is_person);

        //修改用户信息
        @GET("http://person.franchise.example/APP/EditUserExtraContactId.php")
        Observable<BaseIntEntity> modifyMessage(@Query("user_id") String userId, @Query("login_type") String type, @Query("login_time") String token, @Query("gender") String gender, @Query("validate_code") String code);

        @GET("http://person.franchise.example/APP/EditUserDetails.php")
        Observable<BaseIntEntity> modifyNickName(@Query("user_id") String userId, @Query("login_type") String type, @Query("login_time") String token, @Query("nickname") String nickname, @Query("validate_code") String code);

        /**
         * This is the same endpoint and session parameters as modifyNickName, but the edited field
         * is sent under the query name realname. The server tells the two edits apart only by
         * which of those names is present. Renaming either query key would make the request update
         * the other field or neither.
         */
        @GET("http://person.franchise.example/APP/EditUserDetails.php")
        Observable<BaseIntEntity> modifyRealName(@Query("user_id") String userId, @Query("login_type") String type, @Query("login_time") String token, @Query("realname") String realname, @Query("validate_code") String code);

        /**
         * 我的评论
         *
         * @param userId 用户编号
         * @param pagrId 要查询的页数
         */
        @GET("Person/GetArticleComment.php")
        Observable<MyCommentBean> myComment(@Query("user_id") String userId, @Query("page") int pagrId, @Query("pagesize") int pageSize);

        // 意见反馈
        @GET("http://person.franchise.example/feedback.php")
        Call<ResponseBody> feedback(@QueryMap Map<String, Object> body);


        //修改头像
        @Multipart
        @POST("http://person.franchise.example/uploadAvator.php")
        Observable<HeadImageBean> updateUserHead(@Part MultipartBody.Part avator, @Part("user_id") RequestBody description);


        //我的纪录
        @GET("GetUserVisit.php")
        Observable<MyFootMarkBean> getUserVisit(@Query("user_id") String userId);

        //清除浏览纪录
        @GET("http://api.franchise.example/APP/ClearRecord.php")
        Observable<OnlyCodeEntity> cancelFoot(@Query("user_id") String userId, @Query("type") String type);


        //提交企业信息
        @GET("http://person.franchise.example/APP/CompanyEnter.php")
        Observable<DialogNoSignin>
        companyEnter(@QueryMap Map<String, Object> params);
    }

    /**
     * 发现
     */
    interface FindService {
        /**
         * 首页底部四个按钮跳转-->发现
         */
        @GET("GetProjectFranchise_new.php")
        Observable<FindProjectDataBean>
        findProjectDataList(@Query("user_id") String userId);

    }

    /**
     * 全部加盟导航栏
     */
    interface ClassifyService {
        /**
         * 加盟人数
         */
        @GET("JoinTotleNum.php")
        Observable<JoinNumEntity>
        joinSuccessNum();
    }

}

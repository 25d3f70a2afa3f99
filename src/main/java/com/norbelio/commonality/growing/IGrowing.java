/*
 * Groups string keys into three nested interfaces, for base parameters, project parameters and
 * event names, each a constant whose value is the key text.
 */
package com.norbelio.commonality.growing;

public interface IGrowing {

    /**
     * 基础参数
     */
    interface BaseGrowing {
        String PG_M = "pg_m";       //页面名称
        /**
         * Unlike the short snake_case keys beside it, this value and JM_N's are camelCase, so the
         * constant names do not predict the key text.
         */
        String JM_ID = "loginUserId";        //登录用户id
        String JM_N = "loginUserName";   //登录用户名
        String P_VER = "p_ver";    //app版本
        String PG_U = "pg_u";       //页面路由
        String UID = "uid";         //设备标识
        String PG_T = "pg_t";       //标题名称
    }


    /**
     * 项目详情
     */
    interface ProjectGrowing {
        String PJ_I   = "pj_i";     //项目id
        String PJ_N   = "pj_n";     //项目名称
        String PJ_C   = "pj_c";     //项目类型
        /**
         * A Java identifier cannot start with a digit, so the constant name moves the digits to
         * the end while the value keeps them first.
         */
        String AUTHENTICATION1831 = "1831authentication";   //是否是1831认证项目
        String CATE   = "cate";     //推荐分类 / 悬挂框分类
    }

    /**
     * 青格诺计埋点事件
     */
    interface EventGrowing {
        String ACT_LOGIN = "act_login";                 //登录
        String ACT_FOLLOW = "act_follow";               //关注
        String ACT_MESSAGE = "act_message";             //在线留言
        String ACT_REG = "act_reg";                     //注册
        String ACT_CALL_IM = "act_call_im";             //打开im服务
        String ACT_VIEW = "act_view";                   //浏览时长
        String ACT_SEARCH = "act_search";               //搜索结果
        /**
         * Constant name and value differ: ACT_KEYWORD maps to act_search_keyword, which is
         * distinct from ACT_SEARCH.
         */
        String ACT_KEYWORD = "act_search_keyword";      //搜索关键字
        String OPEN_PUSH = "open_push";                 //点击推送
        String CLIENT2B_ADD_FRIEND = "act_im_c2b_add_friend";       //点击添加好友
        String HOME_RECOMMEND_MORE = "home_recommend_loadmore";     //点击首页推荐更多按钮
    }
}

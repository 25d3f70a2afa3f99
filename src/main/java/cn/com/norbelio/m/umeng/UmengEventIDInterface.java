/*
 * String constants used as event IDs, each followed by a Chinese note naming the action it marks;
 * as interface fields they are implicitly public static final, so callers read them by name
 * without implementing the interface.
 */
package cn.com.norbelio.m.umeng;

public interface UmengEventIDInterface {
	
	String projectDetailLeaveSuccessID = "ID_project_detail_leave_success";//资源详情留言成功

	String projectDetailLeaveFailID = "ID_project_detail_leave_fail";//资源详情留言失败
	
	String intoProjectDetailActivity = "ID_activity_intoProjectDetail";//进入项目详情
	
	String companyLoginSuccess = "ID_companyLoginSuccess";//企业登录成功

	String loginSuccessId = "ID_LoginSuccess";//登录成功

	String homeRecommendDataSuccessId = "ID_home_recommend_Data_Success";//首页推荐数据获取成功

	String homeRecommendDataErrorId = "ID_home_recommend_Data_Error";//首页推荐数据获取失败

	String IDExhibitionClick = "ID_exhibition_OnClick";//进入展会详情

	String getCheckCodeError = "ID_GetCheckCodeError";//获取验证码失败

}

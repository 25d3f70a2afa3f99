/*
 * Changes the signed-in company's password. The session id, login time and validate code come from
 * the "company" shared preferences. The confirm button checks the three inputs in order, then
 * setModifyPass posts them with xUtils. The callback never touches the UI directly: it turns the
 * server state into a message code for MyHandler. MyHandler dismisses the progress dialog and
 * shows the matching toast, and closes the screen on success, or after clearing the stored company
 * data when the session has expired.
 */
package cn.com.norbelio.m.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.AppTools;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.ClearSignIn;
import cn.com.norbelio.m.untils.JmwApi;
import cn.com.norbelio.m.untils.JsonToObjectUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ToastUtil;

import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 重置登录密码
 */

public class CompanyModifyActivity extends BaseActivity {


    private Context context;
    private LoadingDialogProxy loadingDialogProxy;

    private String validate_code, userId, loginTime;
    /**
     * Created on the main thread together with the activity. It holds the activity only weakly, so
     * a late response does not keep a destroyed screen alive.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_modify);


        context = this;
        loadingDialogProxy = new LoadingDialogProxy(context);

        // The session values are read once, at creation; a session saved after this screen opened
        // is not seen until the screen is reopened.
        userId = OperatingSharedPreferences.getString(context, "company", "cp_id");
        loginTime = OperatingSharedPreferences.getString(context, "company", "cp_logintime");
        validate_code = OperatingSharedPreferences.getString(context, "company", "cp_validatecode");

        TextView tv_title_custom = findViewById(R.id.tv_title_white_custom);
        tv_title_custom.setText("修改密码");
        findViewById(R.id.iv_title_white_back).setOnClickListener(v -> finish());
        //初始化
        EditText edt_old = findViewById(R.id.edt_old_psd_company_modify_act);
        EditText edt_new = findViewById(R.id.edt_new_psd_company_modify_act);
        EditText edt_ok = findViewById(R.id.edt_confirm_psd_company_modify_act);
        //确认按钮处理
        findViewById(R.id.flayout_confirm_btn_company_modify_act).setOnClickListener(v -> {
            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                String old_psd = edt_old.getText().toString();
                String new_psd = edt_new.getText().toString();
                String ok_psd = edt_ok.getText().toString();

                if (TextUtils.isEmpty(old_psd)) {
                    ToastUtil.show(CompanyModifyActivity.this, "请输入旧密码");
                    return;
                }

                if (TextUtils.isEmpty(new_psd)) {
                    ToastUtil.show(CompanyModifyActivity.this, "请输入新密码");
                    return;
                }

                // A new password shorter than 6 characters, or one rejected by
                // modifyNewPassStringFilter, fails here before the confirm field is checked. For
                // example, "abc12" (5 characters) shows the long centred format toast.
                if (new_psd.length() < 6 || AppTools.modifyNewPassStringFilter(new_psd)) {
                    ToastUtil.ToastLongCenter(CompanyModifyActivity.this, "密码必须是长度为6-20，字母与数字的组合");
                    return;
                }
                if (TextUtils.isEmpty(ok_psd)) {
                    ToastUtil.show(CompanyModifyActivity.this, "请再次输入新密码");
                    return;
                }

                // The comparison runs before lowercasing, so "Abc123" and "abc123" count as
                // different here, even though both would be sent as "abc123".
                if (!new_psd.equals(ok_psd)) {
                    ToastUtil.show(CompanyModifyActivity.this, "两次输入密码不一致");
                    return;
                }


                //网络请求
                loadingDialogProxy.showProgressDialog();
                // All three passwords are lowercased before sending; the session values are passed
                // on unchanged.
                setModifyPass(userId, loginTime, old_psd.toLowerCase(), new_psd.toLowerCase(), ok_psd.toLowerCase(), validate_code);
            }
        });
    }


    /**
     * 修改密码接口
     *
     * @param userId        用户ID
     * @param loginTime     登录时间
     * @param old           旧密码
     * @param newPass       新密码
     * @param okPass        确认密码
     * @param validate_code 验证码
     */
    private void setModifyPass(String userId, String loginTime, String old, String newPass, String okPass, String validate_code) {
        // Builds a form POST with the session values and a fixed login_type of "2". The callback
        // maps the parsed state to a handler message: 1 gives 100 (success), -6 gives 150 (format
        // error), -1 gives 420 (session expired), and any other state gives 110.
        String url = JmwApi.JMW_MINE_COMPANY_MODIFY_PASS;
        RequestParams reqParams = new RequestParams(url);
        reqParams.addBodyParameter("user_id", userId);
        reqParams.addBodyParameter("old_password", old);
        reqParams.addBodyParameter("new_password", newPass);
        reqParams.addBodyParameter("ok_password", okPass);
        reqParams.addBodyParameter("login_time", loginTime);
        reqParams.addBodyParameter("validate_code", validate_code);
        reqParams.addBodyParameter("login_type", "2");
        // Uses a 5 second connect timeout, no cache and no retries, so a failed attempt is
        // reported once, as message 400.
        reqParams.setConnectTimeout(5 * 1000);
        reqParams.setCacheMaxAge(0);
        reqParams.setMaxRetryCount(0);
        x.http().post(reqParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(result);
                // jsonRequestToJsonObjectString turns the response text into the integer state
                // tested below.
                int state = JsonToObjectUtils.jsonRequestToJsonObjectString(result);
                if (state == 1) {
                    mHandler.sendEmptyMessage(100);
                } else if (state == -6) {
                    mHandler.sendEmptyMessage(150);
                } else if (state == -1) {
                    mHandler.sendEmptyMessage(420);
                } else {
                    mHandler.sendEmptyMessage(110);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any transport or callback error becomes message 400, which shows the
                // network-failure toast.
                mHandler.sendEmptyMessage(400);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog if the screen goes away before MyHandler has handled a response.
        super.onDestroy();
        if (loadingDialogProxy != null) {
            loadingDialogProxy.dismissProgressDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private static class MyHandler extends Handler {

        WeakReference<CompanyModifyActivity> mActivity;

        MyHandler(CompanyModifyActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // This is null once the activity has been collected; the message is then dropped
            // without any UI work.
            final CompanyModifyActivity activity = mActivity.get();
            if (activity != null) {
                // 取消旋转框
                if (activity.loadingDialogProxy != null) {
                    // Every outcome first closes the dialog opened on submit, so each case below
                    // only has to show its message.
                    activity.loadingDialogProxy.dismissProgressDialog();
                }

                switch (msg.what) {
                    case 100:
                        ToastUtil.show(activity.context, "修改密码成功!");
                        activity.finish();
                        break;
                    case 110:
                        ToastUtil.show(activity.context, "修改密码失败!");
                        break;
                    case 150:
                        ToastUtil.ToastLongCenter(activity.context, "格式错误，密码必须是长度为6-20，字母与数字的组合");
                        break;
                    case 400:
                        ToastUtil.show(activity.context, "请求网络失败!");
                        break;  //传输异常
                    case 420:
                        // The session has expired or is in use on another device: the stored
                        // company data is cleared before leaving, so the user must sign in again.
                        ToastUtil.ToastLongCenter(activity.context, "您的登录状态已过期或在其他设备登录，请重新登录");
                        ClearSignIn.clearCompanyData(activity.context);
                        activity.finish();
                    default:
                        break;
                }
            }
        }
    }
}

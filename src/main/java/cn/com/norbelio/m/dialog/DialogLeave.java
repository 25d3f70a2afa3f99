/*
 * Lead-message dialog for a brand. The caller sets the title and tip, then calls show(brandId,
 * brandName), which fills the form from stored profile data and hides the check-code row for
 * logged-in users. On submit, onClick validates the fields and sends one of two requests: a
 * logged-in one with the stored user id and validate code, or a logged-out one with the phone and
 * SMS code, whose success response signs the user in. SMS codes come through the countdown button,
 * which locks the phone field while it runs. Every request's Disposable is collected and disposed
 * in dismiss().
 */
package cn.com.norbelio.m.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.norbelio.m.JmwApplication;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.base.BaseObserver;
import cn.com.norbelio.m.customview.CountDownButton;
import cn.com.norbelio.m.untils.AppTools;
import cn.com.norbelio.m.untils.ChannelUtils;
import cn.com.norbelio.m.untils.ClearSignIn;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.MD5Util;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ToastUtil;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.DialogNoSignin;
import com.norbelio.commonality.bean.EventBusLoginSuccess;
import com.norbelio.commonality.bean.LeaveMessageAndCodeEntity;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.norbelio.commonality.utils.SPUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DialogLeave extends BaseDialog implements View.OnClickListener,
        CountDownButton.OnCountDownListener, RadioGroup.OnCheckedChangeListener {

    private TextView mTvDialogTitle;
    private TextView mTvLeaveTip;
    private EditText mEdLeaveName;
    private EditText mEdMobile;

    private RadioGroup mRgGender;
    private CountDownButton mBtnCountDown;
    private EditText mEdCheckCode;
    private EditText mEdContent;
    private List<Disposable> mDisposableList;
    /**
     * Sent as the "origin" field of both message requests; no code path changes it.
     */
    private String tagId = "31-9-000000";
    /**
     * Gender code sent only by the logged-out request. It starts at "0" and only onCheckedChanged
     * changes it; the logged-in request reads the stored gender instead.
     */
    private String finalGender = "0";//性别
    /**
     * Used as target_id in both requests and in analytics labels; only show(String, String) sets
     * it.
     */
    private String brandId;//品牌ID

    private String brandName;//品牌名称
    private GrowingIO mGrowingIO;
    private Context context;
    private String title;
    private WebService.ProjectService mProjectService;
    private RelativeLayout mRelaCheckCode;
    public DialogLeave(@NonNull Context context) {
        super(context);
        this.context=context;
        mGrowingIO = GrowingIO.getInstance();
        mProjectService=RetrofitUtils.getInstance().createService(WebService.ProjectService.class);
        mDisposableList = new ArrayList<>();
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_leave_layout,null,false);
        mTvDialogTitle = v.findViewById(R.id.mDialogTitle);
        mTvLeaveTip = v.findViewById(R.id.mTvLeaveTip);

        mEdLeaveName = v.findViewById(R.id.mEdLeaveName);
        mEdMobile = v.findViewById(R.id.mEdMobile);

        mRgGender = v.findViewById(R.id.mRgGender);

        mBtnCountDown = v.findViewById(R.id.mBtnCountDown);
        mEdCheckCode = v.findViewById(R.id.mEdCheckCode);
        mEdContent = v.findViewById(R.id.mEdContent);
        v.findViewById(R.id.mBtnCommitLeave).setOnClickListener(this);
        mRelaCheckCode = v.findViewById(R.id.mRelaCheckCode);

        setContentView(v);
        // The countdown listener drives countDownStart and countDownFinish, which lock and unlock
        // the mobile field.
        mBtnCountDown.setOnClickListener(this);
        mBtnCountDown.setOnCountDownListener(this);
        mRgGender.setOnCheckedChangeListener(this);
    }

    public void setTvLeaveTip(String tip){
        mTvLeaveTip.setText(tip);
    }

    public void setTitle(String title) {
        this.title=title;
        mTvDialogTitle.setText(title);
    }

    /**
     * Stores the brand before show() so the content hint and later requests use it. Calling show()
     * directly keeps the previous brand values, which are null if none was ever set.
     */
    public void show(String brandId,String brandName) {
        this.brandId=brandId;
        this.brandName=brandName;
        show();
    }
    @Override
    public void show() {
        // super.show() first applies BaseDialog's centring and 300dp width, and only then is the
        // form filled.
        super.show();
        if(isLogin()){
            String realName = SPUtils.getString(context, "person", "realName");
            String nickName = SPUtils.getString(context, "person", "nickName");
            // The real name is used when present, otherwise the nickname. The phone field is
            // locked because the logged-in request sends the stored user id, not the typed number.
            mEdLeaveName.setText(TextUtils.isEmpty(realName) ? nickName : realName);
            String realTelephone = SPUtils.getString(context, "person", "realTelephone");
            mEdMobile.setText(realTelephone);
            mEdMobile.setEnabled(false);
            String gender = SPUtils.getString(context, "person", "gender");
            // Selects the second radio child when the stored gender is "1", otherwise the first.
            // setSelected does not change the group's checked id, so finalGender is not updated
            // here.
            mRgGender.getChildAt("1".equals(gender) ? 1 : 0).setSelected(true);
        }else{
            mRgGender.getChildAt(0).setSelected(true);
        }




        if (!TextUtils.isEmpty(brandName)) {
            // This hint doubles as default content: onClick sends it when the content field is
            // left empty.
            mEdContent.setHint("我想了解\"" + brandName + "\"项目的开店详情与方案");
        }
        // Logged-in users skip SMS verification, so the check-code row is hidden; onClick likewise
        // skips the code check for them.
        if(isLogin()){
            mRelaCheckCode.setVisibility(View.GONE);
        }else{
            mRelaCheckCode.setVisibility(View.VISIBLE);

        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Fields are checked in this order: name, phone format via AppTools, check code
            // (logged-out only), then content. The first failure shows a toast and returns without
            // sending any request.
            case R.id.mBtnCommitLeave:
                String leavecName = mEdLeaveName.getText().toString();
                String leaveMobile = mEdMobile.getText().toString();
                String leaveChekcCode = mEdCheckCode.getText().toString();
                String leaveContent = mEdContent.getText().toString();

                if (TextUtils.isEmpty(leavecName)) {
                    ToastUtil.show(context.getApplicationContext(), "留言姓名不能为空");
                    return;
                }

                if (TextUtils.isEmpty(leaveMobile) || !AppTools.checkIsPhoneNumber(leaveMobile)) {
                    ToastUtil.show(context.getApplicationContext(), "请填写正确的手机号");
                    return;
                }

                if (TextUtils.isEmpty(leaveChekcCode)&&!isLogin()) {
                    ToastUtil.show(context.getApplicationContext(), "请填写验证码");
                    return;
                }
                // Empty content is replaced by the hint text before the emptiness check, so this
                // step fails only when the hint is empty too.
                if (TextUtils.isEmpty(leaveContent)) {
                    leaveContent = mEdContent.getHint().toString();
                }
                if (TextUtils.isEmpty(leaveContent)) {
                    ToastUtil.show(context.getApplicationContext(), "留言内容不能为空");
                    return;
                }
                // Login state is read again at submit time, so a login that completed while the
                // dialog was open routes to the logged-in request.
                if (isLogin()) {
                    loginStateLeaveMessage(leavecName,leaveContent, tagId, brandId);
                } else {
                    unLoginStateLeaveMessage(leaveMobile, leaveChekcCode, tagId,leaveContent,leavecName,brandId,finalGender);
                }

                break;
            case R.id.mBtnCountDown://验证码
                String leaveMobileV = mEdMobile.getText().toString();
                if (!TextUtils.isEmpty(leaveMobileV) && AppTools.checkIsPhoneNumber(leaveMobileV)) {
                    // The countdown starts before the request is sent, so the button keeps
                    // counting down even if the request fails.
                    mBtnCountDown.startCountDown();
                    leaveMessageVerifyCode(leaveMobileV);
                } else {
                    ToastUtil.show(context.getApplicationContext(), "请填写正确的手机号");
                }
                break;
        }
    }

    /**
     * 未登录状态留言
     * @param telPhone
     * @param code
     * @param originEntranceId
     */
    private void unLoginStateLeaveMessage(String telPhone, String code, String originEntranceId,String content,String realname,String target_id,String gender) {
        // Hides the keyboard before the request only when isSoftShowing() reports it open.
        if (isSoftShowing()) {
            closeKeybord();
        }
        Map<String, Object> map = new HashMap<>(16);
        map.put("realname", realname);
        map.put("telphone", telPhone);
        map.put("code", code);
        map.put("content", content);
        map.put("gender", gender);
        map.put("origin", originEntranceId);
        map.put("target_id", target_id);
        // Both message requests send a fixed login_type of "2", plus the device brand, device
        // model and channel taken from AppTools.
        map.put("login_type", "2");
        map.put("phone_brand", AppTools.systemBuildBrand());
        map.put("phone_model", AppTools.systemBuildModel());
        map.put("apps_market", AppTools.umengChannel(context));
        mProjectService.unLoginLeaveMessage(map).compose(RetrofitUtils.compose()).subscribe(new BaseObserver<DialogNoSignin>() {
            @Override
            protected void onSuccess(DialogNoSignin info) {
                int code = info.getCode();
                // On code 1, leaveSuccess stores the user data returned in the response, signs in
                // to IM when an account and token are present, and closes the dialog.
                if (code == 1) {
                    leaveSuccess(info);
                } else {
                    ToastUtil.show(context, "留言失败");
                    MobclickAgent.onEvent(context.getApplicationContext(), "ID_project_detail_leave_fail", ChannelUtils.getCurrChannel() + "*未未登录情况下留言*" + code + "*" + brandId);
                    // For any failing code other than -9, the response's profile fields are still
                    // saved through ClearSignIn.savePeopleData; on -9 nothing is saved.
                    if (code != -9) {
                        SPUtils.putString(context, "person", "headerUrl", info.getLogo());
                        ClearSignIn.savePeopleData(context, info.getUser_id(),
                                info.getLogin_time(),
                                info.getValidate_code(),
                                info.getLogo(),info.getReal_telephone(), info.getRealname(),
                                info.getNickname(), info.getReg_time(), info.getGender(),
                                new Gson().toJson(info.getUser_message()));
                    }
                }
            }

            @Override
            protected void onHandlerError(Throwable throwable) {
                ToastUtil.show(context, "留言失败,请稍后再试");
            }

            @Override
            protected void onDisposable(Disposable disposable) {
                // Every subscription is kept so dismiss() can dispose it and drop late callbacks.
                mDisposableList.add(disposable);
            }
        });
    }

    /**
     * 登录状态留言
     *
     * @param realname         姓名
     * @param content          内容
     * @param originEntranceId 标签ID
     * @param target_id        留言对象ID
     */
    private void loginStateLeaveMessage(String realname, String content, String originEntranceId, String target_id) {
        // User id, validate code and gender are read from OperatingSharedPreferences, so neither
        // the typed phone nor the radio selection is sent on this path.
        String userId = OperatingSharedPreferences.getString(context, "person", "id");
        String validateCode = OperatingSharedPreferences.getString(context, "person", "validatecode");
        String gender = OperatingSharedPreferences.getString(context, "person", "gender");

        Map<String, Object> map = new HashMap<>(16);
        map.put("realname", realname);
        map.put("content", content);
        map.put("gender", gender);
        map.put("origin", originEntranceId);
        map.put("user_id", userId);
        map.put("target_id", target_id);
        map.put("validate_code", validateCode);
        map.put("login_type", "2");
        map.put("phone_brand", AppTools.systemBuildBrand());
        map.put("phone_model", AppTools.systemBuildModel());
        map.put("apps_market", AppTools.umengChannel(context));
        mProjectService.leaveMessage(map).compose(RetrofitUtils.compose()).subscribe(new BaseObserver<LeaveMessageAndCodeEntity>() {
            @Override
            protected void onSuccess(LeaveMessageAndCodeEntity leaveMessageAndCodeEntity) {
                leaveMessageAndCodeEntity.getCode();
                // On code 1 it tracks the message event when analytics is enabled, shows a toast
                // and closes the dialog. Codes -9 and -5 get their own toasts, and any other code
                // is shown with its number.
                if (leaveMessageAndCodeEntity.getCode() == 1) {
                    if (isEnabledGrowing()) {
                        GrowingIO.getInstance().track("act_message");
                    }
                    ToastUtil.show(context, "留言成功");
                    MobclickAgent.onEvent(context.getApplicationContext(), "ID_project_detail_leave_success", ChannelUtils.getCurrChannel() + "*登录下留言成功**" + brandId);
                    DialogLeave.this.dismiss();
                } else {
                    int code1 = leaveMessageAndCodeEntity.getCode();
                    if (code1 == -9) {
                        ToastUtil.show(context, "登录失效或验证码错误");
                    } else if (code1 == -5) {
                        ToastUtil.show(context, "您今天已经留过言了");
                    } else {
                        ToastUtil.show(context, "留言失败" + leaveMessageAndCodeEntity.getCode());
                    }
                }

            }

            @Override
            protected void onHandlerError(Throwable throwable) {
                ToastUtil.show(context, "请求网络失败");
                MobclickAgent.onEvent(context.getApplicationContext(), "ID_project_detail_leave_fail", ChannelUtils.getCurrChannel() + "*登录下留言失败*" + throwable.getMessage() + "*" + brandId);
                L.e("留言请求失败" + throwable.getMessage());
                throwable.printStackTrace();
            }

            @Override
            protected void onDisposable(Disposable disposable) {
                mDisposableList.add(disposable);
            }
        });

    }

    //获取短信验证码
    private void leaveMessageVerifyCode(String telPhone) {
        BaseObserver<LeaveMessageAndCodeEntity> observer = new BaseObserver<LeaveMessageAndCodeEntity>() {
            @Override
            protected void onSuccess(LeaveMessageAndCodeEntity leaveMessageAndCodeEntity) {
                if (leaveMessageAndCodeEntity != null) {
                    // The request counts as successful only when the response code is 2; a null
                    // response shows nothing.
                    if (leaveMessageAndCodeEntity.getCode() == 2) {
                        ToastUtil.show(context.getApplicationContext(), "获取短信验证码成功");
                    } else {
                        ToastUtil.show(context.getApplicationContext(), "获取短信验证码失败，请稍后重试");
                    }

                }
            }

            @Override
            protected void onHandlerError(Throwable throwable) {
                ToastUtil.show(context.getApplicationContext(), "获取验证码失败,请稍后重试");
                MobclickAgent.onEvent(context.getApplicationContext(), "ID_GetCheckCodeError", throwable.getMessage());
            }

            @Override
            protected void onDisposable(Disposable disposable) {
                mDisposableList.add(disposable);
            }
        };

        // The request carries the number plus a sign produced by MD5Util.encryptionMD5 from that
        // same number.
        String sign = MD5Util.encryptionMD5(telPhone);
        mProjectService.leaveMessageVerifyCode(telPhone, sign).compose(RetrofitUtils.compose()).subscribe(observer);
    }
    @Override
    public void countDownStart() {
        // The phone field stays locked while the countdown runs, so the number cannot be edited
        // after a code has been requested for it.
        mEdMobile.setEnabled(false);
    }

    @Override
    public void countDownFinish() {
        mEdMobile.setEnabled(true);
    }

    @Override
    public void dismiss() {
        // Disposing after super.dismiss() stops pending request callbacks from updating the closed
        // dialog.
        super.dismiss();
        recycleDisposable(mDisposableList);
    }

    private void recycleDisposable(List<Disposable> mylist) {

        // An exception from dispose is caught and printed, so a failing dispose does not abort
        // dismissal.
        try {
            if (mylist != null && mylist.size() > 0) {
                for (Disposable disposable : mylist) {
                    disposable.dispose();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//    性别 0男 1 女
    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        VdsAgent.onCheckedChanged(this, group, checkedId);
        // Only the two known radio ids change finalGender; any other id leaves it unchanged.
        switch (checkedId){
            case R.id.mRbtnBoy:
                finalGender="0";
                break;
            case R.id.mRbtnGirl:
                finalGender="1";
                break;
        }
    }

    private void leaveSuccess(DialogNoSignin message) {
        // Analytics identity and events are sent only when the stored growing flag is on.
        if(isEnabledGrowing()){
            mGrowingIO.track("act_login");
            mGrowingIO.setUserId(message.getUser_id());
            mGrowingIO.track("act_message");
            GrowingIO.getInstance().setPeopleVariable("loginUserId", message.getUser_id());
            GrowingIO.getInstance().setPeopleVariable("loginUserName", TextUtils.isEmpty(message.getRealname()) ? message.getNickname() : message.getRealname());
        }
        final String account = message.getAccount();
        String token = message.getToken();
        // IM login runs only when both the account and the token are non-empty. Its result is
        // stored as the NeteaseImIsLogin flag, and success also posts a "NotificationRecent"
        // event.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            //保存云信的信息 用来后面的登录
            SPUtils.putString(context, "SpNeteaseImFile", "NeteaseImUserAccound", account);
            SPUtils.putString(context, "SpNeteaseImFile", "NeteaseImToken", token);
            NIMClient.getService(AuthService.class).login(new LoginInfo(account, token))
                    .setCallback(new RequestCallback() {
                        @Override
                        public void onSuccess(Object param) {
                            SPUtils.putBoolean(context, "SpNeteaseImFile", "NeteaseImIsLogin", true);
                            EventBus.getDefault().post("NotificationRecent");
                            if (JmwApplication.isDebug) {
                                L.i("云信登录成功" );
                                ToastUtil.show(context, "云信登录成功");
                            }
                        }

                        @Override
                        public void onFailed(int code) {
                            SPUtils.putBoolean(context, "SpNeteaseImFile", "NeteaseImIsLogin", false);
                            if (JmwApplication.isDebug) {
                                ToastUtil.show(context, "云信登录失败" );
                                L.i("云信登录失败");
                            }
                        }

                        // Exceptions during IM login are ignored and leave the login flag
                        // unchanged.
                        @Override
                        public void onException(Throwable exception) {
                        }
                    });
        }
        // The profile is saved before EventBusLoginSuccess is posted, so subscribers read the new
        // user. The fields below are then refilled from that saved data.
        SPUtils.putString(context, "person", "headerUrl", message.getLogo());
        ClearSignIn.savePeopleData(context, message.getUser_id(),
                message.getLogin_time(),
                message.getValidate_code(),
                message.getLogo(),message.getReal_telephone(), message.getRealname(),
                message.getNickname(), message.getReg_time(), message.getGender(),
                new Gson().toJson(message.getUser_message()));

        EventBus.getDefault().post(new EventBusLoginSuccess());
        mEdLeaveName.setText(SPUtils.getString(context,"person","realName"));
        mEdMobile.setText(SPUtils.getString(context,"person","realTelephone"));
        String gender = SPUtils.getString(context, "person", "gender");
        if ("1".equals(gender)) {
            mRgGender.getChildAt(1).setSelected(true);
            mRgGender.getChildAt(0).setSelected(false);
        }else{
            mRgGender.getChildAt(0).setSelected(true);
            mRgGender.getChildAt(1).setSelected(false);
        }
        // The form is switched to its logged-in state, then dismissed right after, which also
        // disposes the collected requests.
        mRelaCheckCode.setVisibility(View.GONE);
        ToastUtil.show(context, "留言成功");
        MobclickAgent.onEvent(context.getApplicationContext(), "ID_project_detail_leave_success", ChannelUtils.getCurrChannel() + "*未登录情况下留言成功**" + brandId);
        dismiss();
    }
}

/*
 * Runs a phone-number quick-login screen: the user types a number, requests an SMS code through
 * the countdown button, then submits number and code. Both network requests report back by sending
 * integer message codes to MyHandler, which shows toasts, dismisses the loading dialog and, on
 * login success, finishes with a result chosen by the "type" extra held in typeTo. Login success
 * first writes the profile and the instant-messaging account and token into preferences, and only
 * then sends the success code. The static mLoginPhone set by the code button is read later by the
 * success branch. Every request subscription is collected in mDisposableList and handed back for
 * disposal in onDestroy.
 */
package cn.com.norbelio.m.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.project.ProjectClaimAct;
import cn.com.norbelio.m.base.BaseObserver;
import cn.com.norbelio.m.customview.CountDownTimerButton;
import cn.com.norbelio.m.untils.AppTools;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.ClearSignIn;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.MD5Util;
import cn.com.norbelio.m.untils.ToastUtil;

import com.google.gson.Gson;
import com.growingio.android.sdk.collection.GrowingIO;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.BaseIntEntity;
import com.norbelio.commonality.bean.PersonalUserLoginEntity;
import com.norbelio.commonality.bean.PersonalUserLoginMark;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.norbelio.commonality.utils.SPUtils;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 快捷登录页
 */

public class LoginActivity extends BaseActivity {

    /**
     * These four views and ivXieYi are looked up by id in initView, not bound by ButterKnife, so
     * they stay null until initView has run.
     */
    private EditText edtPhoneNum;
    private EditText edtMsgCode;
    private CountDownTimerButton countDownTimerBtn;
    private Button quickLoginBtn;

    private ImageView ivXieYi;
    private Context mContext;
    /**
     * Set to the same activity as mContext; the handler's success branch passes it to the
     * analytics event call.
     */
    public Context mStaticContext;
    private WebService.UserService mUserWebService;
    // 个人用户信息实体
    private PersonalUserLoginMark personalUserLoginMark;
    // 登录方法（快捷登录）结果handler
    private MyHandler myHandler = new MyHandler(this);
    //正在登录的loading块
    private LoadingDialogProxy loadingDialogProxy;

    // 用户协议
    private boolean isSelected = true;
    // rx管理类
    private List<Disposable> mDisposableList;

    //进入登录页的来源类型
    private String typeTo;
    /**
     * Key of the intent extra read into typeTo; CONTACTS_ACTIVITY and IM are two of the values the
     * success branch compares it against.
     */
    public static final String LOGIN_INTO_TYPE = "type";
    public static final String CONTACTS_ACTIVITY = "callContactsActivity";
    public static final String IM = "callIm";
    /**
     * Returned as the result code when the screen was opened with type IM.
     */
    public static final int REQUEST_CODE_IM_CLICK = 300;
    /**
     * The only field filled by the ButterKnife binding; it is handed to ImmersionBar as the status
     * bar placeholder view.
     */
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    //登录的手机号

    private static String mLoginPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before the ImmersionBar call on the next line, because mViewStatus is null
        // until the binding fills it.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarView(mViewStatus).statusBarColor(R.color.hui).statusBarDarkFont(true).init();
        // One service instance serves both the SMS code request and the login request.
        mUserWebService = RetrofitUtils.getInstance().createService(WebService.UserService.class);
        mContext = this;
        mStaticContext = this;
        // Must exist before any request is subscribed, since each onDisposable callback adds to
        // it.
        mDisposableList = new ArrayList<>();
        loadingDialogProxy = new LoadingDialogProxy(mContext);
        Intent intent = getIntent();
        // Null when the caller passes no type; the success branch then falls through to a plain
        // finish.
        typeTo = intent.getStringExtra(LOGIN_INTO_TYPE);
        L.i("进入登录的类型\t" + typeTo);
        // initView has to come before bindEvent, which attaches listeners to the views it looks
        // up.
        initView();
        // 绑定事件
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计--启动
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //统计--停留
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Disposes every request subscription recorded by the onDisposable callbacks, so pending
        // requests are not kept running for a closed screen.
        this.destroyDisposable(mDisposableList);
    }

    // 绑定事件
    private void bindEvent() {
        // The back arrow finishes without setting any result.
        findViewById(R.id.iv_title_back_login_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.this.finish();
            }
        });

        edtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Once the field holds 11 characters, focus jumps to the code field, e.g. typing
                // the eleventh digit moves the cursor there.
                if (editable.length() == 11) {
                    edtMsgCode.requestFocus();
                }
                // Only recolours the countdown button: red when there is any text, hint colour
                // when empty. The button stays clickable either way, and its click handler does
                // the checking.
                if (editable.length() > 0) {
                    countDownTimerBtn.setTextColor(getResources().getColor(R.color.redBackground));
                    countDownTimerBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_countdowntimer_pressed_bg));
                } else {
                    countDownTimerBtn.setTextColor(getResources().getColor(R.color.hintText));
                    countDownTimerBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_countdowntimer_nopressed_bg));
                }
            }
        });
        // 获取验证码
        countDownTimerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phoneStr = edtPhoneNum.getText().toString();
                if (!TextUtils.isEmpty(phoneStr)) {
                    // Stored before the format check, so even a badly formed number replaces the
                    // previous value that the success branch later reads.
                    mLoginPhone = phoneStr;
                    if (AppTools.checkIsPhoneNumber(phoneStr)) {
                        // 获取短信验证码
                        String msgCode = MD5Util.encryptionMD5(phoneStr);
                        getMsgCode(phoneStr, msgCode);
                        //启动倒计时控件
                        countDownTimerBtn.startCountDown();
                        //手机号格式不正确
                    } else {
                        ToastUtil.show(mContext, "手机号码格式错误");
                    }
                    //请输入手机号
                } else {
                    ToastUtil.show(mContext, "请输入手机号");
                }
            }
        });

        // 快捷登录
        quickLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ButtonUtils treats as a fast double click on this view id are dropped.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    String phoneNum = edtPhoneNum.getText().toString();
                    String msgCode = edtMsgCode.getText().toString();
                    // Checks run in order: empty number, empty code, then number format. The
                    // loading dialog is shown only after all three pass, and the handler dismisses
                    // it on 300, 400, 410, 420 or 480.
                    if (phoneNum.isEmpty()) {
                        ToastUtil.show(mContext, "请输入手机号");
                    } else if (msgCode.isEmpty()) {
                        ToastUtil.show(mContext, "请输入验证码");
                    } else {
                        if (AppTools.checkIsPhoneNumber(phoneNum)) {
                            // 登录方法
                            loadingDialogProxy.showProgressDialog();
                            postQuickSigninYZ(phoneNum, msgCode);
                        } else {
                            ToastUtil.show(mContext, "手机号码格式错误");
                        }
                    }
                }
            }
        });
        // Starts checked, matching isSelected = true, so the login button is enabled on entry.
        ivXieYi.setSelected(true);
        ivXieYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking greys out and disables the login button; checking again restores the
                // red background and enables it. isSelected mirrors the icon's selected state.
                if (isSelected) {
                    quickLoginBtn.setBackgroundResource(R.drawable.shape_grey_button);
                    quickLoginBtn.setEnabled(false);
                    ivXieYi.setSelected(false);
                    isSelected = false;
                } else {
                    quickLoginBtn.setBackgroundResource(R.drawable.shape_red_button);
                    quickLoginBtn.setEnabled(true);
                    ivXieYi.setSelected(true);
                    isSelected = true;
                }
            }
        });
        //点击协议
        findViewById(R.id.tv_xieyi_login_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement text; the checkbox state is not changed by this.
                mContext.startActivity(new Intent(mContext, AgreementActivity.class));
            }
        });

    }

    /**
     * Plain id lookups for the views bindEvent needs.
     */
    private void initView() {

        edtPhoneNum = findViewById(R.id.edt_phone_login_act);
        edtMsgCode = findViewById(R.id.edt_validate_login_act);
        countDownTimerBtn = findViewById(R.id.countdown_timer_btn_login_actt);
        quickLoginBtn = findViewById(R.id.btn_quick_login_login_act);
        ivXieYi = findViewById(R.id.iv_xieyi_login_act);

    }

    // 发送用户手机号码去获得msgCode（验证码）
    private void getMsgCode(String userphone, String msgCode) {
        // A response with code 1 sends 750 for the success toast, and any other code sends 770. A
        // request error sends 400, the same network-failure message the login request uses. A null
        // response sends nothing.
        mUserWebService.quickLoginCheckCode(userphone, msgCode)
                .compose(RetrofitUtils.compose())
                .subscribe(new BaseObserver<BaseIntEntity>() {
                    @Override
                    protected void onSuccess(BaseIntEntity baseIntEntity) {
                        if (baseIntEntity != null) {
                            int code = baseIntEntity.getCode();
                            if (code == 1) {
                                myHandler.sendEmptyMessage(750);
                            } else {
                                myHandler.sendEmptyMessage(770);
                            }
                        }
                    }

                    @Override
                    protected void onHandlerError(Throwable e) {
                        myHandler.sendEmptyMessage(400);
                        L.e("快捷登录获取验证码失败" + e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        // Recorded so onDestroy can dispose it.
                        mDisposableList.add(d);
                    }
                });
    }


    // 登录方法（快捷登录）
    private void postQuickSigninYZ(String phoneNum, String msgCode) {
        // When the response carries data, this records analytics, stores the messaging credentials
        // and the profile, then sends 300. Without data, the response code picks the message: -1
        // sends 480 (wrong code), -2 sends 420 (expired), any other sends 410. A null response
        // sends nothing.
        mUserWebService.quickLogin(phoneNum, msgCode)
                .compose(RetrofitUtils.compose())
                .subscribe(new BaseObserver<PersonalUserLoginEntity>() {
                    @Override
                    protected void onSuccess(PersonalUserLoginEntity personalUserLoginEntity) {
                        if (personalUserLoginEntity != null) {
                            personalUserLoginMark = personalUserLoginEntity.getData();
                            if (null != personalUserLoginMark) {
                                // Analytics errors are caught here so they cannot stop the login
                                // data below from being saved.
                                try {
                                    //在开启了growing功能的情况下
                                    if (isEnabledGrowing()) {
                                        GrowingIO.getInstance().track("act_login");
                                        GrowingIO.getInstance().setUserId(personalUserLoginMark.getUser_id());
                                        GrowingIO.getInstance().setPeopleVariable("loginUserId", personalUserLoginMark.getUser_id());
                                        // The recorded name is the real name, or the nickname when
                                        // the real name is empty.
                                        GrowingIO.getInstance().setPeopleVariable("loginUserName", TextUtils.isEmpty(personalUserLoginMark.getRealname()) ? personalUserLoginMark.getNickname() : personalUserLoginMark.getRealname());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                //保存云信相关信息
                                String neteaseImAccount = personalUserLoginMark.getAccount();
                                String neteaseImToken = personalUserLoginMark.getToken();
                                // Credentials are stored and the "SendLoginImHandler" event is
                                // posted only when both values are non-empty. The
                                // CONTACTS_ACTIVITY branch of the handler reads the same two keys
                                // back.
                                if (!TextUtils.isEmpty(neteaseImAccount) && !TextUtils.isEmpty(neteaseImToken)) {
                                    //保存Account，Token
                                    SPUtils.putString(LoginActivity.this, "SpNeteaseImFile", "NeteaseImUserAccound", neteaseImAccount);
                                    SPUtils.putString(LoginActivity.this, "SpNeteaseImFile", "NeteaseImToken", neteaseImToken);
                                    EventBus.getDefault().post("SendLoginImHandler");
                                }


                                //登录成功，保存数据到登录信息
                                String headerUrl = personalUserLoginMark.getLogo();
                                SPUtils.putString(LoginActivity.this, "person", "headerUrl", headerUrl);
                                // The nested user_message object is stored as a Gson JSON string
                                // alongside the flat profile fields.
                                ClearSignIn.savePeopleData(mContext, personalUserLoginMark.getUser_id(), personalUserLoginMark.getLogin_time()
                                        , personalUserLoginMark.getValidate_code(), headerUrl, personalUserLoginMark.getReal_telephone()
                                        , personalUserLoginMark.getRealname(), personalUserLoginMark.getNickname()
                                        , personalUserLoginMark.getReg_time(), personalUserLoginMark.getGender(), new Gson().toJson(personalUserLoginMark.getUser_message()));
                                // Sent only after all preference writes above, so the handler
                                // reads the stored credentials.
                                myHandler.sendEmptyMessage(300);
                                // The field only holds data while one response is processed, and
                                // it is cleared on every path.
                                personalUserLoginMark = null;
                            } else {
                                int code = personalUserLoginEntity.getCode();
                                if (code == -1) {
                                    myHandler.sendEmptyMessage(480);
                                } else if (code == -2) {
                                    myHandler.sendEmptyMessage(420);
                                } else {
                                    myHandler.sendEmptyMessage(410);
                                }
                                personalUserLoginMark = null;
                            }
                        }
                    }

                    @Override
                    protected void onHandlerError(Throwable e) {
                        // On a request error the held data is cleared and 400 is sent, which
                        // dismisses the dialog and shows the network failure toast.
                        personalUserLoginMark = null;
                        myHandler.sendEmptyMessage(400);
                        L.e("快捷登录请求错误" + e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        mDisposableList.add(d);
                    }
                });
    }

    /**
     * Receives the message codes sent by the two request observers and updates the screen on the
     * thread it was created on. It reaches the activity through a weak reference.
     */
    private class MyHandler extends Handler {
        WeakReference<LoginActivity> mActivity;

        MyHandler(LoginActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is ignored.
            LoginActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    // 验证码请求成功
                    case 750:
                        ToastUtil.show(activity.mContext, "获取短信验证码成功");
                        break;
                    // 验证码请求失败
                    case 770:
                        ToastUtil.ToastLongCenter(activity.mContext, "获取短信验证码失败，请稍后重试");
                        break;
                    // 登录成功
                    case 300:
                        // The crash reporter user id and the analytics event use mLoginPhone, the
                        // number stored when a code was last requested.
                        CrashReport.setUserId(mLoginPhone);
                        //统计登录成功
                        MobclickAgent.onEvent(mStaticContext, "ID_LoginSuccess", "登录成功" + "*" + mLoginPhone);
                        activity.loadingDialogProxy.dismissProgressDialog();
                        //如果是从联系人进来的登录页面，登录成功的时候就回到联系人界面
                        //登录IM
                        if (CONTACTS_ACTIVITY.equals(activity.typeTo)) {
                            String account = SPUtils.getString(LoginActivity.this, "SpNeteaseImFile", "NeteaseImUserAccound");
                            String token = SPUtils.getString(LoginActivity.this, "SpNeteaseImFile", "NeteaseImToken");
                            // With either stored value missing, the screen finishes without a
                            // result and no messaging login is tried.
                            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
                                NIMClient.getService(AuthService.class).login(new LoginInfo(account, token)).setCallback(new RequestCallback() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        if (isDebug) {
                                            L.i("登录加盟网时云信登录成功");
                                            ToastUtil.show(LoginActivity.this, "云信登录成功");
                                        }
                                        // The stored login flag is true here and false in onFailed
                                        // and onException. All three paths still return 1991 and
                                        // finish, so the caller continues either way.
                                        SPUtils.putBoolean(LoginActivity.this, "SpNeteaseImFile", "NeteaseImIsLogin", true);
                                        //刷新未读数
                                        EventBus.getDefault().post("NotificationRecent");
                                        L.i("requestCodeIm登录成功");
                                        //云信登录成功，跳入联系人界面
                                        setResult(1991);
                                        finish();
                                    }

                                    @Override
                                    public void onFailed(int i) {
                                        L.i("requestCodeIm登录失败");
                                        SPUtils.putBoolean(LoginActivity.this, "SpNeteaseImFile", "NeteaseImIsLogin", false);
                                        //登录不成功也进入页面
                                        setResult(1991);
                                        finish();
                                        if (isDebug) {
                                            ToastUtil.show(LoginActivity.this, "云信登录失败");
                                            L.i("云信登录失败");
                                        }

                                    }

                                    @Override
                                    public void onException(Throwable throwable) {
                                        L.i("requestCodeIm登录异常");
                                        SPUtils.putBoolean(LoginActivity.this, "SpNeteaseImFile", "NeteaseImIsLogin", false);
                                        //登录不成功也进入页面
                                        setResult(1991);
                                        finish();
                                    }
                                });
                            } else {
                                finish();
                            }
                        } else if (IM.equals(activity.typeTo)) {
                            // Only the result code is returned, with no data intent.
                            setResult(REQUEST_CODE_IM_CLICK);
                            finish();
                        } else if ("claim".equals(activity.typeTo)) {
                            // Opens the claim screen instead of returning a result.
                            activity.startActivity(new Intent(activity.mContext, ProjectClaimAct.class));
                            activity.finish();
                        } else if ("addCollect".equals(activity.typeTo)) {
                            // This and the branches below differ only in the "loginResult" string
                            // put into the result intent under result code 1.
                            Intent intent = new Intent();
                            intent.putExtra("loginResult", "addtrue");
                            activity.setResult(1, intent);
                            activity.finish();
                        } else if ("deleteCollect".equals(activity.typeTo)) {
                            Intent intent = new Intent();
                            intent.putExtra("loginResult", "deletetrue");
                            activity.setResult(1, intent);
                            activity.finish();
                        } else if ("articleAddCollect".equals(activity.typeTo)) {//加盟-文章页面------添加收藏收藏
                            Intent intent = new Intent();
                            intent.putExtra("loginResult", "articleAddCollectTrue");
                            activity.setResult(1, intent);
                            activity.finish();
                        } else if ("articleDetailsComment".equals(activity.typeTo)) {//加盟-文章页面------底部发送评论
                            Intent intent = new Intent();
                            intent.putExtra("loginResult", "commentBottom");
                            activity.setResult(1, intent);
                            activity.finish();
                        } else if ("articleDetailsHotComment".equals(activity.typeTo)) {//加盟-文章页面------热门评论
                            Intent intent = new Intent();
                            intent.putExtra("loginResult", "commentHot");
                            activity.setResult(1, intent);
                            activity.finish();
                        } else if ("articleDetailsNewsComment".equals(activity.typeTo)) {//加盟-文章页面------最新评论
                            Intent intent = new Intent();
                            intent.putExtra("loginResult", "commentNews");
                            activity.setResult(1, intent);
                            activity.finish();
                        } else if ("articleDetailsHotCommentReply".equals(activity.typeTo)) {//加盟-文章页面------热门回复
                            Intent intent = new Intent();
                            intent.putExtra("loginResult", "commentHotReply");
                            activity.setResult(1, intent);
                            activity.finish();
                        } else if ("articleDetailsNewsCommentReply".equals(activity.typeTo)) {//加盟-文章页面------最新评论回复
                            Intent intent = new Intent();
                            intent.putExtra("loginResult", "commentNewsReply");
                            activity.setResult(1, intent);
                            activity.finish();
                        } else if ("articleDetailsZan".equals(activity.typeTo)) {//加盟-文章页面------最底部赞的按钮
                            Intent intent = new Intent();
                            intent.putExtra("loginResult", "zan");
                            activity.setResult(1, intent);
                            activity.finish();
                        } else if ("commentDetailsZan".equals(activity.typeTo)) {//加盟-文章页面------评论详情--赞自己的评论
                            Intent intent = new Intent();
                            intent.putExtra("loginResult", "commentZan");
                            activity.setResult(1, intent);
                            activity.finish();
                        } else if ("commentDetailsHuifu".equals(activity.typeTo)) {//加盟-文章页面------评论详情--回复别人的评论内容
                            Intent intent = new Intent();
                            intent.putExtra("loginResult", "commentDetailsToHuifu");
                            activity.setResult(1, intent);
                            activity.finish();
                        } else if ("commentDetailsReplyHuifu".equals(activity.typeTo)) {//加盟-文章页面------评论详情--回复别人的回复内容 item
                            Intent intent = new Intent();
                            intent.putExtra("loginResult", "commentDetailsReplyToHuifu");
                            activity.setResult(1, intent);
                            activity.finish();
                        } else if ("articleZan".equals(activity.typeTo)) {//加盟-动态--------顶部文章赞
                            Intent intent = new Intent();
                            intent.putExtra("loginResult", "toArticleZan");
                            activity.setResult(1, intent);
                            activity.finish();
                        } else {
                            // Covers a null typeTo and any value not matched above.
                            activity.finish();
                        }
                        break;
                    // 网络连接错误
                    case 400:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(activity.mContext, "请求网络失败!");
                        break;
                    // 验证登录信息不正确
                    case 410:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        //清除登录状态
                        ClearSignIn.clearPeopleData(activity.mContext);
                        ToastUtil.show(activity.mContext, "验证登录失败，请稍后重试");
                        break;
                    //错误验证码
                    case 480:
                        // A wrong code only dismisses the dialog and warns; stored login data is
                        // left as it is.
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.ToastLongCenter(activity.mContext, "请输入正确验证码");
                        break;
                    //登录过期
                    case 420:
                        // Expired login clears the stored login data, like 410, but uses a longer
                        // centred toast.
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        //清除登录状态
                        ClearSignIn.clearPeopleData(activity.mContext);
                        ToastUtil.ToastLongCenter(activity.mContext, "您的登录状态已过期或在其他设备登录，请重新登录");
                        break;
                }
            }
        }
    }

}

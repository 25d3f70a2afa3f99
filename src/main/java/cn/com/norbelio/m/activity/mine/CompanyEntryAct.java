/*
 * Runs the company-entry application screen: it collects brand, company, contact name, city, phone
 * and an SMS code, checks them locally, then posts them through the user service and shows a
 * success dialog whose dismissal closes the screen. onCreate must set up the context, loading
 * dialog, Retrofit services and disposable list before initView and bindEvent, because the click
 * listeners and request observers read those fields. Both request observers add their Disposable
 * to that shared list, and onDestroy hands the list back to the base class. A global layout
 * listener compares the visible window height with the screen height and resizes a spacer layout
 * while the soft keyboard is up.
 */
package cn.com.norbelio.m.activity.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.base.BaseObserver;
import cn.com.norbelio.m.customview.CountDownTimerButton;
import cn.com.norbelio.m.untils.AlertDialogUntil;
import cn.com.norbelio.m.untils.AppTools;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.ClearSignIn;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.MD5Util;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ToastUtil;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.DialogNoSignin;
import com.norbelio.commonality.bean.LeaveMessageAndCodeEntity;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业入驻
 */
public class CompanyEntryAct extends BaseActivity{

    /**
     * 品牌名
     */
    private EditText mEdtBrandName;
    /**
     * 公司名
     */
    private EditText mEdtCompanyName;
    /**
     * 姓名
     */
    private EditText mEdtUserName;
    /**
     * 所在城市
     */
    private EditText mEdtCityAddress;
    /**
     * 手机号码
     */
    private EditText mEdtPhone;
    /**
     * 品牌名分隔线
     */
    private View mLineBrandName;
    /**
     * 公司名分隔线
     */
    private View mLineCompanyName;
    /**
     * 姓名分隔线
     */
    private View mLineUserName;
    /**
     * 所在城市分隔线
     */
    private View mLineCityAddress;
    /**
     * 手机号分隔线
     */
    private View mLinePhone;
    /**
     * 状态栏view
     */
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    /**
     * 验证码
     */
    private EditText mEdtMsgCode;
    /**
     * 获取验证码按钮
     */
    private CountDownTimerButton mCountDownTimer;
    /**
     * 数据加载工具
     */
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * 提交申请
     */
    private Button mBtnSubmit;
    /**
     * 判断键盘显示
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;
    /**
     * 判断键盘显示
     */
    private boolean mIsSoftKeyboardShowing;
    /**
     * 键盘监听
     */
    private OnSoftKeyboardStateChangedListener mKeyboardStateListener;
    /**
     * 放置控件的linearLayout，键盘高度变化时，高度随之变化即可
     */
    private LinearLayout mSoftKeyboardHegihtView;
    /**
     * 手机号码
     */
    private String phoneStr;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * handler
     */
    private mMyHandler mMyHandler = new mMyHandler(this);
    /**
     * Message handler that reacts to result codes in msg.what. It holds the activity only through
     * a WeakReference, so a pending message does not keep a finished activity in memory; once the
     * activity is collected, messages are dropped without effect.
     */
    private static class mMyHandler extends Handler {

        /**
         * Cleared by the garbage collector once nothing else holds the activity; handleMessage
         * reads it again on every message.
         */
        WeakReference<CompanyEntryAct> mActivity;

        public mMyHandler(CompanyEntryAct activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null here means the activity is gone, and the whole switch is skipped.
            CompanyEntryAct activity = mActivity.get();
            if (activity != null) {
                // 400 is a network failure, 480 a rejected submission, 950 a successful one, and
                // 770 and 750 are SMS-code failure and success. Only the submission codes dismiss
                // the loading dialog.
                switch (msg.what) {

                    case 400:
                        if (activity.mLoadingDialogProxy != null) {
                            activity.mLoadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(activity.mContext, "请求网络失败");
                        break;
                    // For 480 the server result code travels in msg.arg1 and is mapped the same
                    // way as commitError: -9 wrong code, -5 already applied today, anything else a
                    // generic failure.
                    case 480:
                        if (activity.mLoadingDialogProxy != null) {
                            activity.mLoadingDialogProxy.dismissProgressDialog();
                        }
                        switch (msg.arg1) {
                            // For a wrong code or a repeat application the SMS code field is
                            // cleared, so the next submit fails the empty-code check until a new
                            // code is typed.
                            case -9:
                                ToastUtil.show(activity.mContext, "验证码错误");
                                activity.mEdtMsgCode.setText("");
                                break;
                            case -5:
                                ToastUtil.show(activity.mContext, "您今天已提交过申请");
                                activity.mEdtMsgCode.setText("");
                                break;
                            default:
                                ToastUtil.show(activity.mContext, "提交申请失败了");
                                break;
                        }
                        break;
                    // Opens the same success dialog as a direct success callback, so dismissing it
                    // also finishes the activity.
                    case 950:
                        if (activity.mLoadingDialogProxy != null) {
                            activity.mLoadingDialogProxy.dismissProgressDialog();
                        }
                        activity.showSuccessDialog();
                        break;
                    // The SMS-code cases only show a toast and leave the loading dialog as it is.
                    case 770:
                        ToastUtil.show(activity.mContext, "获取短信验证码失败，请稍后重试");
                        break;
                    case 750:
                        ToastUtil.show(activity.mContext, "获取短信验证码成功");
                        break;
                    default:
                        break;
                }
            }
        }
    }
    /**
     * Activity生命周期
     * @param savedInstanceState saved
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_entry);
        //butterKnife绑定
        ButterKnife.bind(this);

        //沉浸式状态栏和键盘监听
        ImmersionBar.with(this)
                .statusBarColor("#FFFFFF")
                .statusBarView(mViewStatus)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();

        //初始化
        mContext = this;

        //网络请求加载
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        // The services are created before bindEvent, because the SMS and submit click handlers
        // call them directly.
        mUserService = RetrofitUtils.getInstance().createService(WebService.UserService.class);
        mProjectService = RetrofitUtils.getInstance().createService(WebService.ProjectService.class);
        // Must exist before any request starts, since each observer's onDisposable appends to it
        // and onDestroy reads it.
        mDisposableList = new ArrayList<>();

        //初始化控件
        initView();
        //绑定事件
        bindEvent();

        //键盘监听
        /*
         * 原理：Android提供了一个getWindowVisibleDisplayFrame方法，此方法可以计算出当前屏幕的可见内容, 通过计算Activity可见内容高度和屏幕总高度的比例，当比例低于2/3时，说明键盘弹出。
         */
        final int screenHeight = AppTools.getScreenHeight(mContext);//屏幕高度
        // Receives only state changes, not every layout pass; the filtering happens in
        // onGlobalLayout below.
        mKeyboardStateListener = new MyOnSoftKeyboardStateChangedListener();
        mIsSoftKeyboardShowing = false;

        // Runs on every layout pass of the decor view, so it keeps the last known keyboard state
        // in mIsSoftKeyboardShowing to avoid repeated updates.
        mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // The covered height is the screen height minus the bottom of the visible frame.
                // For example, with a 1920 px screen and the keyboard up, r.bottom might be 1100,
                // giving a heightDiff of 820.
                int heightDiff = screenHeight - r.bottom;
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightDiff);

                // The keyboard counts as shown when more than a third of the screen is covered:
                // with 1920 px the threshold is 640, so 820 means shown, while a small covered
                // strip such as a 130 px navigation bar means hidden.
                boolean isKeyboardShowing = heightDiff > screenHeight / 3;
                // True only when the new state differs from the stored one, which is a plain
                // inequality of the two booleans.
                if ((mIsSoftKeyboardShowing && !isKeyboardShowing) || (!mIsSoftKeyboardShowing && isKeyboardShowing)) {
                    mIsSoftKeyboardShowing = isKeyboardShowing;
                    mKeyboardStateListener.OnSoftKeyboardStateChanged(mIsSoftKeyboardShowing, heightDiff);
                    // The spacer takes the covered height as its own height, so the form content
                    // can sit above the keyboard. The visibility change made just above decides
                    // whether that height takes up space.
                    mSoftKeyboardHegihtView.setLayoutParams(linearParams);
                }
            }
        };
        // Registered on the decor view's ViewTreeObserver; the same instance must be passed on
        // removal in onDestroy.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
    }

    /**
     * Activity生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(mContext);
    }
    /**
     * Activity生命周期
     */
    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(mContext);
    }

    /**
     * Activity生命周期
     */
    @Override
    protected void onDestroy() {
        // The disposables, the immersion bar and the layout listener are released here, so no
        // request result or layout callback reaches the finished screen through them.
        super.onDestroy();
        //关闭网络请求
        destroyDisposable(mDisposableList);
        //销毁沉浸式状态栏
        ImmersionBar.with(this).destroy();
        //销毁键盘监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // From API 16 the platform offers removeOnGlobalLayoutListener; older releases only
            // have the deprecated removeGlobalOnLayoutListener, which is called in the else
            // branch.
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutChangeListener);
        } else {
            getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(mLayoutChangeListener);
        }
    }
    /**
     * 初始化控件
     */
    private void initView(){
        // These lookups must run before bindEvent, which attaches listeners to the same fields and
        // would otherwise throw a NullPointerException.
        mEdtBrandName = findViewById(R.id.edt_brand_name_company_entry_act);
        mEdtCompanyName = findViewById(R.id.edt_company_name_company_entry_act);
        mEdtUserName = findViewById(R.id.edt_user_name_company_entry_act);
        mEdtCityAddress = findViewById(R.id.edt_city_company_entry_act);
        mEdtPhone = findViewById(R.id.edt_phone_company_entry_act);
        mLineBrandName = findViewById(R.id.line_brand_name_company_entry_act);
        mLineCompanyName = findViewById(R.id.line_company_name_company_entry_act);
        mLineUserName = findViewById(R.id.line_user_name_company_entry_act);
        mLineCityAddress = findViewById(R.id.line_city_company_entry_act);
        mLinePhone = findViewById(R.id.line_phone_company_entry_act);
        mEdtMsgCode = findViewById(R.id.edt_msg_code_company_entry_act);
        mCountDownTimer = findViewById(R.id.countdown_timer_btn_company_entry_act);
        mBtnSubmit = findViewById(R.id.btn_company_entry_act);
        mSoftKeyboardHegihtView = findViewById(R.id.ll_keyboard_height_company_entry_act);
    }
    /**
     * 绑定事件
     */
    private void bindEvent(){
        //返回按钮
        findViewById(R.id.iv_title_back_company_entry_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen without submitting; anything already typed is discarded.
                finish();
            }
        });
        //输入时分隔线变色
        mEdtBrandName.addTextChangedListener(new MyTextWatcher());
        // Each field gets its own watcher, but every watcher checks all five fields, so typing in
        // one field can also reset another field's red line.
        mEdtCompanyName.addTextChangedListener(new MyTextWatcher());
        mEdtUserName.addTextChangedListener(new MyTextWatcher());
        mEdtCityAddress.addTextChangedListener(new MyTextWatcher());
        mEdtPhone.addTextChangedListener(new MyTextWatcher());
        //倒计时按钮
        mCountDownTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeated taps on the same view id are ignored, which guards against
                // duplicate SMS requests.
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                //倒计时按钮
                String phone = mEdtPhone.getText().toString();
                if (phone.isEmpty()) {
                    ToastUtil.show(mContext, "请输入手机号");
                    return;
                }
                // The countdown starts as soon as the number passes the format check, before the
                // server replies, so it keeps running even when the request fails.
                if (AppTools.checkIsPhoneNumber(phone)) {
                    mCountDownTimer.startCountDown();
                    // The second argument is the MD5 digest of the same phone string, as produced
                    // by MD5Util.
                    getLeaveMsgValidateCode(phone, MD5Util.encryptionMD5(phone));
                } else {
                    ToastUtil.show(mContext, "手机号码格式错误");
                    // The red line stays until the phone field becomes non-empty again in
                    // MyTextWatcher.afterTextChanged.
                    mLinePhone.setBackgroundColor(ContextCompat.getColor(mContext, R.color.redMessageButton));
                }
            }
        });
        //提交申请
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same double-tap guard as the SMS button, keyed on this button's id.
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                //判断企业登录状态
                if(OperatingSharedPreferences.getString(mContext,"company","cp_logintime").isEmpty()){
                    // Reached only when the stored company login time is empty. The checks below
                    // run in screen order and stop at the first failure, marking that field's line
                    // red.
                    String brandName = mEdtBrandName.getText().toString();
                    String companyName = mEdtCompanyName.getText().toString();
                    String userName = mEdtUserName.getText().toString();
                    String cityAddress = mEdtCityAddress.getText().toString();
                    String phone = mEdtPhone.getText().toString();
                    if (brandName.isEmpty()) {
                        ToastUtil.show(mContext, "请输入品牌名");
                        mLineBrandName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.redMessageButton));
                        return;
                    }
                    if (companyName.isEmpty()) {
                        ToastUtil.show(mContext, "请输公司名");
                        mLineCompanyName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.redMessageButton));
                        return;
                    }
                    if (userName.isEmpty()) {
                        ToastUtil.show(mContext, "请输入姓名");
                        mLineUserName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.redMessageButton));
                        return;
                    }
                    // Names longer than 6 UTF-16 chars are rejected, as are names for which
                    // AppTools.dialogNameStringFilter returns true. For example, a 7-character
                    // name fails here even if the filter accepts it.
                    if (userName.length() > 6 || AppTools.dialogNameStringFilter(userName)) {
                        ToastUtil.show(mContext, "姓名限制输入1-6个汉字");
                        mLineUserName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.redMessageButton));
                        return;
                    }
                    if (cityAddress.isEmpty()) {
                        ToastUtil.show(mContext, "请输入所在城市");
                        mLineCityAddress.setBackgroundColor(ContextCompat.getColor(mContext, R.color.redMessageButton));
                        return;
                    }
                    // The city uses the same 6-char limit and filter as the contact name.
                    if (cityAddress.length() > 6 || AppTools.dialogNameStringFilter(cityAddress)) {
                        ToastUtil.show(mContext, "公司所在城市限制输入1-6个汉字");
                        mLineCityAddress.setBackgroundColor(ContextCompat.getColor(mContext, R.color.redMessageButton));
                        return;
                    }
                    if(phone.isEmpty()){
                        ToastUtil.show(mContext, "请输入手机号");
                        mLinePhone.setBackgroundColor(ContextCompat.getColor(mContext, R.color.redMessageButton));
                        return;
                    }
                    // A non-empty but badly formatted number is caught here. The SMS button
                    // applies the same check before it sends a code.
                    if(!AppTools.checkIsPhoneNumber(phone)){
                        ToastUtil.show(mContext, "请输入正确的手机号码");
                        mLinePhone.setBackgroundColor(ContextCompat.getColor(mContext, R.color.redMessageButton));
                        return;
                    }
                    //验证码
                    String msgCode = mEdtMsgCode.getText().toString();
                    // The code field has no separator line, so only a toast is shown.
                    if (msgCode.isEmpty()) {
                        ToastUtil.show(mContext, "请输入验证码");
                        return;
                    }
                    //提交申请
                    mLoadingDialogProxy.showProgressDialog();
                    // Origin, content, target id "28" and gender "0" are fixed values; only the
                    // typed fields vary. The loading dialog shown above is dismissed by
                    // commitError, by the success path or by the error callback.
                    companyEntry(phone, msgCode, "31-1-1", "我想入驻示例平台，成为企业会员，推广项目", userName, "28","0",brandName, companyName, cityAddress);
                    // Set after the request has started. The field is not read anywhere in the
                    // code shown.
                    phoneStr = phone;
                }else {
                    ToastUtil.show(mContext, "退出企业登录状态方可留言咨询");
                }
            }
        });
    }

    /**
     * 网络请求兑对象
     */
    private WebService.UserService mUserService;
    /**
     * 网络请求兑对象
     */
    private WebService.ProjectService mProjectService;
    /**
     * 网络请求返回
     */
    private DialogNoSignin mDialogNoSign;
    /**
     * 异步队列
     */
    private List<Disposable> mDisposableList;
    /**
     * 提交入驻信息
     * @param mobile 手机号
     * @param code 验证码
     * @param origin 来源
     * @param content 内容
     * @param username 用户名
     * @param targetId 目标id
     * @param gender 性别
     * @param brandName 品牌名
     * @param companyName 公司名
     * @param city 所在城市
     */
    private void companyEntry(final String mobile, String code, String origin, String content, final String username, final String targetId, String gender ,final String brandName, final String companyName, String city){
        // Fourteen entries go in; with HashMap's default load factor of 0.75, capacity 16 resizes
        // once after the twelfth.
        Map<String, Object> params = new HashMap<>(16);
        params.put("username", username);
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("content", content);
        params.put("gender", gender);
        params.put("origin", origin);
        params.put("target_id", targetId);
        // login_type is always sent as "2". The device brand, model and channel come from
        // AppTools.
        params.put("login_type", "2");
        params.put("phone_brand", AppTools.systemBuildBrand());
        params.put("phone_model", AppTools.systemBuildModel());
        params.put("apps_market", AppTools.umengChannel(mContext));
        params.put("brand_name", brandName);
        params.put("company_name", companyName);
        params.put("city", city);
        // The observable is passed through RetrofitUtils.compose before subscribing, and the
        // results arrive in the BaseObserver callbacks below.
        mUserService.companyEnter(params)
                .compose(RetrofitUtils.<DialogNoSignin>compose())
                .subscribe(new BaseObserver<DialogNoSignin>() {

                    @Override
                    protected void onSuccess(DialogNoSignin data) {
                        // A null body skips everything, including the dialog dismissal.
                        if (data != null) {
                            mDialogNoSign = data;
                            int code = mDialogNoSign.getCode();
                            // 为 1 则保存数据，显示成功弹窗
                            if (code == 1) {
                                // On code 1 the returned user fields are stored through
                                // ClearSignIn.savePeopleData, with user_message serialized to JSON
                                // by Gson.
                                ClearSignIn.savePeopleData(mContext, mDialogNoSign.getUser_id(), mDialogNoSign.getLogin_time(), mDialogNoSign.getValidate_code(), mDialogNoSign.getLogo(),
                                        mDialogNoSign.getReal_telephone(), mDialogNoSign.getRealname(), mDialogNoSign.getNickname(), mDialogNoSign.getReg_time(), mDialogNoSign.getGender(),
                                        new Gson().toJson(mDialogNoSign.getUser_message()));
                                // Cleared after saving so the response object is not kept by the
                                // activity.
                                mDialogNoSign = null;
                                if (mLoadingDialogProxy != null) {
                                    mLoadingDialogProxy.dismissProgressDialog();
                                }
                                showSuccessDialog();
                            } else {
                                // commitError dismisses the loading dialog and shows the toast for
                                // the code before any data is saved.
                                commitError(code);
                                // Every failure code except -9 (wrong code) still saves the
                                // returned user data. For example, -5 shows "already applied
                                // today", clears the code field and then saves the data.
                                if (code != -9) {
                                    ClearSignIn.savePeopleData(mContext, mDialogNoSign.getUser_id(), mDialogNoSign.getLogin_time(), mDialogNoSign.getValidate_code(), mDialogNoSign.getLogo(),
                                            mDialogNoSign.getReal_telephone(), mDialogNoSign.getRealname(), mDialogNoSign.getNickname(), mDialogNoSign.getReg_time(), mDialogNoSign.getGender(),
                                            new Gson().toJson(mDialogNoSign.getUser_message()));
                                    mDialogNoSign = null;
                                }
                            }
                        }
                    }

                    @Override
                    protected void onHandlerError(Throwable e) {
                        // A transport or parsing failure never reaches onSuccess; it only logs,
                        // dismisses the loading dialog and shows a toast.
                        L.e("企业入驻留言提交失败"+e.getMessage());
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(mContext, "请求网络失败");
                        e.printStackTrace();
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        // Collected so onDestroy can dispose it if the screen closes while the
                        // request is in flight.
                        mDisposableList.add(d);
                    }
                });
    }
    /**
     * 提交申请错误处理
     * @param code 错误码
     */
    private void commitError(int code){
        // Dismissed first, so every failure code leaves the screen interactive again.
        if (mLoadingDialogProxy != null) {
            mLoadingDialogProxy.dismissProgressDialog();
        }
        // The mapping matches the handler's 480 branch: -9 wrong code, -5 already applied today,
        // any other code a generic failure.
        switch (code) {
            case -9:
                ToastUtil.show(mContext, "验证码错误");
                mEdtMsgCode.setText("");
                break;
            case -5:
                ToastUtil.show(mContext, "您今天已提交过申请");
                mEdtMsgCode.setText("");
                break;
            default:
                ToastUtil.show(mContext, "提交申请失败了");
                break;
        }
    }
    /**
     * 获取留言短信验证码
     * @param mobile 手机号
     * @param pass 手机号的MD5值
     */
    private void getLeaveMsgValidateCode(String mobile, String pass){
        // The request is sent without the loading dialog; the countdown button has already started
        // when this runs.
        mProjectService.leaveMessageVerifyCode(mobile, pass)
                .compose(RetrofitUtils.<LeaveMessageAndCodeEntity>compose())
                .subscribe(new BaseObserver<LeaveMessageAndCodeEntity>() {
                    @Override
                    protected void onSuccess(LeaveMessageAndCodeEntity data) {
                        // Only code 2 counts as success here, unlike the submission, which uses 1.
                        if (data.getCode() == 2) {
                            ToastUtil.show(mContext, "获取短信验证码成功");
                        } else {
                            ToastUtil.show(mContext, "获取短信验证码失败，请稍后重试");
                        }
                    }

                    @Override
                    protected void onHandlerError(Throwable e) {
                        // Dismisses the loading dialog as the other callbacks do, although this
                        // request never shows it.
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(mContext, "请求网络失败");
                        L.e("获取短信验证码失败"+e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        // Added to the same list as the submission's disposable, so onDestroy
                        // covers both.
                        mDisposableList.add(d);
                    }
                });
    }
    /**
     * 添加成功
     */
    private void showSuccessDialog(){
        //成功弹窗
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_company_entry_success, null);
        // The view is inflated with a null root and then given to AlertDialogUntil to build the
        // dialog.
        final AlertDialog msgDialog = new AlertDialogUntil(this, view).create();
        msgDialog.show();
        // The button is looked up in the inflated view rather than in the activity layout, because
        // it lives only in the dialog.
        Button btnSure = view.findViewById(R.id.btn_dialog_company_entry_success);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msgDialog.dismiss();
            }
        });
        // Any dismissal, whether from the button or from another source, finishes the activity, so
        // the user cannot return to the filled form.
        msgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Finishing here triggers onDestroy, which disposes the requests and removes the
                // keyboard listener.
                finish();
            }
        });
    }
    /**
     * 输入变化监听
     */
    class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A field's line is only reset to the normal color once the field is non-empty.
            // Clearing a field does not turn its line red again; only the submit checks do that.
            if (!mEdtBrandName.getText().toString().isEmpty()) {
                mLineBrandName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.view_line));
            }
            if (!mEdtCompanyName.getText().toString().isEmpty()) {
                mLineCompanyName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.view_line));
            }

            if (!mEdtUserName.getText().toString().isEmpty()) {
                mLineUserName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.view_line));
            }

            if (!mEdtCityAddress.getText().toString().isEmpty()) {
                mLineCityAddress.setBackgroundColor(ContextCompat.getColor(mContext, R.color.view_line));
            }
            if (!mEdtPhone.getText().toString().isEmpty()) {
                mLinePhone.setBackgroundColor(ContextCompat.getColor(mContext, R.color.view_line));
            }
        }
    }
    //键盘显示隐藏接口
    public interface OnSoftKeyboardStateChangedListener {
        /**
         * Gives the new keyboard state together with the covered height in pixels.
         */
        void OnSoftKeyboardStateChanged(boolean isKeyboardShowing, int keyboardHeight);
    }
    /**
     * 键盘监听
     */
    class MyOnSoftKeyboardStateChangedListener implements OnSoftKeyboardStateChangedListener {
        @Override
        public void OnSoftKeyboardStateChanged(boolean isKeyboardShowing, int keyboardHeight) {

            // Only visibility is toggled here; the keyboardHeight argument is not used, because
            // onGlobalLayout sets the spacer's height itself.
            if (isKeyboardShowing) {
             mSoftKeyboardHegihtView.setVisibility(View.VISIBLE);
            } else {
                mSoftKeyboardHegihtView.setVisibility(View.GONE);
            }

        }
    }
}

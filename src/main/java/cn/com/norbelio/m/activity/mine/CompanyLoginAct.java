/*
 * Signs a company account in through two chained requests. The submit button checks that the name
 * and password are non-empty, shows a progress dialog and calls getLoginMarkData. A good result
 * from that call goes to initAccountInfo, which calls getCompanyInfo with the returned company id,
 * login time and validate code. Only a code 1 response with data from the second request stores
 * the session and profile through ClearSignIn.saveCompanyData and closes the screen; the other
 * outcomes dismiss the dialog and show a toast. Both subscriptions put their Disposable in
 * mDisposableList, which onDestroy hands to destroyDisposable.
 */
package cn.com.norbelio.m.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.base.BaseObserver;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.ClearSignIn;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.ToastUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.CompanyInfoBean;
import com.norbelio.commonality.bean.CompanyLoginMarkBean;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 简述：企业登录
 */

@SuppressWarnings("FieldCanBeLocal")
public class CompanyLoginAct extends BaseActivity {

    /**
     * Status-bar placeholder view; onCreate hands it to ImmersionBar so the bar is drawn white
     * with dark icons.
     */
    @BindView(R.id.mViewStatus)
    View mViewStatus;


    private Context mContext;
    private WebService.UserService mUserService;
    /**
     * Collects the subscription from each request so onDestroy can dispose them; it is created in
     * onCreate, before any request can start.
     */
    private List<Disposable> mDisposableList;
    /**
     * One dialog is shared by both chained requests. It is shown on submit, stays open after the
     * first request succeeds, and is dismissed by whichever branch ends the chain.
     */
    private LoadingDialogProxy mLoadingDialogProxy;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_login);
        // Must run after setContentView so mViewStatus can be found in the inflated layout, and
        // before ImmersionBar uses that view.
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .statusBarView(mViewStatus)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();

        mContext = this;
        // Retrofit service used for both the login call and the company-info call.
        mUserService = RetrofitUtils.getInstance().createService(WebService.UserService.class);
        mDisposableList = new ArrayList<>();
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);

        TextView mTv_title_custom = findViewById(R.id.tv_title_white_custom);
        mTv_title_custom.setText("登录");

        findViewById(R.id.iv_title_white_back).setOnClickListener(v -> finish());
        initView();
    }

    private void initView() {

        EditText edtAccount = findViewById(R.id.edt_company_login_act_account);
        EditText edtPassword = findViewById(R.id.edt_company_login_act_password);

        findViewById(R.id.iv_company_login_act_submit).setOnClickListener(v -> {
            // Taps that ButtonUtils.isFastDoubleClick flags are ignored, so rapid repeats on the
            // submit button do not start another login chain.
            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                String account = edtAccount.getText().toString();
                String password = edtPassword.getText().toString();
                // The account is checked before the password, so when both are empty only the
                // company-name prompt is shown.
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.show(mContext, "请输入企业名称");
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(mContext, "请输入密码");
                    return;
                }

                // The dialog stays up until getCompanyInfo answers or one of the failure branches
                // dismisses it.
                mLoadingDialogProxy.showProgressDialog();
                getLoginMarkData(account, password);
            }
        });
    }

    /**
     * 获取登录标识
     **/
    private void getLoginMarkData(String account, String password) {
        // First step: posts the credentials. Code 1 with data passes on to initAccountInfo with
        // the dialog still showing. Code -1, code -2, any other code, missing data or a null body
        // dismiss the dialog and show a toast; for example, code -2 asks the user to complete the
        // company information before logging in.
        mUserService.companyLogin(account, password)
                .compose(RetrofitUtils.compose())
                .subscribe(new BaseObserver<CompanyLoginMarkBean>() {

                    @Override
                    protected void onSuccess(CompanyLoginMarkBean companyLoginMarkBean) {
                        if (companyLoginMarkBean != null) {
                            int code = companyLoginMarkBean.getCode();
                            if (code == 1) {
                                CompanyLoginMarkBean.CompanyLoginMarkEntity data = companyLoginMarkBean.getData();
                                if (data != null) {
                                    // Reports a Umeng analytics event tagged with the company id
                                    // before moving on to the second step.
                                    MobclickAgent.onEvent(CompanyLoginAct.this, "ID_companyLoginSuccess", "登录成功*" + data.getCompany_id());
                                    initAccountInfo(data);
                                } else {
                                    if (mLoadingDialogProxy != null) {
                                        mLoadingDialogProxy.dismissProgressDialog();
                                    }
                                    ToastUtil.show(mContext, "登录失败");
                                }
                            } else {
                                if (mLoadingDialogProxy != null) {
                                    mLoadingDialogProxy.dismissProgressDialog();
                                }
                                if (-1 == code) {
                                    ToastUtil.show(mContext, "用户名或密码错误");
                                } else if (-2 == code) {
                                    ToastUtil.show(mContext, "企业信息完善后方可登录");
                                } else {
                                    ToastUtil.show(mContext, "登录失败");
                                }
                            }
                        } else {
                            if (mLoadingDialogProxy != null) {
                                mLoadingDialogProxy.dismissProgressDialog();
                            }
                            ToastUtil.show(mContext, "登录失败");
                        }
                    }

                    @Override
                    protected void onHandlerError(Throwable e) {
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(mContext, "请求网络失败");
                        L.e("企业登录失败" + e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    protected void onDisposable(Disposable disposable) {
                        // Kept so the request can be disposed if the screen is destroyed while the
                        // request is still pending.
                        mDisposableList.add(disposable);
                    }
                });
    }

    /**
     * 初始化账号信息
     **/
    private void initAccountInfo(CompanyLoginMarkBean.CompanyLoginMarkEntity data) {
        // The second request needs all three fields, so the chain stops here with a failure toast
        // if any of them is null or empty. For example, a response with a company id and login
        // time but an empty validate code never reaches getCompanyInfo.
        String loginTime = data.getLogin_time();
        String validateCode = data.getValidate_code();
        String userId = data.getCompany_id();
        if (loginTime == null
                || loginTime.isEmpty()
                || validateCode == null
                || validateCode.isEmpty()
                || userId == null
                || userId.isEmpty()) {
            // The isShowing check skips the dismiss when the dialog has already been closed.
            if (mLoadingDialogProxy != null && mLoadingDialogProxy.isShowing()) {
                mLoadingDialogProxy.dismissProgressDialog();
            }
            ToastUtil.show(mContext, "登录失败");
        } else {
            getCompanyInfo(userId, loginTime, validateCode);
        }
    }

    /**
     * 公司信息
     **/
    private void getCompanyInfo(String userId, String loginTime, String validateCode) {
        // Second step: the values from the first step are sent together with a fixed "2" argument;
        // codes -1 and -2 map to the same messages as in the first step.
        mUserService.companyMessage(userId, "2", loginTime, validateCode)
                .compose(RetrofitUtils.compose())
                .subscribe(new BaseObserver<CompanyInfoBean>() {
                    @Override
                    protected void onSuccess(CompanyInfoBean bean) {
                        // Dismissed up front because every branch of this response ends the chain.
                        if (mLoadingDialogProxy != null && mLoadingDialogProxy.isShowing()) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                        if (bean != null) {
                            int code = bean.getCode();
                            if (code == 1) {
                                CompanyInfoBean.CompanyInfoEntity data = bean.getData();
                                if (data != null) {
                                    // The id, login time and validate code from the first step are
                                    // persisted together with the profile fields from this
                                    // response.
                                    ClearSignIn.saveCompanyData(mContext, userId, loginTime, validateCode,
                                            data.getCompany_id(),
                                            data.getProject_id(),
                                            data.getLogo(),
                                            data.getBrand_name(),
                                            data.getAdd_time(),
                                            data.getHits(),
                                            data.getDisplay_position(),
                                            data.getMessage_num(),
                                            data.getPay_status(),
                                            data.getDay_count(),
                                            data.getCount());
                                    // Only this path closes the screen; every failure leaves the
                                    // form open for another attempt.
                                    finish();
                                } else {
                                    ToastUtil.show(mContext, "登录失败");
                                }
                            } else if (-1 == code) {
                                ToastUtil.show(mContext, "用户名或密码错误");
                            } else if (-2 == code) {
                                ToastUtil.show(mContext, "企业信息完善后方可登录");
                            } else {
                                ToastUtil.show(mContext, "登录失败");
                            }
                        } else {
                            ToastUtil.show(mContext, "登录失败");
                        }
                    }

                    @Override
                    protected void onHandlerError(Throwable e) {
                        if (mLoadingDialogProxy != null && mLoadingDialogProxy.isShowing()) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(mContext, "请求网络失败");
                        L.e("公司信息请求失败" + e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    protected void onDisposable(Disposable disposable) {
                        mDisposableList.add(disposable);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page-session tracking, paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Disposes any pending request, so its callbacks do not run against a finished screen.
        destroyDisposable(mDisposableList);
    }
}

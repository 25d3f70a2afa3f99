/*
 * Shows a vertical list of official service session ids fetched from the server, and opens a
 * conversation with the one the user taps. onCreate binds the views and tints the status bar, then
 * initData builds the empty list and its adapter before the request starts; the request appends
 * its results to that list and refreshes the adapter. When a stored flag says the chat client is
 * logged in, a tap navigates straight to the conversation route. Otherwise the tap registers the
 * stored user id with the server, saves the returned chat account and token, logs in, sets the
 * flag and then navigates. Every subscription is kept in one list, which onDestroy passes to
 * destroyDisposable.
 */
package cn.com.norbelio.m.activity.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.adapter.OfficialServiceAdapter;
import cn.com.norbelio.m.untils.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.OfficialServiceEntity;
import com.norbelio.commonality.bean.RegisterImEntity;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.norbelio.commonality.utils.SPUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @des 平台客服
 */
public class OfficialServiceActivity extends BaseActivity implements OfficialServiceAdapter.OnItemClickListener {

    //状态栏占位
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mRecyclerService)
    RecyclerView mRecyclerService;

    /**
     * Filled by each request's onSubscribe, so it must exist before any request starts, which
     * initData guarantees.
     */
    private List<Disposable> mDisposablesList;
    private OfficialServiceAdapter officialServiceAdapter;
    /**
     * Only appended to after creation, each time followed by notifyDataSetChanged on the adapter
     * that was built from it.
     */
    private List<String> mServiceSessionIdList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_service);
        ButterKnife.bind(this);
        // mViewStatus is passed as the status bar placeholder, and the bar set up here is
        // destroyed again in onDestroy.
        ImmersionBar.with(this).statusBarView(mViewStatus).statusBarColor(R.color.redPageTitle).init();
        // initData must run first: the request's callbacks add to mDisposablesList and
        // mServiceSessionIdList and notify the adapter, and all three are created there.
        initData();
        loadOfficialService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Passes every subscription collected so far, finished ones included, to
        // destroyDisposable.
        destroyDisposable(mDisposablesList);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //定义订阅集合
        mDisposablesList = new ArrayList<>();

        //数据
        mServiceSessionIdList = new ArrayList<>();


        //列表
        mRecyclerService.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        officialServiceAdapter = new OfficialServiceAdapter(this, mServiceSessionIdList);
        mRecyclerService.setAdapter(officialServiceAdapter);
        officialServiceAdapter.setOnItemClickListener(this);
    }

    /**
     * 请求：获取官方客服列表
     */
    private void loadOfficialService() {
        // Response handling: a null entity is ignored, code 1 with a non-empty list appends and
        // refreshes, code 1 with null or empty data changes nothing, and any other code shows an
        // error toast.
        RetrofitUtils.getInstance().createService(WebService.OtherService.class).officialService()
                .compose(RetrofitUtils.compose())
                .subscribe(new io.reactivex.Observer<OfficialServiceEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposablesList.add(d);
                    }

                    @Override
                    public void onNext(OfficialServiceEntity officialServiceEntity) {
                        if (officialServiceEntity != null) {
                            if (officialServiceEntity.getCode() == 1) {
                                List<String> dataList = officialServiceEntity.getData();
                                if (dataList != null && dataList.size() > 0) {
                                    mServiceSessionIdList.addAll(dataList);
                                    officialServiceAdapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtil.show(OfficialServiceActivity.this, "数据错误，请稍后重试");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed list request is only logged, so the screen stays empty and the
                        // user sees no toast.
                        Log.e(getClass().getSimpleName(), "onError: 请求官方客服列表失败" + e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick({R.id.mImgBack})
    public void onViewClicked() {
        finish();
    }

    /**
     * 打开人工客服
     */
    @Override
    public void onItemClick(String KFId) {

        //判断是否已经登录
        if (SPUtils.getBoolean(this, "SpNeteaseImFile", "NeteaseImIsLogin")) {
            // Reached when the stored login flag is true, which the login success callback below
            // writes; the conversation route receives the tapped id as sessionId, with isService
            // set to true.
            ARouter.getInstance().build("/cn/com/norbelio/netease/activity/NeteaseConversationActivity")
                    .withString("sessionId", KFId)
                    .withBoolean("isService", true)
                    .navigation();
        } else {
            //获取用户id
            String account = SPUtils.getString(this, "person", "id");
            // With no stored user id there is nothing to register, so the user is asked to log in
            // and no request is made.
            if (TextUtils.isEmpty(account)) {
                ToastUtil.show(this, "请您先登录");
                return;
            }
            //请求注册云信
            RetrofitUtils.getInstance().createService(WebService.OtherService.class).registerIm(account)
                    .compose(RetrofitUtils.compose())
                    .subscribe(new Observer<RegisterImEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposablesList.add(d);
                        }

                        @Override
                        public void onNext(RegisterImEntity registerImBean) {
                            if (registerImBean != null) {
                                if (registerImBean.getCode() == 1) {
                                    final RegisterImEntity.DataBean dataBean = registerImBean.getData();
                                    if (dataBean != null) {
                                        final String imAccount = dataBean.getAccount();
                                        final String imToken = dataBean.getToken();
                                        // The chat login needs both the account and the token; if
                                        // either is empty the tap ends silently and nothing is
                                        // stored.
                                        if (TextUtils.isEmpty(imAccount) || TextUtils.isEmpty(imToken)) {
                                            return;
                                        }
                                        //将账号和token保存到本地sp中
                                        SPUtils.putString(OfficialServiceActivity.this, "SpNeteaseImFile", "NeteaseImUserAccound", imAccount);
                                        SPUtils.putString(OfficialServiceActivity.this, "SpNeteaseImFile", "NeteaseImToken", imToken);
                                        //进行登录
                                        AuthService authService = NIMClient.getService(AuthService.class);
                                        // The credentials are saved before this asynchronous
                                        // login, so they stay stored even if it fails. Only
                                        // onSuccess opens the conversation, so a failed or thrown
                                        // login leaves the user on this screen with the flag false
                                        // and no message.
                                        authService.login(new LoginInfo(imAccount, imToken))
                                                .setCallback(new RequestCallback() {
                                                    @Override
                                                    public void onSuccess(Object param) {
                                                        //保存登录状态
                                                        SPUtils.putBoolean(OfficialServiceActivity.this, "SpNeteaseImFile", "NeteaseImIsLogin", true);
                                                        // The flag is set before navigating, so the next tap
                                                        // takes the direct path. Afterwards the plain string
                                                        // NotificationRecent is posted on the default
                                                        // EventBus, so subscribers must match that exact
                                                        // string.
                                                        ARouter.getInstance().build("/cn/com/norbelio/netease/activity/NeteaseConversationActivity")
                                                                .withString("sessionId", KFId)
                                                                .withBoolean("isService", true)
                                                                .navigation();
                                                        //更新最近联系人列表
                                                        EventBus.getDefault().post("NotificationRecent");
                                                    }

                                                    @Override
                                                    public void onFailed(int code) {
                                                        // The failure code is not inspected; any failure
                                                        // just clears the flag.
                                                        SPUtils.putBoolean(OfficialServiceActivity.this, "SpNeteaseImFile", "NeteaseImIsLogin", false);
                                                    }

                                                    @Override
                                                    public void onException(Throwable exception) {
                                                        SPUtils.putBoolean(OfficialServiceActivity.this, "SpNeteaseImFile", "NeteaseImIsLogin", false);
                                                    }
                                                });
                                    }
                                } else {
                                    ToastUtil.show(OfficialServiceActivity.this, "数据错误，请稍后重试");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Unlike the list request, a failed registration shows the same toast
                            // as a response code other than 1.
                            ToastUtil.show(OfficialServiceActivity.this, "数据错误，请稍后重试");
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}

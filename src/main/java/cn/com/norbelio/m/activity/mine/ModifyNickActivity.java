/*
 * Lets the user edit their nickname, filtering the text as it is typed, then submits it to the
 * user web service and afterwards to the NIMClient user service. onCreate prefills from the
 * "person" preferences and attaches a TextWatcher that replaces the text with the result of
 * AppTools.dialogNickNameStringFilter. It also wires the back, submit and clear buttons.
 * modifyNick sends the request through the service built once in onCreate. Server code 1 saves the
 * nickname locally and then updates the NIM user name, while other outcomes map to message codes
 * that SBHandler turns into toasts and finishes. onDestroy disposes the subscriptions kept in
 * mDisposableList.
 */
package cn.com.norbelio.m.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.base.BaseObserver;
import cn.com.norbelio.m.untils.AppTools;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.ClearSignIn;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.BaseIntEntity;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改昵称
 */

public class ModifyNickActivity extends BaseActivity {
    @BindView(R.id.mViewStatus)
    View mViewStatus;

    private Context context;

    /**
     * Built at field initialization, so it is tied to the looper of the thread creating the
     * activity, and it reaches the activity only through MyHandler's weak reference.
     */
    private MyHandler SBHandler = new MyHandler(this);

    /**
     * 编辑框
     */
    private EditText edtModifyNick;

    private LoadingDialogProxy loadingDialogProxy;
    /**
     * Created once in onCreate and reused for every submit, so modifyNick cannot run before
     * onCreate.
     */
    private WebService.UserService mUserService;
    private List<Disposable> mDisposableList;

    /**
     * Keeps a weak reference so queued messages cannot hold a destroyed activity; if the activity
     * has been collected, the message is ignored.
     */
    private static class MyHandler extends Handler {
        WeakReference<ModifyNickActivity> mActivity;

        MyHandler(ModifyNickActivity activity) {
            mActivity = new WeakReference<ModifyNickActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ModifyNickActivity activity = mActivity.get();
            if (activity != null) {
                // The dialog shown on submit is hidden for every code, including unrecognized
                // ones.
                if (activity.loadingDialogProxy != null) {
                    activity.loadingDialogProxy.dismissProgressDialog();
                }

                // 100 means saved, 110 a server code other than 1 or -1, 400 a request error, and
                // 420 a server code of -1.
                switch (msg.what) {
                    case 100:
                        ToastUtil.show(activity.context, "修改成功!");
                        activity.setResult(RESULT_OK);
                        activity.finish();
                        break;
                    case 110:
                        ToastUtil.show(activity.context, "修改失败!");
                        break;
                    case 400:
                        ToastUtil.show(activity.context, "请求网络失败!");
                        break;
                    case 420:
                        ToastUtil.ToastLongCenter(activity.context,
                                "您的登录状态已过期或在其他设备登录，请重新登录");
                        // For 420 the stored login data is cleared through ClearSignIn before the
                        // screen closes.
                        ClearSignIn.clearPeopleData(activity.context);
                        activity.finish();
                        break;
                    default:
                        break;
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nick);
        ButterKnife.bind(this);
        // Needs ButterKnife.bind above so mViewStatus is set before it becomes the status-bar
        // view.
        ImmersionBar.with(this)
                .statusBarDarkFont(true) // 深色状态栏字体
                .statusBarColor(R.color.redPageTitle) // 状态栏颜色
                .statusBarView(mViewStatus)
                .init();

        context = this;
        loadingDialogProxy = new LoadingDialogProxy(context);
        mDisposableList = new ArrayList<>();

        mUserService = RetrofitUtils.getInstance().createService(WebService.UserService.class);

        edtModifyNick = findViewById(R.id.et_modify_nick);

        edtModifyNick.setText(OperatingSharedPreferences.getString(context, "person", "nickName"));
        edtModifyNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the whole field rather than only the changed range, then runs it through
                // the filter.
                String content = edtModifyNick.getText().toString();

                //回显使用过滤完成之后的值
                String filterContent = AppTools.dialogNickNameStringFilter(context, content);

                // setText re-enters this watcher. The equality check lets that nested pass end
                // without another setText once the filter returns its input unchanged.
                if (!content.equals(filterContent)) {
                    edtModifyNick.setText(filterContent);
                }
                // The cursor moves to the end after every change, including ordinary typing in the
                // middle of the text.
                edtModifyNick.setSelection(edtModifyNick.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Places the cursor after the prefilled nickname.
        edtModifyNick.setSelection(edtModifyNick.getText().length());

        // 标题
        TextView tv_title = findViewById(R.id.tv_title_custom);
        tv_title.setText("用户昵称修改");

        //返回
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        //提交数据
        findViewById(R.id.tv_right_custom).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Proceeds only when ButtonUtils.isFastDoubleClick returns false for this view id.
                // Unlike the name screen, any non-empty trimmed text is sent without a length
                // check.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    String modifyNameText = edtModifyNick.getText().toString().trim();
                    if (modifyNameText.isEmpty()) {
                        // 提示输入信息
                        ToastUtil.show(ModifyNickActivity.this, "请输入昵称");
                    } else {
                        // The dialog shown here is hidden by SBHandler when a result message
                        // arrives, or by onDestroy.
                        loadingDialogProxy.showProgressDialog();
                        modifyNick(modifyNameText);
                    }
                }
            }
        });
        // 清除
        findViewById(R.id.iv_clear_modify_nick).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                edtModifyNick.setText("");
            }
        });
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases ImmersionBar, hides the dialog and disposes the tracked subscriptions.
        ImmersionBar.with(this).destroy();
        if (loadingDialogProxy != null) {
            loadingDialogProxy.dismissProgressDialog();
        }
        destroyDisposable(mDisposableList);
    }

    /**
     * 提交数据
     */
    private void modifyNick(final String nickname) {
        // Sends the id, login time and validate code from the "person" preferences, with the new
        // nickname and the constant "2"; RetrofitUtils.compose() is applied before subscribing.
        mUserService.modifyNickName(
                OperatingSharedPreferences.getString(context, "person", "id"),
                "2",
                OperatingSharedPreferences.getString(context, "person", "logintime"),
                nickname,
                OperatingSharedPreferences.getString(context, "person", "validatecode")
        ).compose(RetrofitUtils.compose())
                .subscribe(new BaseObserver<BaseIntEntity>() {
                    @Override
                    protected void onSuccess(BaseIntEntity entity) {
                        // With a null entity no message is sent to SBHandler, so neither the
                        // dialog nor the screen changes.
                        if (entity != null) {
                            int code = entity.getCode();
                            if (code == 1) {
                                // Saved locally before the NIM update, so the preference holds the
                                // new nickname whatever the NIM call returns.
                                OperatingSharedPreferences.setString(ModifyNickActivity.this, "person", "nickName", nickname);

                                // Sized for the single Name field sent to NIMClient.
                                Map<UserInfoFieldEnum, Object> userInfoFieldEnumList = new HashMap<>(1);
                                userInfoFieldEnumList.put(UserInfoFieldEnum.Name, nickname);
                                // All three callbacks send 100, so once the server has returned 1
                                // the screen reports success and finishes whether the NIM update
                                // succeeds, fails or throws.
                                NIMClient.getService(UserService.class).updateUserInfo(userInfoFieldEnumList)
                                        .setCallback(new RequestCallback<Void>() {
                                            @Override
                                            public void onSuccess(Void param) {
                                                SBHandler.sendEmptyMessage(100);
                                            }

                                            @Override
                                            public void onFailed(int code) {
                                                SBHandler.sendEmptyMessage(100);
                                            }

                                            @Override
                                            public void onException(Throwable exception) {
                                                SBHandler.sendEmptyMessage(100);
                                            }
                                        });
                            } else if (code == -1) {
                                // A server code of -1 leads to the expired-login path in
                                // SBHandler.
                                SBHandler.sendEmptyMessage(420);
                            } else {
                                SBHandler.sendEmptyMessage(110);
                            }
                        }
                    }

                    @Override
                    protected void onHandlerError(Throwable ex) {
                        // Any request error maps to message 400; the error message is also passed
                        // to L.e and the stack trace is printed.
                        SBHandler.sendEmptyMessage(400);
                        L.e("修改昵称请求失败" + ex.getMessage());
                        ex.printStackTrace();
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        // Recorded so onDestroy can dispose it.
                        mDisposableList.add(d);
                    }
                });
    }
}

/*
 * Lets the user edit their stored real name and submit it to the user web service. onCreate
 * prefills the field from the "person" shared preferences and wires the back, submit and clear
 * buttons. Submit validates the trimmed text and calls modifyName, which sends the request through
 * RetrofitUtils. The observer callbacks turn the server result into message codes on mHandler,
 * whose handleMessage hides the loading dialog, shows a toast and may finish the screen.
 * Subscriptions are collected in mDisposableList so onDestroy can dispose them.
 */
package cn.com.norbelio.m.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改姓名
 */
public class ModifyNameActivity extends BaseActivity {

    /**
     * Created during field initialization, so it binds to the looper of the thread constructing
     * the activity, which is the main thread; every request outcome reaches the UI through it.
     */
    private MyHandler mHandler = new MyHandler(this);
    @BindView(R.id.mViewStatus)
    View mViewStatus;

    /**
     * Set to this activity in onCreate; the handler and request callbacks read it, so they rely on
     * onCreate having run.
     */
    private Context context;

    /**
     * 编辑框
     */
    private EditText edtModifyName;
    private LoadingDialogProxy loadingDialogProxy;
    /**
     * Created in onCreate before any request can run, because modifyName's onDisposable adds to
     * it; onDestroy hands it to destroyDisposable.
     */
    private List<Disposable> mDisposableList;

    /**
     * Holds the activity only through a weak reference so queued messages do not keep a finished
     * activity alive; once it has been collected, messages are ignored.
     */
    private static class MyHandler extends Handler {
        WeakReference<ModifyNameActivity> mActivity;

        MyHandler(ModifyNameActivity activity) {
            mActivity = new WeakReference<ModifyNameActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ModifyNameActivity activity = mActivity.get();
            if (activity != null) {
                // Every code, including unrecognized ones, first hides the progress dialog shown
                // on submit.
                if (activity.loadingDialogProxy != null) {
                    activity.loadingDialogProxy.dismissProgressDialog();
                }

                // Codes come from modifyName: 100 when the server returns 1, 420 for -1, 110 for
                // any other code, and 400 when the request errors.
                switch (msg.what) {
                    case 100:
                        ToastUtil.show(activity.context, "修改成功!");
                        // RESULT_OK tells the calling screen the name changed before this one
                        // closes.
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
        setContentView(R.layout.activity_modify_name);
        ButterKnife.bind(this);
        // Uses mViewStatus as the status-bar view, so ButterKnife.bind above must already have
        // filled it.
        ImmersionBar.with(this)
                .statusBarView(mViewStatus)
                .statusBarColor(R.color.redPageTitle) // 状态栏颜色
                .statusBarDarkFont(false)
                .init();

        context = this;

        mDisposableList = new ArrayList<>();

        loadingDialogProxy = new LoadingDialogProxy(context);

        edtModifyName = findViewById(R.id.et_modify_name);
        // Prefills with the saved name, and setSelection places the cursor after it; for example,
        // after "张三" the cursor sits at index 2.
        edtModifyName.setText(OperatingSharedPreferences.getString(context, "person", "realName"));
        edtModifyName.setSelection(edtModifyName.getText().length());
        // 标题
        TextView tv_title = findViewById(R.id.tv_title_custom);
        tv_title.setText("用户姓名修改");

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
                // Submission proceeds only when ButtonUtils.isFastDoubleClick returns false for
                // this view id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    String modifyNameText = edtModifyName.getText().toString().trim();
                    if (modifyNameText.isEmpty()) {
                        // 提示输入信息
                        ToastUtil.show(context, "请输入姓名");
                    } else {
                        // The trimmed text must be 2 to 6 UTF-16 chars long and
                        // AppTools.modifyNameStringFilter must return false. For example, "张三"
                        // (length 2) can pass, while "张" (1) or a seven-character name gets the
                        // rule toast.
                        if (modifyNameText.length() >= 2 && modifyNameText.length() <= 6 && !AppTools.modifyNameStringFilter(modifyNameText)) {
                            // The dialog shown here is hidden only by mHandler or by onDestroy.
                            loadingDialogProxy.showProgressDialog();
                            modifyName(modifyNameText);
                        } else {
                            //不符合规则
                            ToastUtil.show(context, "姓名限制输入2-6个汉字");
                        }
                    }
                }
            }
        });
        // 清除
        findViewById(R.id.iv_clear_modify_name).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                edtModifyName.setText("");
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
        // Releases ImmersionBar, hides any open dialog and disposes the tracked subscriptions.
        ImmersionBar.with(this).destroy();
        if (loadingDialogProxy != null) {
            loadingDialogProxy.dismissProgressDialog();
        }
        destroyDisposable(mDisposableList);
    }


    /**
     * 提交数据
     */
    private void modifyName(final String realName) {

        // The service is built from the RetrofitUtils singleton on each submit.
        WebService.UserService mUserService = RetrofitUtils.getInstance().createService(WebService.UserService
                .class);

        // Sends the user id, login time and validate code read from the "person" preferences,
        // together with the new name and the constant "2"; RetrofitUtils.compose() is applied
        // before subscribing.
        mUserService.modifyRealName(
                OperatingSharedPreferences.getString(context, "person", "id"),
                "2",
                OperatingSharedPreferences.getString(context, "person", "logintime"),
                realName,
                OperatingSharedPreferences.getString(context, "person", "validatecode")
        ).compose(RetrofitUtils.compose())
                .subscribe(new BaseObserver<BaseIntEntity>() {
                    @Override
                    protected void onSuccess(BaseIntEntity entity) {
                        int code = entity.getCode();
                        // Only code 1 counts as success. The new name is saved locally before
                        // message 100 is sent, so the stored value is current when the screen
                        // finishes.
                        if (code == 1) {
                            OperatingSharedPreferences.setString(context, "person", "realName", realName);
                            mHandler.sendEmptyMessage(100);
                        } else if (code == -1) {
                            mHandler.sendEmptyMessage(420);

                        } else {
                            mHandler.sendEmptyMessage(110);
                        }
                    }

                    @Override
                    protected void onHandlerError(Throwable ex) {
                        // Any request error maps to the network-failure message 400.
                        mHandler.sendEmptyMessage(400);
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        // Each subscription is recorded so onDestroy can dispose it.
                        mDisposableList.add(d);
                    }
                });
    }

}

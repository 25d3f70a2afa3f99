/*
 * Sends the feedback text, an optional contact and the saved user id through UserService.feedback,
 * keeping the pending Call in mCall. mCall doubles as the in-flight guard: submit returns while it
 * is set, both callbacks clear it inside runOnUiThread, and onDestroy cancels it. Success finishes
 * the activity; failure keeps the typed text for another try.
 */
package cn.com.norbelio.m.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.JsonToObjectUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.ToastUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.norbelio.commonality.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    private EditText mEditContent;
    private EditText mEditContact;
    /**
     * Non-null only while a request is pending.
     */
    private Call<ResponseBody> mCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(findViewById(R.id.mViewStatus)).statusBarColor(R.color.white).init();
        findViewById(R.id.mTvBack).setOnClickListener(v -> finish());
        mEditContent = findViewById(R.id.mEditContent);
        mEditContact = findViewById(R.id.mEditContact);
        findViewById(R.id.mBtnSubmit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = mEditContent.getText().toString().trim();
        // Content is required after trimming; the contact may be empty.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, "请输入反馈内容");
            return;
        }
        // Repeat taps during a pending request are dropped.
        if (mCall != null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // User id from the person preference file.
        params.put("user_id", SPUtils.getString(this, "person", "id"));
        params.put("content", content);
        params.put("contact", mEditContact.getText().toString().trim());
        mCall = RetrofitUtils.getInstance().createService(WebService.UserService.class).feedback(params);
        mCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String body = null;
                try {
                    // A null or unreadable body counts as failure below.
                    body = response.body() == null ? null : response.body().string();
                } catch (IOException e) {
                    L.e(e.getMessage());
                }
                // Only a body for which jsonRequestToJsonObjectString returns 1 counts as success;
                // any other value, or a missing body, shows the retry toast.
                final boolean ok = body != null && JsonToObjectUtils.jsonRequestToJsonObjectString(body) == 1;
                runOnUiThread(() -> {
                    mCall = null;
                    if (ok) {
                        ToastUtil.show(FeedbackActivity.this, "提交成功，感谢您的反馈");
                        finish();
                    } else {
                        ToastUtil.show(FeedbackActivity.this, "提交失败，请稍后重试");
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                runOnUiThread(() -> {
                    mCall = null;
                    // A call cancelled by onDestroy also ends here, and the toast is skipped for
                    // it.
                    if (!call.isCanceled()) {
                        ToastUtil.show(FeedbackActivity.this, "网络错误");
                    }
                });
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
        if (mCall != null) {
            // Cancelling routes the call to onFailure, where isCanceled suppresses the toast.
            mCall.cancel();
        }
        ImmersionBar.with(this).destroy();
    }
}

/*
 * Loads and shows one page of comments and likes for the signed-in user, using the stored id,
 * login time and validate code. onCreateView finds the list, empty, error and footer views.
 * onActivityCreated makes the error view itself clickable for a retry and starts the first load
 * behind a loading dialog. The request callback only parses the reply and posts a message kind.
 * The weakly held MyHandler then either shows the list and footer, shows the error view, clears
 * sign-in and closes the activity, shows the empty view, or shows a toast after a parse failure.
 */
package cn.com.norbelio.m.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.adapter.CommentPraiseAdapter;
import cn.com.norbelio.m.customview.ListViewForScrollView;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.ClearSignIn;
import cn.com.norbelio.m.untils.JmwApi;
import cn.com.norbelio.m.untils.JsonToObjectUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.LoadNotifyEvent;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.CommentPraiseEntity;
import com.norbelio.commonality.view.LoadingDialogProxy;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/***
 * 评论及赞Fragment
 */
public class CommentPraiseFragment extends Fragment {
    /**
     * The footer is shown only after a successful load and hidden again on a network failure.
     */
    private RelativeLayout mRlayoutFooterView;
    private ListViewForScrollView mLv;
    private LinearLayout mLlayoutErrorView;
    private LinearLayout mLlayoutEmptyView;
    private LoadingDialogProxy mLoadingDialogProxy;
    private Context mContext;
    /**
     * Bound to the Looper of the thread that constructs the fragment; the request callback reaches
     * the views only through it.
     */
    private MyHandler mMyHandler = new MyHandler(CommentPraiseFragment.this);
    /**
     * Replaced by every response, even one that ends up as message 410, and bound to a new adapter
     * by setData on success.
     */
    private List<CommentPraiseEntity> mDatas;
    private CommentPraiseAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_praise, container, false);
        mLv = view.findViewById(R.id.lv_comment_praise_fragment);
        mLlayoutEmptyView = view.findViewById(R.id.ll_comment_praise_fragment_empty);
        mLlayoutErrorView = view.findViewById(R.id.ll_comment_praise_fragment_error);
        mRlayoutFooterView = view.findViewById(R.id.rl_footer_comment_praise_fragment);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        // The dialog needs the activity context, so it can be created only once the fragment's
        // activity exists.
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        // The whole error view acts as the retry target, so any tap on it starts a new request
        // after the double-click check.
        mLlayoutErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The double-click guard is keyed by the view id; a rejected tap sends nothing.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                } else {
                    // 点击重新加载数据
                    mLoadingDialogProxy.showProgressDialog();
                    getCommentPariseData();
                }
            }
        });
        // Shown before the first request so that each of the handler's four branches can dismiss
        // it.
        mLoadingDialogProxy.showProgressDialog();
        getCommentPariseData();
    }

    //获取评论及赞的数据
    public void getCommentPariseData() {
        String userId = OperatingSharedPreferences.getString(mContext, "person", "id");
        String validataCode = OperatingSharedPreferences.getString(mContext, "person", "validatecode");
        String loginTime = OperatingSharedPreferences.getString(mContext, "person", "logintime");
        // Always asks for page 1 with 20 items; the user id goes straight after the endpoint
        // constant, followed by login_type=2, the login time and the validate code.
        String url = JmwApi.JMW_COMMENT_PRAISE + userId + "&login_type=2&login_time=" + loginTime + "&validate_code=" + validataCode + "&page=1&pagesize=20";
        final RequestParams params = new RequestParams(url);
        // With an 11-second connect timeout, a cache age of 0 and 0 retries, one failed attempt
        // goes straight to onError.
        params.setConnectTimeout(11000);
        params.setCacheMaxAge(0);
        params.setMaxRetryCount(0);
        L.i(params.toString());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                L.i(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A reply without a numeric "code" gives 0, so it becomes message 410 with
                    // arg1 0, matches neither -1 nor -2, and only dismisses the dialog.
                    int code = jsonObject.optInt("code");
                    // Parsed before the code check, so code 1 with a null list is still sent as
                    // 410 with arg1 1.
                    mDatas = JsonToObjectUtils.jsonRequestToCommentPraise(s);
                    if (code == 1 && mDatas != null) {
                        mMyHandler.sendEmptyMessage(200);
                    } else {
                        Message msg = Message.obtain();
                        // arg1 passes the server code to the 410 branch, which reacts only to -1
                        // and -2.
                        msg.arg1 = code;
                        msg.what = 410;
                        mMyHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached when a JSONException is thrown, such as for a body that is not a
                    // JSON object; the handler shows a toast and keeps the current views.
                    mMyHandler.sendEmptyMessage(420);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Every reported failure becomes 400 without the throwable or its flag being
                // examined.
                mMyHandler.sendEmptyMessage(400);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Each success binds a new adapter to the newly parsed list.
     */
    private void setData() {
        mAdapter = new CommentPraiseAdapter(mContext, mDatas);
        mLv.setAdapter(mAdapter);
    }

    /**
     * Holds the fragment through a weak reference so pending messages do not keep it reachable. If
     * it has been collected, the message is ignored.
     */
    private static class MyHandler extends Handler {
        WeakReference<CommentPraiseFragment> mFragments;

        MyHandler(CommentPraiseFragment fragment) {
            mFragments = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            CommentPraiseFragment fragment = mFragments.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 200:// 成功获取数据
                    if (fragment.mLoadingDialogProxy != null) {
                        fragment.mLoadingDialogProxy.dismissProgressDialog();
                    }
                    // Hiding the error view lets a successful retry replace the error screen.
                    if (fragment.mLlayoutErrorView.getVisibility() == View.VISIBLE) {
                        fragment.mLlayoutErrorView.setVisibility(View.GONE);
                    }
                    fragment.mLv.setVisibility(View.VISIBLE);
                    fragment.mRlayoutFooterView.setVisibility(View.VISIBLE);
                    fragment.setData();
                    // Posts a completion event carrying 1 on the default EventBus; the
                    // brand-dynamics list posts 0.
                    EventBus.getDefault().post(new LoadNotifyEvent(1));
                    break;
                case 400://请求网络失败
                    if (fragment.mLoadingDialogProxy != null) {
                        fragment.mLoadingDialogProxy.dismissProgressDialog();
                    }
                    // After a network failure the list and footer are hidden and the clickable
                    // error view is shown for a retry.
                    fragment.mLv.setVisibility(View.GONE);
                    if (fragment.mRlayoutFooterView.getVisibility() == View.VISIBLE) {
                        fragment.mRlayoutFooterView.setVisibility(View.GONE);
                    }
                    fragment.mLlayoutErrorView.setVisibility(View.VISIBLE);
                    ToastUtil.ToastShortBottomCenter(fragment.mContext, "请求网络失败");
                    break;
                case 410:// 请求状态码异常 做出相应的提示
                    if (fragment.mLoadingDialogProxy != null) {
                        fragment.mLoadingDialogProxy.dismissProgressDialog();
                    }
                    int code = msg.arg1;
                    switch (code) {
                        case -1:// 账号在其他设备登录或登录过期(需重新登录)
                            // Clears the stored sign-in data, then finishes the host activity if
                            // it is still attached.
                            ClearSignIn.clearPeopleData(fragment.mContext);
                            ToastUtil.ToastShortBottomCenter(fragment.mContext, "您的登录状态已过期或在其他设备登录，请重新登录");
                            if (fragment.getActivity() != null) {
                                fragment.getActivity().finish();
                            }

                            break;
                        case -2:// 显示空数据页面
                            // The list and error view are hidden before the empty view is shown,
                            // so only that state remains visible.
                            if (fragment.mLv.getVisibility() == View.VISIBLE) {
                                fragment.mLv.setVisibility(View.GONE);
                            }
                            if (fragment.mLlayoutErrorView.getVisibility() == View.VISIBLE) {
                                fragment.mLlayoutErrorView.setVisibility(View.GONE);
                            }
                            fragment.mLlayoutEmptyView.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
                case 420:// json解析异常
                    if (fragment.mLoadingDialogProxy != null) {
                        fragment.mLoadingDialogProxy.dismissProgressDialog();
                    }
                    ToastUtil.ToastShortBottomCenter(fragment.mContext, "请求数据失败");
                    break;
            }
        }
    }
}

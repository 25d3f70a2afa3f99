/*
 * Loads and shows one page of brand-dynamics entries for the signed-in user. Once the host
 * activity exists, it shows a loading dialog and sends one GET request built from the id, login
 * time and validate code stored in the "person" preferences. The network callback only parses the
 * reply and posts a message kind to MyHandler. MyHandler holds the fragment weakly and switches
 * the views: list and footer on success, error view with a retry button on network failure, empty
 * view or forced sign-out depending on the server code, and a toast when parsing fails. The views
 * must be found in onCreateView before onActivityCreated wires the retry button and starts the
 * first load.
 */
package cn.com.norbelio.m.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.adapter.BrandDynamicsAdapter;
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
import com.norbelio.commonality.bean.BrandDynamicsEntity;
import com.norbelio.commonality.view.LoadingDialogProxy;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BrandDynamicsFragment extends Fragment {
    private ListViewForScrollView mLv;
    private LoadingDialogProxy mLoadingDialogProxy;
    private Context mContext;
    private LinearLayout mLlayoutErrorView;
    private LinearLayout mLlayoutEmptyView;
    private RelativeLayout mRlayoutFooter;
    private Button mbtnReLoad;
    /**
     * Holds the latest parsed list. Every response overwrites it, including one that is then
     * routed to 410, and setData reads it when a success message arrives.
     */
    private List<BrandDynamicsEntity> mDatas;
    private BrandDynamicsAdapter mAdapter;
    /**
     * Built together with the fragment, so the Handler binds to the Looper of the thread that
     * constructs the fragment; every view change after a response goes through it.
     */
    private MyHandler mMyHandler = new MyHandler(BrandDynamicsFragment.this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_brand_dynamics, container, false);
        mLv = view.findViewById(R.id.lv_brand_dynamics_fragment);
        mLlayoutEmptyView = view.findViewById(R.id.ll_brand_dynamics_fragment_empty);
        mLlayoutErrorView = view.findViewById(R.id.ll_brand_dynamics_fragment_error);
        mRlayoutFooter = view.findViewById(R.id.rl_footer_brand_dynamics_fragment);
        mbtnReLoad = view.findViewById(R.id.btn_brand_dynamics_fragment_error);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        // The dialog is built from the activity context, so it can only be created here, once
        // getActivity() returns the host activity.
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        mbtnReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The double-click guard is keyed by the view id; a rejected click sends no
                // request and leaves the screen as it is.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                } else {
                    // 重新加载数据
                    mLoadingDialogProxy.showProgressDialog();
                    getBrandDyanmicsData();
                }
            }
        });
        // The dialog is shown before the request so that each handler branch can dismiss it when
        // the reply arrives.
        mLoadingDialogProxy.showProgressDialog();
        getBrandDyanmicsData();
    }

    private void getBrandDyanmicsData() {
        String userId = OperatingSharedPreferences.getString(mContext, "person", "id");
        String validataCode = OperatingSharedPreferences.getString(mContext, "person", "validatecode");
        String loginTime = OperatingSharedPreferences.getString(mContext, "person", "logintime");
        // Always asks for page 1 with 20 items. The user id is appended directly to the endpoint
        // constant, followed by login_type=2, the login time and the validate code as query pairs.
        String url = JmwApi.JMW_BRAND_DYNAMICS_DETAILS + userId + "&login_type=2&login_time=" + loginTime + "&validate_code=" + validataCode + "&page=1&pagesize=20";
        final RequestParams params = new RequestParams(url);
        // An 11000 ms (11 second) connect timeout, a cache max age of 0 and a retry count of 0
        // mean a slow or failed connect reaches onError after a single attempt.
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
                    // optInt yields 0 when "code" is absent or not numeric. Such a reply becomes
                    // message 410 with arg1 0, which matches no inner case and only dismisses the
                    // dialog.
                    int code = jsonObject.optInt("code");
                    // The list is parsed before the code is checked, so code 1 with a null list
                    // still goes to 410 carrying arg1 1.
                    mDatas = JsonToObjectUtils.jsonRequestToBrandDynamics(s);
                    if (code == 1 && mDatas != null) {
                        mMyHandler.sendEmptyMessage(200);
                    } else {
                        // arg1 carries the server code so that the 410 branch can choose between
                        // sign-out and the empty view.
                        Message msg = Message.obtain();
                        msg.arg1 = code;
                        msg.what = 410;
                        mMyHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached when a JSONException is thrown, for example when the body is not a
                    // JSON object. The handler dismisses the dialog and shows a toast but leaves
                    // the visible views unchanged.
                    mMyHandler.sendEmptyMessage(420);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Every error the request reports maps to 400; neither the throwable nor the flag
                // is inspected.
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
        mAdapter = new BrandDynamicsAdapter(mContext, mDatas);
        mLv.setAdapter(mAdapter);
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a destroyed
     * fragment reachable. If the fragment has been collected, the message is dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<BrandDynamicsFragment> mFragments;

        MyHandler(BrandDynamicsFragment fragment) {
            mFragments = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BrandDynamicsFragment fragment = mFragments.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 200:// 成功加载数据
                    if (fragment.mLoadingDialogProxy != null) {
                        fragment.mLoadingDialogProxy.dismissProgressDialog();
                    }
                    // Hiding the error view lets a successful retry replace the error screen; the
                    // empty view is not changed here.
                    if (fragment.mLlayoutErrorView.getVisibility() == View.VISIBLE) {
                        fragment.mLlayoutErrorView.setVisibility(View.GONE);
                    }
                    fragment.mLv.setVisibility(View.VISIBLE);
                    fragment.mRlayoutFooter.setVisibility(View.VISIBLE);
                    fragment.setData();
                    // Posts a completion event carrying 0 on the default EventBus; the
                    // comment-and-praise list posts 1 instead.
                    EventBus.getDefault().post(new LoadNotifyEvent(0));
                    break;
                case 400:// 请求网络失败
                    if (fragment.mLoadingDialogProxy != null) {
                        fragment.mLoadingDialogProxy.dismissProgressDialog();
                    }
                    // Hides the list and footer so that only the error view with its retry button
                    // remains.
                    fragment.mLv.setVisibility(View.GONE);
                    if (fragment.mRlayoutFooter.getVisibility() == View.VISIBLE) {
                        fragment.mRlayoutFooter.setVisibility(View.GONE);
                    }
                    fragment.mLlayoutErrorView.setVisibility(View.VISIBLE);
                    ToastUtil.ToastShortBottomCenter(fragment.mContext, "请求网络失败");
                    break;
                case 410:// 请求的数据为空或返回的请求状态码code不为1
                    if (fragment.mLoadingDialogProxy != null) {
                        fragment.mLoadingDialogProxy.dismissProgressDialog();
                    }
                    int code = msg.arg1;
                    switch (code) {
                        case -1:// 账号在其他设备登录或登录过期(需重新登录)
                            // Clears the stored sign-in data, then finishes the host activity when
                            // one is still attached, which takes the user off this screen.
                            ClearSignIn.clearPeopleData(fragment.mContext);
                            ToastUtil.ToastShortBottomCenter(fragment.mContext, "您的登录状态已过期或在其他设备登录，请重新登录");
                            if (fragment.getActivity() != null) {
                                fragment.getActivity().finish();
                            }
                            break;
                        case -2:// 显示空数据页面
                            // Hides the list and any earlier error view before showing the empty
                            // view, so only one state is visible.
                            fragment.mLv.setVisibility(View.GONE);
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

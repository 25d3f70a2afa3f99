/*
 * Loads the first page of message notifications for the signed-in user over HTTP and shows them as
 * a list, an empty state, or an error layout with a reload button. onCreateView finds the views,
 * and onActivityCreated sets the context and loading dialog and starts the first request. The
 * request callback turns each outcome into a Handler message code: 200, 400, 410 with the server
 * code in arg1, or 420. MyHandler then switches layouts and dismisses the dialog. On success it
 * builds the adapter from mDatas, which the callback sets before posting.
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
import cn.com.norbelio.m.adapter.MessageNotificationAdapter;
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
import com.norbelio.commonality.bean.MessageNotificationEntity;
import com.norbelio.commonality.view.LoadingDialogProxy;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MessageNotificationFragment extends Fragment {
    /**
     * Created along with the fragment, so it is tied to the Looper of the thread that constructs
     * it; it holds the fragment only weakly.
     */
    private MyHandler mMyHandler = new MyHandler(this);
    private LoadingDialogProxy mLoadingDialogProxy;
    private MessageNotificationAdapter mAdapter;
    /**
     * Written by the request callback and read by setData when message 200 arrives; each response
     * replaces it.
     */
    private List<MessageNotificationEntity> mDatas;
    private Context mContext;
    private ListViewForScrollView mLv;//消息通知列表
    private LinearLayout mLlayoutEmptyView, mLlayoutErrorView; //空布局，错误布局
    private RelativeLayout mRlayoutFooter;  //底部带阴影的布局
    private Button mbtnReLoad;  //错误界面的重新加载按钮

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_message_notification,container,false);
        mLv = contentView.findViewById(R.id.lv_message_notification_fragment);
        mLlayoutEmptyView = contentView.findViewById(R.id.ll_message_notification_fragment_empty);
        mLlayoutErrorView = contentView.findViewById(R.id.ll_message_notification_fragment_error);
        mbtnReLoad = contentView.findViewById(R.id.btn_message_notification_fragment_error);
        mRlayoutFooter = contentView.findViewById(R.id.rl_footer_message_notification_fragment);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mContext must be set before the first getMsgNotificationData call, which reads the
        // stored credentials through it.
        mContext = getActivity();
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        mbtnReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // isFastDoubleClick is keyed by view id and filters repeated taps, so a burst of
                // taps starts one request and shows one dialog.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    mLoadingDialogProxy.showProgressDialog();
                    getMsgNotificationData();
                }
            }
        });
        mLoadingDialogProxy.showProgressDialog();
        getMsgNotificationData();
    }

    /**
     * 请求消息通知列表数据
     */
    private void getMsgNotificationData() {
        // The three values are read from the "person" preferences and placed into the query string
        // as they are; id follows the base URL directly.
        String id = OperatingSharedPreferences.getString(mContext, "person", "id");
        String validatecode = OperatingSharedPreferences.getString(mContext, "person", "validatecode");
        String logintime = OperatingSharedPreferences.getString(mContext, "person", "logintime");

        // Only page 1 with pagesize 20 is requested, so at most the first twenty notifications are
        // asked for.
        final String url = JmwApi.JMW_MSG_NOTIFICATION + id
                + "&login_type=2&login_time=" + logintime + "&validate_code=" + validatecode + "&page=1&pagesize=20";
        RequestParams params = new RequestParams(url);
        // 11 * 1000 gives an 11000 ms connect timeout. A cache age of 0 and zero retries mean each
        // call reaches the server and a single failure goes straight to onError.
        params.setConnectTimeout(11 * 1000);
        params.setCacheMaxAge(0);
        params.setMaxRetryCount(0);
        // 不记录带登录凭证的完整地址
        L.i(JmwApi.JMW_MSG_NOTIFICATION);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(result);
                int code;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt yields 0 when "code" is absent. Example: code 1 with a parsed list
                    // posts 200, while code 1 with a null list posts 410 with arg1 = 1, which
                    // matches no inner case and only dismisses the dialog.
                    code = jsonObject.optInt("code");
                    mDatas = JsonToObjectUtils.jsonRequestToMessageNotifications(result);
                    if (code == 1 && mDatas != null) {
                        mMyHandler.sendEmptyMessage(200);
                    } else {
                        Message msg = Message.obtain();
                        msg.arg1 = code;
                        msg.what = 410;
                        mMyHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Case 420 dismisses the dialog, shows the error layout and a toast.
                    mMyHandler.sendEmptyMessage(420);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any network or callback failure posts 400, which shows the error layout and a
                // toast.
                mMyHandler.sendEmptyMessage(400);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 请求到的数据填写到界面上
     */
    private void setData() {
        // Each success gets an adapter over the new list, set on the current list view.
        mAdapter = new MessageNotificationAdapter(mContext,mDatas);
        mLv.setAdapter(mAdapter);
    }

    // 加载数据的Handler
    private static class MyHandler extends Handler {
        /**
         * The weak reference lets the fragment be collected while messages are still queued.
         */
        WeakReference<MessageNotificationFragment> mFragments;

        MyHandler(MessageNotificationFragment fragment) {
            mFragments = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MessageNotificationFragment fragment = mFragments.get();
            // 界面已被回收时不再处理
            if (fragment == null) {
                return;
            }
            // Every branch reads view fields set in onCreateView, so these messages rely on the
            // view already existing.
            switch (msg.what) {
                case 200: //请求成功
                    if (fragment.mLoadingDialogProxy != null) {
                        fragment.mLoadingDialogProxy.dismissProgressDialog();
                    }
                    // Success hides a visible error layout and shows the list and footer before
                    // the adapter is set.
                    if (fragment.mLlayoutErrorView.getVisibility() == View.VISIBLE) {
                        fragment.mLlayoutErrorView.setVisibility(View.GONE);
                    }
                    fragment.mLv.setVisibility(View.VISIBLE);
                    fragment.mRlayoutFooter.setVisibility(View.VISIBLE);
                    fragment.setData();
                    // LoadNotifyEvent(2) is posted to the default EventBus for other subscribers
                    // once the list is shown.
                    EventBus.getDefault().post(new LoadNotifyEvent(2));
                    break;
                case 400: //网络请求失败
                    if (fragment.mLoadingDialogProxy != null) {
                        fragment.mLoadingDialogProxy.dismissProgressDialog();
                    }
                    fragment.mLv.setVisibility(View.GONE);
                    if (fragment.mRlayoutFooter.getVisibility() == View.VISIBLE) {
                        fragment.mRlayoutFooter.setVisibility(View.GONE);
                    }
                    fragment.mLlayoutErrorView.setVisibility(View.VISIBLE);
                    ToastUtil.ToastShortBottomCenter(fragment.mContext, "请求网络失败");
                    break;
                case 410:
                    if (fragment.mLoadingDialogProxy != null) {
                        fragment.mLoadingDialogProxy.dismissProgressDialog();
                    }
                    // arg1 carries the server code. Only -1 and -2 change the screen; any other
                    // value just ends the loading dialog.
                    switch (msg.arg1) {
                        case -1://登录状态已过期或者在其他设备登录
                            // -1 clears the stored sign-in data, asks the user to log in again and
                            // finishes the hosting activity if one is attached.
                            ClearSignIn.clearPeopleData(fragment.mContext);
                            ToastUtil.ToastShortBottomCenter(fragment.mContext, "您的登录状态已过期或在其他设备登录，请重新登录");
                            if (fragment.getActivity() != null) {
                                fragment.getActivity().finish();
                            }
                            break;
                        case -2://暂无数据
                            // -2 hides the list and error layouts and shows the empty layout; the
                            // footer is left as it was.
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
                // A JSON parse failure in onSuccess lands here; the layout matches case 400, but
                // the toast text differs.
                case 420:
                    if (fragment.mLoadingDialogProxy != null) {
                        fragment.mLoadingDialogProxy.dismissProgressDialog();
                    }
                    fragment.mLv.setVisibility(View.GONE);
                    if (fragment.mRlayoutFooter.getVisibility() == View.VISIBLE) {
                        fragment.mRlayoutFooter.setVisibility(View.GONE);
                    }
                    fragment.mLlayoutErrorView.setVisibility(View.VISIBLE);
                    ToastUtil.ToastShortBottomCenter(fragment.mContext, "请求数据失败");
                    break;
            }
        }
    }
}

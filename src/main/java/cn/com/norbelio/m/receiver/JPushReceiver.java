/*
 * Receives JPush broadcasts and branches on the action string. Registration and custom messages
 * are only logged. A received notification writes the "isReceivedMsgUnRead" preference and posts a
 * ReadNotifyEvent on EventBus, so subscribers can show an unread marker. An opened notification
 * parses the JSON in the EXTRA value into a PushDateEntity and starts PushActivity with it under
 * the "JpushKey" extra.
 */
package cn.com.norbelio.m.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.norbelio.m.JmwApplication;
import cn.com.norbelio.m.activity.push.PushActivity;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ReadNotifyEvent;
import cn.com.norbelio.m.untils.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.norbelio.commonality.bean.PushDateEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * Dispatches JPush broadcasts by action string. Only received and opened notifications do more
 * than log: a received one marks the messages unread.
 */
public class JPushReceiver extends BroadcastReceiver {
    /**
     * Fetched lazily on the first broadcast this instance handles.
     */
    private NotificationManager nm;
    /**
     * Set by openNotification; because it is a field, a failed parse leaves any value from an
     * earlier call on the same instance in place.
     */
    private PushDateEntity mJPushDataEntity;

    private String TAG = getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        // The manager is looked up only once per receiver instance.
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        L.d(TAG, "onReceive - " + intent.getAction() + ", extras: ");
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            L.d(TAG, "JPush 用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            L.d(TAG, "接受到推送下来的自定义消息");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            L.d(TAG, "接受到推送下来的通知");
            // The bundle comes from intent.getExtras() and is read for title, alert and extra
            // values.
            receivingNotification(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            L.d(TAG, "用户点击打开了通知");
            openNotification(context, bundle);
        } else {
            L.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    private void receivingNotification(Context context, Bundle bundle) {
        // Title, alert text and extras are read only for logging.
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        L.d(TAG, " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        L.d(TAG, "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        L.d(TAG, "extras : " + extras);
        // Stores true under "isReceivedMsgUnRead" in the "person" preferences so the unread state
        // persists after the event is delivered.
        OperatingSharedPreferences.setBoolean(context, "person", "isReceivedMsgUnRead", true);
        // Posted after the preference write, so a subscriber that reads the preference sees true.
        EventBus.getDefault().post(new ReadNotifyEvent(true));
        // In debug builds the raw extras JSON is also shown as a long centered toast.
        if (JmwApplication.isDebug) {
            ToastUtil.ToastLongCenter(context, extras);
        }
    }

    private void openNotification(Context context, Bundle bundle) {
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        // Tracked on every open, even when the extras are empty and nothing is launched.
        GrowingIO.getInstance().track("open_push");
        if (!TextUtils.isEmpty(extras)) {
            try {
                // The extras must be a single JSON object here, unlike the array form parsed in
                // the Huawei receiver.
                mJPushDataEntity = new Gson().fromJson(extras, PushDateEntity.class);
                L.i(mJPushDataEntity.toString());
            } catch (JsonSyntaxException e) {
                L.e(e.getMessage());
                e.printStackTrace();
            }
            // Null when no parse has succeeded on this instance; in that case nothing is launched.
            if (mJPushDataEntity != null) {
                Intent intent = new Intent(context, PushActivity.class);
                intent.putExtra("JpushKey", mJPushDataEntity);
                // A new task is needed because the start comes from a receiver context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

    }

}

/*
 * Handles Xiaomi push callbacks through the NetEase mixpush base receiver. Pass-through messages
 * show their title as a toast. Arrived notifications set the same unread preference and post the
 * same ReadNotifyEvent as the JPush receiver. Clicked notifications become a PushDateEntity built
 * either from JSON content or, when the content is empty, from the message's extra map, and that
 * entity opens PushActivity. Registration and command results are only passed to the base class.
 */
package cn.com.norbelio.m.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.norbelio.m.activity.push.PushActivity;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ReadNotifyEvent;
import cn.com.norbelio.m.untils.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.growingio.android.sdk.collection.GrowingIO;
import com.norbelio.commonality.bean.PushDateEntity;
import com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.Iterator;
import java.util.Map;

public class XiaoMiPushReceiver extends MiPushMessageReceiver {

    /**
     * 接收服务器推送的透传消息
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        super.onReceivePassThroughMessage(context, miPushMessage);
        // Shows the pass-through title directly as a toast and logs the full message.
        ToastUtil.show(context, miPushMessage.getTitle());
        L.i("推送瞬间"+miPushMessage.toString());
    }


    /**
     * 用户点击了服务器推送的通知消息
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageClicked(context, miPushMessage);
        GrowingIO.getInstance().track("open_push");
        // The base call and the analytics event happen before this null check, so a null message
        // is still tracked.
        if (miPushMessage == null) {
            return;
        }
        L.i("打开后"+miPushMessage.toString());
        String extras = miPushMessage.getContent();
        // Non-empty content takes the JSON path, and the extra map is consulted only when the
        // content is empty.
        if (!TextUtils.isEmpty(extras)) {
            try {
                // If the JSON is malformed, the exception is caught and nothing is launched; the
                // method does not fall back to the extra map.
                PushDateEntity mJPushDataEntity = new Gson().fromJson(extras, PushDateEntity.class);
                if (mJPushDataEntity != null) {
                    Intent intent = new Intent(context, PushActivity.class);
                    intent.putExtra("JpushKey", mJPushDataEntity);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else {
            if (miPushMessage.getExtra() != null) {
                Map<String, String> map = miPushMessage.getExtra();
                PushDateEntity mJPushDataEntity = new PushDateEntity();
                // The raw iterator needs the casts below; they hold because the map is typed
                // Map<String, String>.
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    // Keys without a case are ignored, and no key here sets the id field. Example:
                    // {"type":"2","project_id":"5","foo":"x"} gives type "2" and project_id "5",
                    // and "foo" is dropped.
                    switch (key) {
                        case "type":
                            mJPushDataEntity.setType(value);
                            break;
                        case "project_id":
                            mJPushDataEntity.setProject_id(value);
                            break;
                        case "wenzhang_id":
                            mJPushDataEntity.setWenzhang_id(value);
                            break;
                        case "h5_url":
                            mJPushDataEntity.setH5_url(value);
                            break;
                        case "title":
                            mJPushDataEntity.setTitle(value);
                            break;
                        case "picture":
                            mJPushDataEntity.setPicture(value);
                            break;
                        case "h5_subtitle":
                            mJPushDataEntity.setH5_subtitle(value);
                            break;
                        case "navigation_title":
                            mJPushDataEntity.setNavigation_title(value);
                            break;
                    }
                }
                // On this path a notification is launched only when a non-empty type arrived,
                // unlike the JSON path, which launches for any non-null entity.
                if (!TextUtils.isEmpty(mJPushDataEntity.getType())) {
                    Intent intent = new Intent(context, PushActivity.class);
                    intent.putExtra("JpushKey", mJPushDataEntity);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }
    }


    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageArrived(context, miPushMessage);
        L.i(miPushMessage.toString());
        // Uses the same "person" preference key and EventBus event as JPushReceiver, so unread
        // state is shared by both push channels.
        OperatingSharedPreferences.setBoolean(context, "person", "isReceivedMsgUnRead", true);
        EventBus.getDefault().post(new ReadNotifyEvent(true));
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        // Registration results are passed to the base receiver with no further handling.
        super.onReceiveRegisterResult(context, miPushCommandMessage);
    }

    /**
     * 接收客户端向服务器发送命令，后的响应结果
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        // Command results are likewise only forwarded to the base receiver.
        super.onCommandResult(context, miPushCommandMessage);
    }


}

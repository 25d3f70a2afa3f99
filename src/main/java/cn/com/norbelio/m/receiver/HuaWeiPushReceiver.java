/*
 * Handles Huawei push callbacks through the NetEase mixpush base receiver. Token, raw message and
 * push-state callbacks are passed to the base class and, apart from raw messages, logged. When a
 * notification is opened, the handler tracks an analytics event and reads the "pushMsg" extra as a
 * JSON array of PushDateEntity. It merges that array into a single entity and starts PushActivity
 * with it under the "JpushKey" extra.
 */
package cn.com.norbelio.m.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.norbelio.m.activity.push.PushActivity;
import cn.com.norbelio.m.untils.L;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.collection.GrowingIO;
import com.huawei.hms.support.api.push.PushReceiver;
import com.norbelio.commonality.bean.PushDateEntity;
import com.netease.nimlib.sdk.mixpush.HWPushMessageReceiver;

import java.util.List;

public class HuaWeiPushReceiver extends HWPushMessageReceiver {

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
        // Logs the token joined with the bundle's string form, for diagnostics only.
        L.i(token + extras);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msgBytes, Bundle extras) {
        // Raw message bytes are left entirely to the base receiver.
        return super.onPushMsg(context, msgBytes, extras);
    }

    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        // Only the notification-opened event does anything beyond the base class.
        if (event == PushReceiver.Event.NOTIFICATION_OPENED) {
            GrowingIO.getInstance().track("open_push");
            // "pushMsg" is expected to hold a JSON array of push entities; when it is empty or
            // missing, no activity is started.
            String msg = extras.getString("pushMsg");
            L.i(msg);
            if (!TextUtils.isEmpty(msg)) {
                // 合并列表中每个字段的第一个非空值
                PushDateEntity data = new PushDateEntity();
                // Any exception is swallowed here, whether from malformed JSON or from iterating a
                // null result. Execution still falls through to start PushActivity with whatever
                // fields were merged before the failure, which may be none.
                try {
                    List<PushDateEntity> listJpushEntity = new Gson().fromJson(msg, new TypeToken<List<PushDateEntity>>() {
                    }.getType());
                    // Example: for [{"type":"1"},{"type":"2","id":"9"}] the result has type "1"
                    // from the first element and id "9" from the second. A later value never
                    // replaces an earlier non-null one.
                    for (PushDateEntity dateEntity : listJpushEntity) {
                        if (data.getProject_id() == null && dateEntity.getProject_id() != null) {
                            data.setProject_id(dateEntity.getProject_id());
                        }
                        if (data.getType() == null && dateEntity.getType() != null) {
                            data.setType(dateEntity.getType());
                            L.i("jinru" + dateEntity.getType());
                        }
                        if (data.getH5_subtitle() == null && dateEntity.getH5_subtitle() != null) {
                            data.setH5_subtitle(dateEntity.getH5_subtitle());
                        }
                        if (data.getH5_url() == null && dateEntity.getH5_url() != null) {
                            data.setH5_url(dateEntity.getH5_url());
                        }
                        if (data.getId() == null && dateEntity.getId() != null) {
                            data.setId(dateEntity.getId());
                            L.i("进入" + dateEntity.getId());
                        }
                        if (data.getNavigation_title() == null && dateEntity.getNavigation_title() != null) {
                            data.setNavigation_title(dateEntity.getNavigation_title());
                        }
                        if (data.getPicture() == null && dateEntity.getPicture() != null) {
                            data.setPicture(dateEntity.getPicture());
                        }
                        if (data.getTitle() == null && dateEntity.getTitle() != null) {
                            data.setTitle(dateEntity.getTitle());
                        }
                        if (data.getWenzhang_id() == null && dateEntity.getWenzhang_id() != null) {
                            data.setWenzhang_id(dateEntity.getWenzhang_id());
                        }
                    }
                } catch (Exception ignored) {
                }
                // The activity is started even when parsing failed, as long as the message string
                // was non-empty.
                Intent intent = new Intent(context, PushActivity.class);
                intent.putExtra("JpushKey", data);
                // FLAG_ACTIVITY_NEW_TASK is required because a receiver context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }

        }
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        super.onPushState(context, pushState);
        // Logs the reported push state; nothing else reacts to it.
        L.i(Boolean.valueOf(pushState));
    }
}

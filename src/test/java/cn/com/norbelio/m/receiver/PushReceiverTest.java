/*
 * Robolectric tests of the three push channels: a JPush broadcast, XiaoMiPushReceiver, and
 * HuaWeiPushReceiver. They check that a tapped notification starts PushActivity and carries the
 * parsed payload. pushPayload takes the next started activity from the application's shadow,
 * checks that it is PushActivity, and returns the PushDateEntity stored under JPUSH_KEY. Cases
 * that should launch nothing are checked with assertNull on the same queue.
 */
package cn.com.norbelio.m.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import cn.com.norbelio.m.activity.push.PushActivity;

import com.huawei.hms.support.api.push.PushReceiver;
import com.norbelio.commonality.bean.PushDateEntity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

/** A tapped notification of each push channel opens PushActivity with its payload. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void jpushOpenedNotificationStartsPushActivity() {
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"1\",\"project_id\":\"101\"}");
        // The broadcast is delivered on the main looper, so the looper is idled before the started
        // activity is read.
        mApp.sendBroadcast(opened);
        ShadowLooper.idleMainLooper();
        PushDateEntity entity = pushPayload();
        assertEquals("1", entity.getType());
        assertEquals("101", entity.getProject_id());

        // A notification that was only received, not opened, must start nothing.
        mApp.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"1\"}"));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }

    @Test
    public void xiaomiClickUsesContentElseExtraMapWithType() {
        MiPushMessage content = new MiPushMessage();
        // When the message has content, the payload is parsed from that JSON.
        content.setContent("{\"type\":\"2\",\"wenzhang_id\":\"301\",\"picture\":\"p\"}");
        new XiaoMiPushReceiver().onNotificationMessageClicked(mApp, content);
        assertEquals("301", pushPayload().getWenzhang_id());

        Map<String, String> extra = new HashMap<>();
        extra.put("type", "3");
        extra.put("h5_url", "http://m.example/e.html");
        MiPushMessage map = new MiPushMessage();
        map.setExtra(extra);
        // Without content, the payload is built from the extra map: type "3" and its h5_url come
        // through unchanged.
        new XiaoMiPushReceiver().onNotificationMessageClicked(mApp, map);
        PushDateEntity entity = pushPayload();
        assertEquals("3", entity.getType());
        assertEquals("http://m.example/e.html", entity.getH5_url());

        // The same message, now without "type" in its map, starts no activity, so a map payload
        // needs a type.
        extra.remove("type");
        new XiaoMiPushReceiver().onNotificationMessageClicked(mApp, map);
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }

    @Test
    public void huaweiClickMergesFirstNonNullFieldsOfTheArray() {
        Bundle extras = new Bundle();
        // Fields are merged from the first object that has them. type "1" comes from the first
        // entry and project_id "105" from the second, so the third entry's "9" is never used.
        extras.putString("pushMsg", "[{\"type\":\"1\"},{\"type\":\"2\",\"project_id\":\"105\"},{\"project_id\":\"9\"}]");
        new HuaWeiPushReceiver().onEvent(mApp, PushReceiver.Event.NOTIFICATION_OPENED, extras);
        PushDateEntity entity = pushPayload();
        assertEquals("1", entity.getType());
        assertEquals("105", entity.getProject_id());
    }

    private PushDateEntity pushPayload() {
        Intent started = shadowOf(mApp).getNextStartedActivity();
        assertEquals(PushActivity.class.getName(), started.getComponent().getClassName());
        return started.getParcelableExtra(PushActivity.JPUSH_KEY);
    }
}

package cn.com.norbelio.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ReadNotifyEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app shell with its five bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnHomeWithServerFeedAndEachTabOpens() {
        AppHost.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView feed = activity.findViewById(R.id.mLvHome);
        LinearLayout tabs = activity.findViewById(R.id.mLinearTab);
        // Waits until the adapter holds at least two rows before the content checks.
        AppHost.idleUntil(() -> feed.getAdapter().getCount() > 1);

        assertEquals(0, activity.getCurrPage());
        // Scrolls so that row 1 is in view, because visibleTexts counts only texts that are on
        // screen.
        feed.setSelection(1);
        AppHost.idleUntil(() -> AppHost.visibleTexts(feed).contains("蜀香阁火锅"));
        assertTrue(AppHost.visibleTexts(feed).contains("老街小吃铺"));

        String[] shown = {"蜀香阁火锅", "人已申请加盟", "为你推荐", "在线客服", "登录/注册"};
        // Going from tab 4 down to 0 means each click leaves a different tab, and the loop ends
        // back on home.
        for (int i = 4; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            // Copied into a local because the lambda below cannot capture i, which changes on each
            // pass.
            String expected = shown[i];
            AppHost.idleUntil(() -> AppHost.visibleTexts(activity.getWindow().getDecorView()).stream()
                    .anyMatch(t -> t.contains(expected)));
            assertEquals(i, activity.getCurrPage());
            assertEquals(Color.rgb(225, 75, 70), tabText(tabs, i).getCurrentTextColor());
            // (i + 1) % 5 is the tab clicked just before: for i = 0 it checks tab 1, and for i = 4
            // it wraps to tab 0, the starting page.
            assertEquals(Color.rgb(102, 102, 102), tabText(tabs, (i + 1) % 5).getCurrentTextColor());
        }
    }

    @Test
    public void notificationShowsRedDotUntilMessagesAreRead() {
        AppHost.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = activity.findViewById(R.id.mLinearTab);
        View tip = activity.findViewById(R.id.iv_mine_person_message_tip);
        // Before any push arrives, tab 4 shows the plain icon.
        assertEquals(R.drawable.ic_tab_normal, iconRes(tabs, 4));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.ALERT", "您有一条新消息"));
        // Runs the receiver on the main looper so the asserts below see its effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_mine_red_dot, iconRes(tabs, 4));
        assertEquals(R.drawable.ic_tab_normal, iconRes(tabs, 3));
        assertEquals(View.VISIBLE, tip.getVisibility());

        // Clears the stored unread flag, then posts the event. The asserts that follow do not idle
        // the looper, so they expect the subscriber to have run by the time post returns.
        OperatingSharedPreferences.setBoolean(activity, "person", "isReceivedMsgUnRead", false);
        EventBus.getDefault().post(new ReadNotifyEvent(false));
        assertEquals(R.drawable.ic_tab_normal, iconRes(tabs, 4));
        assertEquals(View.GONE, tip.getVisibility());
    }

    private static TextView tabText(LinearLayout tabs, int i) {
        return tabs.getChildAt(i).findViewById(R.id.tv_tab_text);
    }

    private static int iconRes(LinearLayout tabs, int i) {
        ImageView icon = tabs.getChildAt(i).findViewById(R.id.iv_tab_icon);
        // Compares the resource id the drawable was created from, read through Robolectric's
        // shadow; the drawable itself is not compared.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}

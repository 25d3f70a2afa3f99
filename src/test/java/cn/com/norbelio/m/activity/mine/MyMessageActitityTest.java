/*
 * Checks the three tabs of the message screen for a user who follows project 108 and has the
 * unread-message flag set in shared preferences. The first tab, brand dynamics, must show a
 * followed brand, and loading it must clear that flag. The second tab, likes, must show its empty
 * layout. The third tab, notifications, must list a row whose tap opens project 101. The
 * controller is kept so the activity can be paused, stopped and destroyed at the end.
 */
package cn.com.norbelio.m.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** My messages - brand dynamics of followed brands, likes, notifications; loading clears the unread mark. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageActitityTest {

    @Test
    public void tabsLoadTheirMessagesAndClearTheUnreadMark() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String id = PersonSignIn.login("13577770071");
        // Following project 108 before the screen opens is what puts its brand into the brand
        // dynamics list.
        AppHost.get("http://api.franchise.example/APP/add_project_collection.php?user_id=" + id + "&project_id=108");
        // The flag is set to true first so that reading false afterwards proves the screen cleared
        // it.
        OperatingSharedPreferences.setBoolean(app, "person", "isReceivedMsgUnRead", true);
        ActivityController<MyMessageActitity> controller = Robolectric.buildActivity(MyMessageActitity.class).setup();
        MyMessageActitity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.mViewPager);

        // The brand name only appears after the list's data arrives, so the test waits for it
        // before checking the flag.
        AppHost.idleUntil(() -> AppHost.visibleTexts(activity.findViewById(R.id.lv_brand_dynamics_fragment)).contains("贝乐早教"));
        assertEquals(false, OperatingSharedPreferences.getBoolean(app, "person", "isReceivedMsgUnRead"));

        // Passing false skips the smooth scroll, so the page switch takes effect at once.
        pager.setCurrentItem(1, false);
        AppHost.idleUntil(() -> activity.findViewById(R.id.ll_comment_praise_fragment_empty).isShown());

        pager.setCurrentItem(2, false);
        ListView notices = activity.findViewById(R.id.lv_message_notification_fragment);
        AppHost.idleUntil(() -> notices.getChildCount() > 0);
        View first = notices.getChildAt(0);
        assertEquals("您关注的蜀香阁火锅发布了加盟新政",
                ((TextView) first.findViewById(R.id.tv_title_item_message_notification_fragment)).getText().toString());
        PersonSignIn.click(first.findViewById(R.id.llayout_item_article_message_notification_fragment));
        Intent project = shadowOf(app).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("101", project.getStringExtra("id"));
        // Driving the activity through pause, stop and destroy runs its teardown callbacks as part
        // of the test.
        controller.pause().stop().destroy();
    }
}

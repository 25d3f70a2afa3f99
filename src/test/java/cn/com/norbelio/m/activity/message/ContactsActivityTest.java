/*
 * Drives ContactsActivity against NimStore: each test resets it, logs an account in, adds users
 * and friends, sets the "NeteaseImIsLogin" preference and builds the screen, then polls the list
 * with waitFor. Friends whose user extension carries a brand are listed by name and brand in
 * pinyin order, with their online state, and changes made in NimStore after the screen is up reach
 * the list. Without the preference the screen shows its no-data view. The public static helpers
 * brand, routeFromThisApp, nextStarted and waitFor are shared with the conversation and
 * official-service tests.
 */
package cn.com.norbelio.m.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.norbelio.commonality.utils.SPUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** IM contacts lists the brand friends by pinyin, follows friend changes and opens chats. */
@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {

    @Test
    public void brandFriendsAreSortedByPinyinAndOpenTheirConversation() {
        AppHost.server();
        NimStore.reset();
        // Called before the navigations this test expects to see started.
        routeFromThisApp();
        Application app = RuntimeEnvironment.getApplication();
        NIMClient.getService(AuthService.class).login(new LoginInfo("jmw52", "t52"));
        NimStore.putUser("shop103", "张顾问", null, brand("103", "茶语时光"));
        NimStore.putUser("shop104", "陈顾问", null, brand("104", "鲜果派"));
        // A friend with no brand extension, which must stay off the list.
        NimStore.putUser("nobody", "路人甲", null, null);
        NimStore.addFriend("shop103");
        NimStore.addFriend("shop104");
        NimStore.addFriend("nobody");
        // Without this flag the screen shows the no-data view instead, as the second test shows.
        SPUtils.putBoolean(app, "SpNeteaseImFile", "NeteaseImIsLogin", true);

        ContactsActivity activity = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerBrandContacts);
        waitFor(() -> AppHost.visibleTexts(list).contains("张顾问"));
        List<String> shown = AppHost.visibleTexts(list);
        // Pinyin order puts 陈 (chen) before 张 (zhang), although shop103 was added first.
        assertTrue(shown.indexOf("陈顾问") < shown.indexOf("张顾问"));
        assertTrue(shown.contains("鲜果派"));
        assertFalse(shown.contains("路人甲"));
        assertEquals(View.GONE, activity.findViewById(R.id.mRelaNullData).getVisibility());

        // Added after the screen is up, so the list must follow friend changes.
        NimStore.putUser("shop110", "李顾问", null, brand("110", "颜如玉美容"));
        NimStore.addFriend("shop110");
        waitFor(() -> AppHost.visibleTexts(list).contains("李顾问"));

        // The second child is expected to open 陈顾问's session, shop104.
        list.getChildAt(1).performClick();
        Intent chat = nextStarted(app);
        assertEquals(NeteaseConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("shop104", chat.getStringExtra("sessionId"));

        // The header is the entry to the official customer service.
        activity.findViewById(R.id.header).performClick();
        assertEquals(OfficialServiceActivity.class.getName(), nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void withoutImLoginShowsNoDataInsteadOfTheServiceEntry() {
        // Neither a NimStore login nor the preference flag is set here.
        AppHost.server();
        ContactsActivity activity = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mRelaNullData).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.header).getVisibility());
    }

    /** A friend's online state shows and follows the IM online events. */
    @Test
    public void friendOnlineStateShowsAndFollowsItsChanges() {
        AppHost.server();
        NimStore.reset();
        Application app = RuntimeEnvironment.getApplication();
        NIMClient.getService(AuthService.class).login(new LoginInfo("jmw67", "t67"));
        NimStore.putUser("shop167", "周顾问", null, brand("118", "麦香烘焙"));
        NimStore.addFriend("shop167");
        // Online before the screen opens, so [在线] shows first; switching it off must turn the
        // label to [离线] without reopening the screen.
        NimStore.setOnline("shop167", true);
        SPUtils.putBoolean(app, "SpNeteaseImFile", "NeteaseImIsLogin", true);

        ContactsActivity activity = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerBrandContacts);
        waitFor(() -> AppHost.visibleTexts(list).contains("[在线]"));
        NimStore.setOnline("shop167", false);
        waitFor(() -> AppHost.visibleTexts(list).contains("[离线]"));
    }

    /**
     * Builds the user extension JSON from which the screens read a brand:
     * {"extend":{"target_id":...,"brand_name":...}}. Values are pasted in unescaped, so they must
     * contain no quote or backslash.
     */
    public static String brand(String targetId, String brandName) {
        return "{\"extend\":{\"target_id\":\"" + targetId + "\",\"brand_name\":\"" + brandName + "\"}}";
    }

    /**
     * ARouter keeps the Application of the test that first started it; pointing it at this test's
     * Application makes its navigations reach this test's records (one app per process in real use).
     * Waits out the app's click interceptor too, which lets one navigation through per 500 ms, so
     * a navigation at the end of the test before does not stop this test's first one.
     */
    public static void routeFromThisApp() {
        try {
            // _ARouter.mContext is a static field, so set takes null as its target.
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            // Sleeps longer than the interceptor's 500 ms window.
            Thread.sleep(600);
        } catch (ReflectiveOperationException | InterruptedException e) {
            // Any reflection or interrupt failure fails the test at once.
            throw new AssertionError(e);
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the one-element array keeps it once
     * the lambda has fetched it; the loop waits, moving the clock on, until some activity is
     * started.
     */
    public static Intent nextStarted(Application app) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper, its clock going on too (delayed posts), until cond holds. */
    public static void waitFor(BooleanSupplier cond) {
        AppHost.idleUntil(() -> {
            // Each round moves the main looper's clock 100 ms, so posts delayed up to that point
            // run before cond is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cond.getAsBoolean();
        });
    }
}

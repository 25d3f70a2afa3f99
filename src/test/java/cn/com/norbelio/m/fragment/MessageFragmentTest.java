/*
 * Runs the fourth tab of MainActivity against the in-memory NimStore and the AppHost server. The
 * chat test seeds a peer user and a message, stores this user's IM account and token, opens the
 * tab and posts the login event. It then checks the recent chat row, opening it, unread counts,
 * and deleting a second chat by long press. The other test, with no chats, checks the empty view
 * sits below the header. It also checks the header opens the Meiqia conversation with its title,
 * and contacts send a guest to login. waitFor moves the looper clock on 100 ms per round.
 */
package cn.com.norbelio.m.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.MainActivity;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.message.ContactsActivityTest;
import cn.com.norbelio.m.activity.message.NeteaseConversationActivity;
import cn.com.norbelio.m.activity.mine.LoginActivity;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.netease.nimlib.sdk.NimStore;
import com.norbelio.commonality.utils.SPUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import q.rorbin.badgeview.QBadgeView;

/** The message tab lists recent chats, opens them, and leads to the housekeeper and contacts. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    /**
     * These account ids serve as NimStore user ids and as the session id checked on the chat
     * intent.
     */
    private static final String ME = "jmw1001";
    private static final String SHOP = "shop101";

    @Test
    public void peerMessageShowsInRecentChatsAndTapOpensConversationClearingUnread() throws Exception {
        AppHost.server();
        // Clearing the store means the unread totals asserted below count only this test's
        // messages.
        NimStore.reset();
        // Routes navigations to this Application, as HomeFragmentTest does, so nextStarted finds
        // them.
        ContactsActivityTest.routeFromThisApp();
        Application app = RuntimeEnvironment.getApplication();
        // The user's extension JSON carries a target id and a brand name; the row is expected to
        // show that brand name.
        NimStore.putUser(SHOP, "张顾问", null, "{\"extend\":{\"target_id\":\"101\",\"brand_name\":\"蜀香阁火锅\"}}");
        NimStore.sendAs(SHOP, ME, "您好，欢迎咨询");
        // The account and token are stored before the tab opens; the posted event then makes the
        // tab log in with them.
        SPUtils.putString(app, "SpNeteaseImFile", "NeteaseImUserAccound", ME);
        SPUtils.putString(app, "SpNeteaseImFile", "NeteaseImToken", "token-" + ME);
        View tab = openMessageTab();
        EventBus.getDefault().post("SendLoginImHandler");

        RecyclerView list = tab.findViewById(R.id.mRecyclerSessionMessage);
        waitFor(() -> AppHost.visibleTexts(list).contains("您好，欢迎咨询"));
        assertTrue(AppHost.visibleTexts(list).contains("蜀香阁火锅"));
        assertEquals(View.GONE, tab.findViewById(R.id.mRelaNullData).getVisibility());
        // One unread message before the chat is opened, none after the tap opens it.
        assertEquals(1, NimStore.totalUnread());

        list.getChildAt(0).performClick();
        Intent chat = nextStarted(app);
        assertEquals(NeteaseConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(SHOP, chat.getStringExtra("sessionId"));
        assertEquals(0, NimStore.totalUnread());

        // another chat, unread, deleted by a long press stays deleted and leaves no count on the 消息 tab
        NimStore.putUser("shop103", "李顾问", null, "{\"extend\":{\"target_id\":\"102\",\"brand_name\":\"老街小吃铺\"}}");
        NimStore.sendAs("shop103", ME, "还在吗");
        // The newest chat is expected as the first row.
        waitFor(() -> AppHost.visibleTexts(list.getChildAt(0)).contains("还在吗"));
        // The unread count of the new chat shows on the tab's badge until the chat is deleted.
        assertEquals(1, messageTabCount(tab));
        list.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // An always-true condition runs exactly one round: 100 ms of looper time.
        waitFor(() -> true);
        assertFalse(AppHost.visibleTexts(list).contains("还在吗"));
        assertEquals(0, messageTabCount(tab));
    }

    @Test
    public void housekeeperOpensMeiqiaAndContactsAskForLoginFirst() {
        AppHost.server();
        Application app = RuntimeEnvironment.getApplication();
        View tab = openMessageTab();
        View empty = tab.findViewById(R.id.mRelaNullData);
        waitFor(() -> empty.isShown());
        // The empty view must lie at or below the header's bottom edge, not over it.
        assertTrue(empty.getTop() >= tab.findViewById(R.id.mRecyclerHeader).getBottom());

        tab.findViewById(R.id.mRecyclerHeader).performClick();
        Intent meiqia = nextStarted(app);
        assertEquals(MQConversationActivity.class.getName(), meiqia.getComponent().getClassName());
        assertEquals("加盟管家", meiqia.getStringExtra(MQConversationActivity.EXTRA_TITLE));

        tab.findViewById(R.id.mImgContacts).performClick();
        Intent login = nextStarted(app);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("callContactsActivity", login.getStringExtra("type"));
    }

    private static View openMessageTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.mLinearTab);
        // Child 3 of the tab bar is the message tab; idleUntil(() -> true) runs the queued
        // main-looper work once.
        tabs.getChildAt(3).performClick();
        AppHost.idleUntil(() -> true);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no message tab");
    }

    /** The number on the 消息 tab's badge (the badge stand-in draws it and has no getter). */
    private static int messageTabCount(View tab) throws ReflectiveOperationException {
        // Reads MainActivity's private badge field through the tab's context, which is the
        // activity, then the badge's private mNumber.
        Field badge = MainActivity.class.getDeclaredField("mMessageBadge");
        badge.setAccessible(true);
        Field number = QBadgeView.class.getDeclaredField("mNumber");
        number.setAccessible(true);
        return number.getInt(badge.get(tab.getContext()));
    }

    private static Intent nextStarted(Application app) {
        // A one-element array lets the lambda keep the intent it takes; getNextStartedActivity
        // removes it from the queue, so calling again would return the next one.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper, letting its clock go on too (the tab delays its queries), until cond holds. */
    private static void waitFor(BooleanSupplier cond) {
        AppHost.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cond.getAsBoolean();
        });
    }
}

/*
 * Robolectric test in which a person session taken over by another device leads to a full logout.
 * It logs a user in on the server, copies that session into the "person" preferences, and stores
 * IM credentials. It then shows one chat in the message tab. Logging the same phone in again
 * invalidates the stored session, and a lifecycle cycle makes the app see the refusal. The test
 * checks that the person session, the IM token and the NimStore account are cleared, and that the
 * chat list is empty after the next resume.
 */
package cn.com.norbelio.m.untils;

import static cn.com.norbelio.m.activity.message.ContactsActivityTest.brand;
import static cn.com.norbelio.m.activity.message.ContactsActivityTest.waitFor;
import static cn.com.norbelio.m.activity.message.OfficialServiceActivityTest.loginOnServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.MainActivity;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.fragment.MessageFragment;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NimStore;
import com.norbelio.commonality.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * When the "mine" tab finds the person logged in elsewhere (-1),
 * ClearSignIn clears the person session and the IM login too, and the message tab empties.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearSignInTest {

    @Test
    public void sessionTakenOverElsewhereLogsOutOfPersonAndImAndEmptiesTheChats() throws Exception {
        AppHost.server();
        // Starts from empty IM state so that the chat count below depends only on the user and
        // message added here.
        NimStore.reset();
        Application app = RuntimeEnvironment.getApplication();
        // The server's session fields are copied into the "person" preferences, as a completed
        // login would store them.
        JsonObject session = loginOnServer("13900000066");
        OperatingSharedPreferences.setString(app, "person", "id", session.get("user_id").getAsString());
        OperatingSharedPreferences.setString(app, "person", "logintime", session.get("login_time").getAsString());
        OperatingSharedPreferences.setString(app, "person", "validatecode", session.get("validate_code").getAsString());
        // An IM account and token are stored so that MainActivity has IM credentials to log in
        // with.
        SPUtils.putString(app, "SpNeteaseImFile", "NeteaseImUserAccound", "jmw66");
        SPUtils.putString(app, "SpNeteaseImFile", "NeteaseImToken", "t66");
        // One contact with one message to this account, so the chat list should hold exactly one
        // row.
        NimStore.putUser("shop101", "张顾问", null, brand("101", "蜀香阁火锅"));
        NimStore.sendAs("shop101", "jmw66", "您好");

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Posted after setup, once the activity exists. The one-row wait below follows this event.
        EventBus.getDefault().post("SendLoginImHandler");
        View tab = messageTab(controller.get());
        RecyclerView chats = tab.findViewById(R.id.mRecyclerSessionMessage);
        waitFor(() -> chats.getChildCount() == 1);

        // A second login of the same phone replaces the session stored above, so the next check
        // with the old validate code is refused.
        loginOnServer("13900000066"); // the same person logs in on another device
        // The restart takes the app through its resume checks, which run into the refused session
        // and clear it.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> "您的登录状态已过期或在其他设备登录，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", OperatingSharedPreferences.getString(app, "person", "id"));
        assertEquals("", SPUtils.getString(app, "SpNeteaseImFile", "NeteaseImToken"));
        assertNull(NimStore.account());

        // One more resume lets the message tab reload now that no IM account is left, which
        // empties the list.
        controller.pause().resume();
        waitFor(() -> chats.getChildCount() == 0);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.mRelaNullData).getVisibility());
    }

    private static View messageTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.mLinearTab)).getChildAt(3).performClick();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no message tab");
    }
}

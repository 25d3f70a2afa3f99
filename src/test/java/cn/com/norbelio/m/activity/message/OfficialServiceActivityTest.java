/*
 * Drives OfficialServiceActivity, whose list holds the two service accounts jmwkf01 and jmwkf02.
 * With the IM flag set, a tap opens a service chat directly. Without it, a tap first asks for
 * login; once a user id is stored, a tap registers the IM account jmw plus that id, sets both IM
 * preferences and logs NimStore in before the chat opens. loginOnServer makes the login screen's
 * two backend calls to obtain a real user id.
 */
package cn.com.norbelio.m.activity.message;

import static cn.com.norbelio.m.activity.message.ContactsActivityTest.nextStarted;
import static cn.com.norbelio.m.activity.message.ContactsActivityTest.routeFromThisApp;
import static cn.com.norbelio.m.activity.message.ContactsActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NimStore;
import com.norbelio.commonality.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Official customer service lists the service accounts and opens a chat, registering IM first. */
@RunWith(RobolectricTestRunner.class)
public class OfficialServiceActivityTest {

    @Test
    public void withImLoginTapOpensServiceChat() {
        AppHost.server();
        NimStore.reset();
        routeFromThisApp();
        Application app = RuntimeEnvironment.getApplication();
        // Gives jmwkf02 a nickname; jmwkf01 gets no user profile, and the list still shows the
        // text jmwkf01.
        NimStore.putUser("jmwkf02", "加盟顾问小美", null, null);
        SPUtils.putBoolean(app, "SpNeteaseImFile", "NeteaseImIsLogin", true);
        RecyclerView list = openList();
        assertTrue(AppHost.visibleTexts(list).contains("jmwkf01"));

        // The second row, jmwkf02, opens a chat flagged as a service chat.
        list.getChildAt(1).performClick();
        Intent chat = nextStarted(app);
        assertEquals(NeteaseConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("jmwkf02", chat.getStringExtra("sessionId"));
        assertTrue(chat.getBooleanExtra("isService", false));
    }

    @Test
    public void withoutImAsksForLoginThenRegistersImAndOpensChat() throws Exception {
        AppHost.server();
        NimStore.reset();
        routeFromThisApp();
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView list = openList();

        list.getChildAt(0).performClick();
        // With no IM flag and no user id, the tap only shows a toast and starts nothing.
        waitFor(() -> "请您先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The backend's user id for this phone, stored as the signed-in person's id.
        String userId = loginOnServer("13900000053").get("user_id").getAsString();
        SPUtils.putString(app, "person", "id", userId);
        // The same tap, now with a user id: IM is registered under jmw plus the id before the chat
        // opens.
        list.getChildAt(0).performClick();
        Intent chat = nextStarted(app);
        assertEquals("jmwkf01", chat.getStringExtra("sessionId"));
        assertEquals("jmw" + userId, SPUtils.getString(app, "SpNeteaseImFile", "NeteaseImUserAccound"));
        assertTrue(SPUtils.getBoolean(app, "SpNeteaseImFile", "NeteaseImIsLogin"));
        assertEquals("jmw" + userId, NimStore.account());
    }

    private static RecyclerView openList() {
        OfficialServiceActivity activity = Robolectric.buildActivity(OfficialServiceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerService);
        // Both service rows being shown means the list has loaded.
        waitFor(() -> AppHost.visibleTexts(list).size() == 2);
        return list;
    }

    /** Logs the phone in on the backend (SMS code, then code check) as the login screen does; returns the session. */
    public static JsonObject loginOnServer(String phone) throws Exception {
        // The first call asks for an SMS code. The second checks the code the AppHost server last
        // issued for this phone and answers JSON whose "data" object holds the session, including
        // user_id.
        AppHost.get("http://person.brandnet.example/APP/SendAppPersonCode.php?username=" + phone);
        String answer = AppHost.get("http://person.brandnet.example/APP/TestingAppUser.php?username=" + phone
                + "&code=" + AppHost.server().lastCode(phone));
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
    }
}

package cn.com.norbelio.m;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Application;

import cn.com.norbelio.m.untils.ClearSignIn;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;

/**
 * The host's part for the launcher and the tests: the backend stand-in on this machine, reached
 * through the JVM's proxy setting, and the main looper run while the app waits for it.
 */
public final class AppHost {
    private static BackendServer sServer;

    private AppHost() {
    }

    public static synchronized BackendServer server() {
        if (sServer == null) {
            sServer = BackendServer.start().useAsHttpProxy();
        }
        return sServer;
    }

    /** A GET to the backend stand-in (through the proxy setting). */
    public static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Logs the phone in on the backend with the SMS code from its outbox and stores the session as the app does; returns the user id. */
    public static String signIn(Application app, String phone) throws Exception {
        get("http://person.brandnet.example/APP/SendAppPersonCode.php?username=" + phone);
        JsonObject d = JsonParser.parseString(get("http://person.brandnet.example/APP/TestingAppUser.php?username="
                + phone + "&code=" + server().lastCode(phone))).getAsJsonObject().getAsJsonObject("data");
        ClearSignIn.savePeopleData(app, d.get("user_id").getAsString(), d.get("login_time").getAsString(),
                d.get("validate_code").getAsString(), null, phone, d.get("realname").getAsString(),
                d.get("nickname").getAsString(), null, d.get("gender").getAsString(), null);
        return d.get("user_id").getAsString();
    }

    /** A local port that nothing listens on, to point the app's proxy at an unreachable backend. */
    public static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Runs the main looper until the condition holds (RxJava's io threads and the server answer meanwhile). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts a person sees on the view tree (on the screen, not paged off it), in order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}

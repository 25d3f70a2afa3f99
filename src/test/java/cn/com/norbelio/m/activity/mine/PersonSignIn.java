package cn.com.norbelio.m.activity.mine;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

/** Test help for the personal screens: signs a phone in through LoginActivity and calls the backend. */
public final class PersonSignIn {

    private PersonSignIn() {
    }

    /** Quick login through the app's own screen with the code from the SMS outbox; returns the user id. */
    public static String login(String phone) {
        AppHost.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        requestCode(login, phone);
        ((EditText) login.findViewById(R.id.edt_validate_login_act)).setText(AppHost.server().lastCode(phone));
        click(login.findViewById(R.id.btn_quick_login_login_act));
        AppHost.idleUntil(login::isFinishing);
        return OperatingSharedPreferences.getString(app(), "person", "id");
    }

    /** Types the phone and taps "get code"; waits until the server has sent a new SMS. */
    static void requestCode(LoginActivity login, String phone) {
        int sent = AppHost.server().outbox().size();
        ((EditText) login.findViewById(R.id.edt_phone_login_act)).setText(phone);
        login.findViewById(R.id.countdown_timer_btn_login_actt).performClick();
        AppHost.idleUntil(() -> AppHost.server().outbox().size() > sent);
    }

    /** Another device signs the same phone in: the session stored here stops being accepted. */
    public static void loginElsewhere(String phone) throws Exception {
        AppHost.get("http://person.franchise.example/APP/SendAppPersonCode.php?username=" + phone);
        AppHost.get("http://person.franchise.example/APP/TestingAppUser.php?username=" + phone + "&code=" + AppHost.server().lastCode(phone));
    }

    /** The signed-in person leaves a message to a project (as the leave-message dialog does). */
    public static void leaveMessage(String projectId) throws Exception {
        AppHost.get("http://person.franchise.example/leaveMessage.php?" + session() + "&target_id=" + projectId
                + "&realname=" + URLEncoder.encode("张三", "UTF-8") + "&content=" + URLEncoder.encode("想了解加盟", "UTF-8"));
    }

    /** The stored session as the app sends it. */
    public static String session() {
        Application app = app();
        return "user_id=" + OperatingSharedPreferences.getString(app, "person", "id") + "&login_type=2&login_time="
                + OperatingSharedPreferences.getString(app, "person", "logintime") + "&validate_code="
                + OperatingSharedPreferences.getString(app, "person", "validatecode");
    }

    /** A tap that the app's double-tap guard lets through even if the same view was tapped a moment ago. */
    public static void click(View view) {
        ButtonUtils.isFastDoubleClick(Integer.MIN_VALUE);
        view.performClick();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}

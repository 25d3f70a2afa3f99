/*
 * Robolectric tests of personal quick login by phone number and SMS code, where the code is read
 * from the fake server's outbox through lastCode. The main test logs in, checks what is stored in
 * preferences and the IM account name, then edits the nickname on the server. It opens
 * MainActivity to prove the stored session is accepted by the Mine tab. Further tests cover input
 * checks, a wrong code, the agreement checkbox gating the login button, and login started from
 * contacts, which also signs into IM and finishes with result code 1991.
 */
package cn.com.norbelio.m.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.MainActivity;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;

import com.netease.nimlib.sdk.NimStore;
import com.norbelio.commonality.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

/** Personal quick login with phone and the SMS code from the server's outbox. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Application context used for preference reads and for intents started outside an activity.
     */
    private Application mApp;

    @Before
    public void setUp() {
        // Called before each test so the fake server is ready for code requests.
        AppHost.server();
        mApp = RuntimeEnvironment.getApplication();
    }

    @Test
    public void codeFromOutboxGivesSessionThatMineTabAccepts() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Requests a code for this number; the toast below marks that the server has answered.
        PersonSignIn.requestCode(login, "13577770001");
        AppHost.idleUntil(() -> "获取短信验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once a code is sent, the countdown button is disabled so another code cannot be
        // requested straight away.
        assertFalse(login.findViewById(R.id.countdown_timer_btn_login_actt).isEnabled());

        ((EditText) login.findViewById(R.id.edt_validate_login_act)).setText(AppHost.server().lastCode("13577770001"));
        PersonSignIn.click(login.findViewById(R.id.btn_quick_login_login_act));
        // Login is asynchronous; the screen finishing marks success.
        AppHost.idleUntil(login::isFinishing);
        String id = OperatingSharedPreferences.getString(mApp, "person", "id");
        assertEquals("用户0001", OperatingSharedPreferences.getString(mApp, "person", "nickName"));
        // The IM account name is "jmw" followed by the stored person id.
        assertEquals("jmw" + id, SPUtils.getString(mApp, "SpNeteaseImFile", "NeteaseImUserAccound"));

        // the profile changes on the server; the Mine tab shows it only if GetPersonDetails accepts the session
        assertTrue(AppHost.get("http://person.franchise.example/APP/EditUserDetails.php?" + PersonSignIn.session()
                + "&nickname=" + URLEncoder.encode("新名字", "UTF-8")).contains("\"code\":1"));
        // MainActivity is built only after the nickname has been changed on the server, so the new
        // name can only come from a fresh details request.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView nick = main.get().findViewById(R.id.tv_mine_nickname);
        ((android.view.ViewGroup) main.get().findViewById(R.id.mLinearTab)).getChildAt(4).performClick();
        AppHost.idleUntil(() -> "新名字".contentEquals(nick.getText()));
        // The login prompt is hidden and the stored id is unchanged, so the session was not
        // treated as expired.
        assertEquals(View.GONE, main.get().findViewById(R.id.tv_mine_login).getVisibility());
        assertEquals(id, OperatingSharedPreferences.getString(mApp, "person", "id"));
        // Runs the main activity through its remaining lifecycle so it does not outlive the test.
        main.pause().stop().destroy();
    }

    @Test
    public void inputIsCheckedAndWrongCodeIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View loginButton = login.findViewById(R.id.btn_quick_login_login_act);
        // With both fields empty, the phone number is the first thing checked.
        PersonSignIn.click(loginButton);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.edt_phone_login_act)).setText("12577770002");
        login.findViewById(R.id.countdown_timer_btn_login_actt).performClick();
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());

        PersonSignIn.requestCode(login, "13577770002");
        PersonSignIn.click(loginButton);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        String code = AppHost.server().lastCode("13577770002");
        ((EditText) login.findViewById(R.id.edt_validate_login_act)).setText("000000".equals(code) ? "111111" : "000000");
        PersonSignIn.click(loginButton);
        AppHost.idleUntil(() -> "请输入正确验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // After the refused code, the screen stays open and the stored person id is still empty.
        assertEquals("", OperatingSharedPreferences.getString(mApp, "person", "id"));
    }

    @Test
    public void agreementMustStayCheckedToLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View agree = login.findViewById(R.id.iv_xieyi_login_act);
        View loginButton = login.findViewById(R.id.btn_quick_login_login_act);

        // The agreement starts checked; one tap unchecks it and disables login, and a second tap
        // re-enables it.
        agree.performClick();
        assertFalse(loginButton.isEnabled());
        agree.performClick();
        assertTrue(loginButton.isEnabled());

        login.findViewById(R.id.tv_xieyi_login_act).performClick();
        // The agreement screen's intent is read from the application shadow rather than from the
        // activity's.
        assertEquals(AgreementActivity.class.getName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginFromContactsAlsoSignsIntoImAndAnswers1991() {
        // Marks the login as coming from the contacts screen, which changes what happens once
        // login succeeds.
        Intent intent = new Intent(mApp, LoginActivity.class).putExtra(LoginActivity.LOGIN_INTO_TYPE, LoginActivity.CONTACTS_ACTIVITY);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        PersonSignIn.requestCode(login, "13577770003");
        ((EditText) login.findViewById(R.id.edt_validate_login_act)).setText(AppHost.server().lastCode("13577770003"));
        PersonSignIn.click(login.findViewById(R.id.btn_quick_login_login_act));
        AppHost.idleUntil(login::isFinishing);

        // In this mode the screen finishes with result code 1991.
        assertEquals(1991, shadowOf(login).getResultCode());
        assertEquals("jmw" + OperatingSharedPreferences.getString(mApp, "person", "id"), NimStore.account());
        // The IM SDK account matches "jmw" plus the person id, and the stored IM login flag is
        // set.
        assertTrue(SPUtils.getBoolean(mApp, "SpNeteaseImFile", "NeteaseImIsLogin"));
    }
}

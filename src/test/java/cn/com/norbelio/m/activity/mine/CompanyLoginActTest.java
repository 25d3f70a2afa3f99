/*
 * Robolectric tests for company login, plus helpers the other company tests reuse. loginCompany
 * types the seeded account and a password into CompanyLoginAct, submits, and waits for the screen
 * to finish. One test checks the session and profile values then stored under the company
 * preferences, and that no request line the server received carries a password. The other shows an
 * empty account, an empty password and a wrong password each refused with its toast, with nothing
 * stored.
 */
package cn.com.norbelio.m.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Company login (two steps: AppProjectLogin, then AppProject) and its input checks. */
@RunWith(RobolectricTestRunner.class)
public class CompanyLoginActTest {

    private Application mApp;

    @Before
    public void setUp() {
        AppHost.server();
        mApp = RuntimeEnvironment.getApplication();
        ButtonUtils.isFastDoubleClick(0);
    }

    /** Logs the seeded company in through CompanyLoginAct; the other company tests start from here. */
    public static void loginCompany() {
        // The seeded company's default password; CompanyModifyActivityTest changes it and then
        // changes it back, so this default holds again afterwards.
        loginCompany("abc123456");
    }

    /** Logs the seeded company in with the password as typed. */
    static void loginCompany(String password) {
        ButtonUtils.isFastDoubleClick(0);
        CompanyLoginAct activity = Robolectric.buildActivity(CompanyLoginAct.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_company_login_act_account)).setText("shuxiangge");
        ((EditText) activity.findViewById(R.id.edt_company_login_act_password)).setText(password);
        activity.findViewById(R.id.iv_company_login_act_submit).performClick();
        // Success is detected only by the screen finishing; a refused login leaves it open, as the
        // wrong-password test shows.
        AppHost.idleUntil(activity::isFinishing);
    }

    @Test
    public void loginSavesCompanySessionAndProfileThenCloses() {
        loginCompany();

        // cp_id and company_id both hold the company's id 501; the remaining keys are the profile
        // stored by the same login.
        assertEquals("501", OperatingSharedPreferences.getString(mApp, "company", "cp_id"));
        assertFalse(OperatingSharedPreferences.getString(mApp, "company", "cp_validatecode").isEmpty());
        assertEquals("501", OperatingSharedPreferences.getString(mApp, "company", "company_id"));
        assertEquals("101", OperatingSharedPreferences.getString(mApp, "company", "project_id"));
        assertEquals("蜀香阁火锅", OperatingSharedPreferences.getString(mApp, "company", "brand_name"));
        assertEquals("2019-03-01", OperatingSharedPreferences.getString(mApp, "company", "add_time"));
        assertEquals("15230", OperatingSharedPreferences.getString(mApp, "company", "hits"));
        assertNoPasswordInAnyUrl();
    }

    /** Passwords go in request bodies: no request line the backend received carries one. */
    static void assertNoPasswordInAnyUrl() {
        // Each line from AppHost's server is scanned for a password query parameter, and the line
        // itself becomes the failure message.
        for (String line : AppHost.server().requestLines()) {
            assertFalse(line, line.contains("password="));
        }
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        CompanyLoginAct activity = Robolectric.buildActivity(CompanyLoginAct.class).setup().get();
        EditText account = activity.findViewById(R.id.edt_company_login_act_account);
        EditText password = activity.findViewById(R.id.edt_company_login_act_password);

        // With both fields empty, the account check comes first.
        submit(activity);
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());

        account.setText("shuxiangge");
        submit(activity);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        password.setText("wrong123");
        submit(activity);
        // The wrong password is refused only after a reply, so the toast is polled instead of
        // being read at once.
        AppHost.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(OperatingSharedPreferences.getString(mApp, "company", "cp_id").isEmpty());
    }

    private static void submit(CompanyLoginAct activity) {
        // the submit button drops a second tap within a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        activity.findViewById(R.id.iv_company_login_act_submit).performClick();
    }
}

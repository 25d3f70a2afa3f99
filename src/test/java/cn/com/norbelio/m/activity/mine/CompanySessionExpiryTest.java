/*
 * Robolectric test that a company session the server rejects ends each company screen. For four
 * screens in turn, staleSession writes a company id, a login time and a validate code the server
 * does not accept. The screen is then built with company 501 and lead 601 extras, and the test
 * waits for it to finish, expecting the expiry toast and an emptied cp_id. The password-change
 * screen is checked the same way, except that its request goes out only when confirm is tapped on
 * a filled form.
 */
package cn.com.norbelio.m.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** A company session the server no longer accepts (-1) is cleared and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class CompanySessionExpiryTest {

    /**
     * Every screen must show exactly this toast.
     */
    private static final String EXPIRED = "您的登录状态已过期或在其他设备登录，请重新登录";

    @Test
    public void staleSessionIsClearedAndEachCompanyScreenCloses() {
        AppHost.server();
        Application app = RuntimeEnvironment.getApplication();
        // The session is re-seeded and the toast reset on every pass, so each screen is judged on
        // its own and the order does not matter.
        for (Class<? extends Activity> screen : Arrays.asList(CompanyLeaveManageActivity.class,
                CompanyLeaveDetailsActivity.class, CompanyStatisticsActivity.class, CompanyAcountManageActivity.class)) {
            staleSession(app);
            ShadowToast.reset();
            // Both extras are put on every intent, so one loop can build screens that need a
            // company id or a lead id.
            Intent intent = new Intent(app, screen).putExtra("companyId", "501").putExtra("companyLeaveId", "601");
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            AppHost.idleUntil(activity::isFinishing);
            // The screen's simple name is the failure message, so a failing pass names its screen.
            assertEquals(screen.getSimpleName(), EXPIRED, ShadowToast.getTextOfLatestToast());
            assertEquals(screen.getSimpleName(), "", OperatingSharedPreferences.getString(app, "company", "cp_id"));
        }

        staleSession(app);
        // This screen sends nothing until confirm is tapped, so matching letters-and-digits
        // passwords are typed first.
        CompanyModifyActivity modify = Robolectric.buildActivity(CompanyModifyActivity.class).setup().get();
        ((EditText) modify.findViewById(R.id.edt_old_psd_company_modify_act)).setText("abc123456");
        ((EditText) modify.findViewById(R.id.edt_new_psd_company_modify_act)).setText("abc654321");
        ((EditText) modify.findViewById(R.id.edt_confirm_psd_company_modify_act)).setText("abc654321");
        // Idles past the one-second window in which the confirm button drops a repeat tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        modify.findViewById(R.id.flayout_confirm_btn_company_modify_act).performClick();
        AppHost.idleUntil(modify::isFinishing);
        assertEquals(EXPIRED, ShadowToast.getTextOfLatestToast());
        assertEquals("", OperatingSharedPreferences.getString(app, "company", "cp_id"));
    }

    /**
     * Overwrites the three company keys each time, which undoes the clearing done by the previous
     * screen.
     */
    private static void staleSession(Application app) {
        OperatingSharedPreferences.setString(app, "company", "cp_id", "501");
        OperatingSharedPreferences.setString(app, "company", "cp_logintime", "1");
        OperatingSharedPreferences.setString(app, "company", "cp_validatecode", "stale");
    }
}

/*
 * Robolectric tests for the company settings screen. The first taps the password, contact and
 * about rows and checks which activity each starts. It then builds the contact screen from its
 * intent to check the dial button, and the about screen to check its version label. The second
 * logs the company in, taps exit, confirms with the AlertDialog's positive button, and expects the
 * screen to finish with the company id and brand name cleared. tap clicks a view and returns the
 * next intent queued on the application.
 */
package cn.com.norbelio.m.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
import org.robolectric.shadows.ShadowDialog;

/** Company settings (password, contact with its dial buttons, about) and logout. */
@RunWith(RobolectricTestRunner.class)
public class CompanySettingsActivityTest {

    private Application mApp;

    @Before
    public void setUp() {
        AppHost.server();
        mApp = RuntimeEnvironment.getApplication();
        ButtonUtils.isFastDoubleClick(0);
    }

    @Test
    public void rowsOpenPasswordContactAndAbout() {
        // The test does not log in first, so these rows open their screens without a company
        // session.
        CompanySettingsActivity settings = Robolectric.buildActivity(CompanySettingsActivity.class).setup().get();

        assertEquals(CompanyModifyActivity.class.getName(), tap(settings, R.id.rl_company_settings_modify_psd).getComponent().getClassName());
        Intent contact = tap(settings, R.id.rl_company_settings_contact_us);
        assertEquals(CompanyContactActivity.class.getName(), contact.getComponent().getClassName());
        Intent about = tap(settings, R.id.rl_company_settings_about_us);
        assertEquals(CompanyAboutUsAct.class.getName(), about.getComponent().getClassName());

        CompanyContactActivity contactScreen = Robolectric.buildActivity(CompanyContactActivity.class, contact).setup().get();
        // The dial button starts an ACTION_DIAL intent with the service number as a tel: URI,
        // which opens the dialer without placing a call.
        Intent dial = tap(contactScreen, R.id.iv_company_contact_jmgj);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        CompanyAboutUsAct aboutScreen = Robolectric.buildActivity(CompanyAboutUsAct.class, about).setup().get();
        // Only the label's prefix is checked, so the test holds whatever version name the build
        // carries.
        assertTrue(((TextView) aboutScreen.findViewById(R.id.mTvVersionName)).getText().toString().startsWith("版本号："));
    }

    @Test
    public void confirmedLogoutClearsTheCompanySession() {
        CompanyLoginActTest.loginCompany();
        // Logging in first gives the logout something to clear; without it, the emptiness checks
        // would pass anyway.
        CompanySettingsActivity settings = Robolectric.buildActivity(CompanySettingsActivity.class).setup().get();

        // The exit button shows a confirmation dialog, and the test presses its positive button
        // before expecting the session to be cleared.
        settings.findViewById(R.id.flayout_company_settings_exit_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppHost.idleUntil(settings::isFinishing);
        assertTrue(OperatingSharedPreferences.getString(mApp, "company", "cp_id").isEmpty());
        assertTrue(OperatingSharedPreferences.getString(mApp, "company", "brand_name").isEmpty());
    }

    /**
     * Reads from the application shadow, so the helper serves every screen built in these tests;
     * it returns null if the click started nothing.
     */
    private Intent tap(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(mApp).getNextStartedActivity();
    }
}

/*
 * Robolectric tests open the Mine tab of MainActivity and check the company side of MineFragment.
 * They also check that a company login and a personal login cannot both be active. Sessions are
 * set up in two ways: by logging in through the real screens, or by writing the "company" and
 * "person" preference files directly. The results are read back from views, toasts and
 * Robolectric's queue of started activities. openMineTab empties that queue before returning, so
 * each later tap() sees only the activity its own click started.
 */
package cn.com.norbelio.m.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.MainActivity;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.mine.CompanyAcountManageActivity;
import cn.com.norbelio.m.activity.mine.CompanyLeaveManageActivity;
import cn.com.norbelio.m.activity.mine.CompanyLoginAct;
import cn.com.norbelio.m.activity.mine.CompanyLoginActTest;
import cn.com.norbelio.m.activity.mine.CompanySettingsActivity;
import cn.com.norbelio.m.activity.mine.CompanyStatisticsActivity;
import cn.com.norbelio.m.activity.mine.LoginActivity;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The company dashboard in the Mine tab, and personal and company logins exclude each other. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentCompanyTest {

    /**
     * Application under test. Preferences are read and written through it, and its shadow records
     * every startActivity call that the tests pop with getNextStartedActivity.
     */
    private Application mApp;

    @Before
    public void setUp() {
        AppHost.server();
        mApp = RuntimeEnvironment.getApplication();
        ButtonUtils.isFastDoubleClick(0);
    }

    @Test
    public void companySessionShowsRefreshedDashboardAndItsEntries() {
        CompanyLoginActTest.loginCompany();
        // Stores a brand name that differs from the one the dashboard request returns, so the wait
        // below passes only once the title shows refreshed data and not the cached value.
        OperatingSharedPreferences.setString(mApp, "company", "brand_name", "旧品牌");
        View mine = openMineTab();
        TextView title = mine.findViewById(R.id.tv_mine_company_title);

        // The dashboard fills in asynchronously, so every later assertion reads the views only
        // after the title has changed.
        AppHost.idleUntil(() -> "蜀香阁火锅".contentEquals(title.getText()));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.srl_mine_company).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.nsv_mine_person).getVisibility());
        // Pay state, leave count and today's count are compared with what the login left in the
        // "company" preferences, so these checks follow whatever the login stored. Only the browse
        // count is fixed, at "15230".
        assertEquals("(" + OperatingSharedPreferences.getString(mApp, "company", "pay_status") + ")", text(mine, R.id.tv_mine_company_paystate));
        assertEquals("15230", text(mine, R.id.tv_mine_company_browse_num));
        assertEquals(OperatingSharedPreferences.getString(mApp, "company", "count"), text(mine, R.id.tv_mine_company_leaveword_num));
        assertEquals("今日" + OperatingSharedPreferences.getString(mApp, "company", "day_count") + "条留言",
                text(mine, R.id.tv_mine_company_today_num));

        assertEquals(CompanyLeaveManageActivity.class.getName(), tap(mine, R.id.ll_mine_company_leave_manage).getComponent().getClassName());
        Intent statistics = tap(mine, R.id.ll_mine_company_data_statistics);
        assertEquals(CompanyStatisticsActivity.class.getName(), statistics.getComponent().getClassName());
        // "501" is the company id of the test session; the expiry test writes the same value as
        // cp_id.
        assertEquals("501", statistics.getStringExtra("companyId"));
        Intent account = tap(mine, R.id.ll_mine_company_account_manage);
        assertEquals(CompanyAcountManageActivity.class.getName(), account.getComponent().getClassName());
        assertEquals("501", account.getStringExtra("companyId"));
        assertEquals(CompanySettingsActivity.class.getName(), tap(mine, R.id.ll_mine_company_setting).getComponent().getClassName());
    }

    @Test
    public void expiredCompanySessionIsClearedAndLoggedOutViewShown() {
        // A company session written by hand, whose validate code the server never issued, so the
        // Mine tab's request is answered as expired.
        OperatingSharedPreferences.setString(mApp, "company", "cp_id", "501");
        OperatingSharedPreferences.setString(mApp, "company", "cp_logintime", "1");
        OperatingSharedPreferences.setString(mApp, "company", "cp_validatecode", "stale");
        View mine = openMineTab();

        // An emptied cp_id shows that the session was cleared; the toast and the logged-out views
        // are checked only after it.
        AppHost.idleUntil(() -> OperatingSharedPreferences.getString(mApp, "company", "cp_id").isEmpty());
        assertEquals("您的登录状态已过期或在其他设备登录，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, mine.findViewById(R.id.srl_mine_company).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_mine_login).getVisibility());
    }

    @Test
    public void companyLoginFromMineTabFirstEndsThePersonalLogin() {
        loginPerson("13912340043");
        View mine = openMineTab();
        AppHost.idleUntil(() -> mine.findViewById(R.id.tv_mine_nickname).getVisibility() == View.VISIBLE);

        // With a personal login present, this entry first asks for confirmation. The positive
        // button then ends the personal session and opens the company login.
        mine.findViewById(R.id.ll_mine_person_companysign).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppHost.idleUntil(() -> OperatingSharedPreferences.getString(mApp, "person", "id").isEmpty());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_mine_login).getVisibility());
        // Launch-time starts were cleared in openMineTab, so the next started activity is the one
        // this confirmation started.
        assertEquals(CompanyLoginAct.class.getName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Logs in through LoginActivity's own controls: it types the phone, taps the countdown button
     * to request a code, waits until the server holds a code for that phone, enters it, taps quick
     * login, and waits for the activity to finish.
     */
    private void loginPerson(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_phone_login_act)).setText(phone);
        login.findViewById(R.id.countdown_timer_btn_login_actt).performClick();
        // The code request is asynchronous; lastCode stays null until the server has received it.
        AppHost.idleUntil(() -> AppHost.server().lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.edt_validate_login_act)).setText(AppHost.server().lastCode(phone));
        login.findViewById(R.id.btn_quick_login_login_act).performClick();
        AppHost.idleUntil(login::isFinishing);
    }

    /**
     * Builds MainActivity, clicks the fifth child of the tab bar (index 4), lets queued work run,
     * and returns the root view of the attached MineFragment. It throws AssertionError if no
     * MineFragment is attached.
     */
    private View openMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.mLinearTab)).getChildAt(4).performClick();
        // The condition is already true, so this only lets work already queued on the looper run
        // before the views are read.
        AppHost.idleUntil(() -> true);
        // Drops activity starts queued during launch so they are not mistaken for starts caused by
        // later taps.
        shadowOf(mApp).clearNextStartedActivities();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    /**
     * Returns the intent of the activity the click started, or null if the click started none.
     */
    private Intent tap(View root, int id) {
        root.findViewById(id).performClick();
        return shadowOf(mApp).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

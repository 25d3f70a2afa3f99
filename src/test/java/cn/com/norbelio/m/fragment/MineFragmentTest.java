/*
 * Robolectric tests of MineFragment's personal view, reached through the fifth tab of
 * MainActivity. PersonSignIn prepares state on the server and on the device before the tab opens:
 * a login, a left message, or a login from another device. openMineTab keeps the
 * ActivityController in mMain so that tests can cycle the lifecycle to force a reload, and so
 * tearDown can destroy the activity. Results are read from views, toasts, the "person" preferences
 * and the application's queue of started activities.
 */
package cn.com.norbelio.m.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.MainActivity;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.mine.CompanyLoginAct;
import cn.com.norbelio.m.activity.mine.HouseKeeperActivity;
import cn.com.norbelio.m.activity.mine.LoginActivity;
import cn.com.norbelio.m.activity.mine.MyLeaveMsgActivity;
import cn.com.norbelio.m.activity.mine.PersonSignIn;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's personal view, its login and company gates and the session-expiry path. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private Application mApp;
    /**
     * Set only by openMineTab. tearDown dereferences it, so every test in this class has to call
     * openMineTab.
     */
    private ActivityController<MainActivity> mMain;

    @Before
    public void setUp() {
        AppHost.server();
        mApp = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Destroys the MainActivity of each test so that no fragment carries over into the next
        // test.
        mMain.pause().stop().destroy();
    }

    @Test
    public void personalViewShowsProfileAndRecentMessageFromServer() throws Exception {
        // Both the login and the message exist before the tab opens, so the tab's first load
        // already shows a logged-in view with one recent message.
        PersonSignIn.login("13577770011");
        PersonSignIn.leaveMessage("103");
        MainActivity main = openMineTab();

        TextView body = main.findViewById(R.id.tv_mine_person_newmsg_top_body);
        // Waits on the body of the top message card because it is filled only after the server
        // answers. The remaining views are read only after it.
        AppHost.idleUntil(() -> "茶语时光  10-20万".contentEquals(body.getText()));
        assertEquals("用户0011", text(main, R.id.tv_mine_nickname));
        assertEquals("您加入中国加盟网0天了", text(main, R.id.tv_mine_body));
        assertEquals("企业未查看", text(main, R.id.tv_mine_person_newmsg_top_type));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_mine_gender).getVisibility());

        // Tapping the top card opens the project the message was left on: id "103", the same as at
        // leaveMessage.
        main.findViewById(R.id.rl_mine_person_newmsg_top).performClick();
        Intent project = shadowOf(mApp).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("103", project.getStringExtra("id"));
        assertEquals("最近留言", project.getStringExtra("enter"));
        main.findViewById(R.id.ll_mine_person_newmsg_top_ppts).performClick();
        assertEquals(HouseKeeperActivity.class.getName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());

        // a second message after a one-message draw shows the bottom card and its divider
        PersonSignIn.leaveMessage("101");
        // Running the activity through pause, stop, restart and resume makes the tab load again,
        // so it picks up the message left after the first draw.
        mMain.pause().stop().restart().resume();
        AppHost.idleUntil(() -> !text(main, R.id.tv_mine_person_newmsg_bottom_body).isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_mine_person_newmsg_bottom).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_mine_person_center).getVisibility());
    }

    @Test
    public void sessionEndedElsewhereLogsOut() throws Exception {
        PersonSignIn.login("13577770012");
        // Logging the same phone in again elsewhere makes the stored session stale, so the tab's
        // first request is refused.
        PersonSignIn.loginElsewhere("13577770012");
        MainActivity main = openMineTab();

        AppHost.idleUntil(() -> main.findViewById(R.id.tv_mine_login).getVisibility() == View.VISIBLE);
        assertEquals("您的登录状态已过期或在其他设备登录，请重新登录", ShadowToast.getTextOfLatestToast());
        // After logout the person id reads as the empty string; no stale id is left behind.
        assertEquals("", OperatingSharedPreferences.getString(mApp, "person", "id"));
        assertEquals(View.GONE, main.findViewById(R.id.tv_mine_nickname).getVisibility());
    }

    @Test
    public void entriesNeedPersonalLoginAndNoCompanyLogin() {
        // Opened with no personal login and no company login.
        MainActivity main = openMineTab();
        View leaveMessages = main.findViewById(R.id.rl_mine_person_leavemsg);

        // With no personal login, the entry sends the user to LoginActivity.
        leaveMessages.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());

        // Still no personal login, but now a company id is set. The toast appears instead of the
        // login screen, so the company check comes before the personal one. assertNull shows that
        // nothing was started.
        OperatingSharedPreferences.setString(mApp, "company", "cp_id", "501");
        leaveMessages.performClick();
        assertEquals("退出企业登录状态方可查看", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mApp).getNextStartedActivity());

        // The company login is ended by storing an empty cp_id, which the gate treats as no
        // company login.
        OperatingSharedPreferences.setString(mApp, "company", "cp_id", "");
        PersonSignIn.login("13577770013");
        leaveMessages.performClick();
        assertEquals(MyLeaveMsgActivity.class.getName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void companyLoginFirstEndsThePersonalLogin() {
        PersonSignIn.login("13577770014");
        MainActivity main = openMineTab();

        PersonSignIn.click(main.findViewById(R.id.ll_mine_person_companysign));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出个人登录吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the logout and the start of CompanyLoginAct, queued by the positive button, run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", OperatingSharedPreferences.getString(mApp, "person", "id"));
        assertEquals(CompanyLoginAct.class.getName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_mine_login).getVisibility());
    }

    private MainActivity openMineTab() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) mMain.get().findViewById(R.id.mLinearTab)).getChildAt(4).performClick();
        return mMain.get();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}

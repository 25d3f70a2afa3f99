/*
 * Exercises the leave-message dialog opened from the project details screen, against the server
 * that AppHost.server() provides. Each test builds ProjectDetailsActivity for a project id and
 * waits for the brand name. It then taps the leave-message bar and takes the most recently shown
 * dialog. Fields are filled by setting EditText text directly. Outcomes are read from
 * Robolectric's latest toast, the "person" shared preferences, and the server's outbox and sent
 * codes. Guest tests cover the SMS-code path, the input checks and a wrong code. Signed-in tests
 * cover the hidden code row, the locked phone field, the once-a-day limit, a replaced session
 * value and an empty stored gender.
 */
package cn.com.norbelio.m.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Leaving a message to a brand from the project screen, as a guest (SMS code) and logged in. */
@RunWith(RobolectricTestRunner.class)
public class DialogLeaveTest {

    private Application mApp;

    @Before
    public void setUp() {
        // Started before any screen is built, because openProject waits on project data that the
        // screen loads from it; later calls in the tests reach the same server to read its outbox
        // and codes.
        AppHost.server();
        mApp = RuntimeEnvironment.getApplication();
    }

    @Test
    public void guestWithSmsCodeLeavesMessageAndIsLoggedIn() throws Exception {
        Dialog dialog = openLeaveDialog("104");
        // As a guest the code row is visible; the signed-in test below expects it GONE.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.mRelaCheckCode).getVisibility());
        type(dialog, R.id.mEdLeaveName, "刘洋");
        type(dialog, R.id.mEdMobile, "13911190101");

        dialog.findViewById(R.id.mBtnCountDown).performClick();
        // The code request answers asynchronously, so the test waits for its success toast before
        // asking the server which code it sent.
        AppHost.idleUntil(() -> "获取短信验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // Typing the code the server last sent to this number lets the commit take the success
        // path.
        type(dialog, R.id.mEdCheckCode, AppHost.server().lastCode("13911190101"));
        dialog.findViewById(R.id.mBtnCommitLeave).performClick();
        AppHost.idleUntil(() -> !dialog.isShowing());

        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        // A successful guest message also signs the user in: a person id is stored and the phone
        // number is kept as realTelephone.
        assertFalse(OperatingSharedPreferences.getString(mApp, "person", "id").isEmpty());
        assertEquals("13911190101", OperatingSharedPreferences.getString(mApp, "person", "realTelephone"));
        // The result is checked on the server side by fetching the project's info and looking for
        // both the typed name and that text.
        String project = AppHost.get("http://appapi.brandnet.example/newProjectInfo.php?pid=104");
        assertTrue(project.contains("刘洋") && project.contains("项目的开店详情与方案"));
    }

    @Test
    public void guestInputChecksAndWrongCode() throws Exception {
        Dialog dialog = openLeaveDialog("102");
        View commit = dialog.findViewById(R.id.mBtnCommitLeave);
        // With an empty form the name check fires first, before any phone or code check.
        commit.performClick();
        assertEquals("留言姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.mEdLeaveName, "孙丽");
        // A seven-digit number fails the phone check.
        type(dialog, R.id.mEdMobile, "1391119");
        commit.performClick();
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        // With the short number a code request sends nothing: the outbox size is the same before
        // and after the tap.
        int sent = AppHost.server().outbox().size();
        dialog.findViewById(R.id.mBtnCountDown).performClick();
        assertEquals(sent, AppHost.server().outbox().size());

        type(dialog, R.id.mEdMobile, "13911190102");
        commit.performClick();
        // A valid number with an empty code field stops at the code check.
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.mBtnCountDown).performClick();
        AppHost.idleUntil(() -> AppHost.server().lastCode("13911190102") != null);
        String code = AppHost.server().lastCode("13911190102");
        // Chooses a code that must differ from the one sent: "000000", or "111111" if "000000" is
        // what was sent.
        type(dialog, R.id.mEdCheckCode, code.equals("000000") ? "111111" : "000000");
        commit.performClick();
        AppHost.idleUntil(() -> "留言失败".equals(ShadowToast.getTextOfLatestToast()));

        // A refused code leaves the dialog open and stores no person id.
        assertTrue(dialog.isShowing());
        assertTrue(OperatingSharedPreferences.getString(mApp, "person", "id").isEmpty());
    }

    @Test
    public void loggedInNeedsNoCodeOnceADayAndBadSessionIsRefused() throws Exception {
        // The session for this number is stored before the screen is built, so the dialog opens in
        // its signed-in form.
        AppHost.signIn(mApp, "13911190103");
        ProjectDetailsActivity project = openProject("105");
        Dialog dialog = leaveDialog(project);
        assertEquals(View.GONE, dialog.findViewById(R.id.mRelaCheckCode).getVisibility());
        // The phone number is taken from the session and the field is disabled.
        assertEquals("13911190103", ((EditText) dialog.findViewById(R.id.mEdMobile)).getText().toString());
        assertFalse(dialog.findViewById(R.id.mEdMobile).isEnabled());
        type(dialog, R.id.mEdLeaveName, "周杰");
        dialog.findViewById(R.id.mBtnCommitLeave).performClick();
        AppHost.idleUntil(() -> !dialog.isShowing());
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());

        // Clearing the latest toast makes the next wait stop on a new toast instead of the earlier
        // success one.
        ShadowToast.reset();
        Dialog again = leaveDialog(project);
        type(again, R.id.mEdLeaveName, "周杰");
        again.findViewById(R.id.mBtnCommitLeave).performClick();
        AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // A second message from the same user on the same day is refused.
        assertEquals("您今天已经留过言了", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // Replacing the stored validatecode makes the server reject the session.
        OperatingSharedPreferences.setString(mApp, "person", "validatecode", "stale");
        again.findViewById(R.id.mBtnCommitLeave).performClick();
        AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录失效或验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInWithoutAStoredGenderOpensTheDialogOnTheFirstChoice() throws Exception {
        AppHost.signIn(mApp, "13911190104");
        OperatingSharedPreferences.setString(mApp, "person", "gender", ""); // a profile that gave none
        Dialog dialog = openLeaveDialog("106");
        // With an empty stored gender, the gender group's first child is the one selected.
        assertTrue(((ViewGroup) dialog.findViewById(R.id.mRgGender)).getChildAt(0).isSelected());
    }

    private Dialog openLeaveDialog(String projectId) {
        return leaveDialog(openProject(projectId));
    }

    private ProjectDetailsActivity openProject(String projectId) {
        // The project id goes in the "id" extra; setup() runs the activity through create, start
        // and resume.
        ProjectDetailsActivity activity = Robolectric.buildActivity(ProjectDetailsActivity.class,
                new Intent(mApp, ProjectDetailsActivity.class).putExtra("id", projectId)).setup().get();
        TextView brand = activity.findViewById(R.id.mTvBrandName);
        // A non-empty brand name shows the project data has arrived before the leave bar is
        // tapped.
        AppHost.idleUntil(() -> brand.getText().length() > 0);
        return activity;
    }

    /** The project screen's "留言咨询" bar opens the dialog for that brand. */
    private static Dialog leaveDialog(Activity activity) {
        activity.findViewById(R.id.mRelaLeaveMessage).performClick();
        // The dialog is taken as the most recently shown one, then checked to be a showing
        // DialogLeave whose content field has a non-empty hint.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogLeave && dialog.isShowing());
        assertNotEquals("", ((EditText) dialog.findViewById(R.id.mEdContent)).getHint().toString());
        return dialog;
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }
}

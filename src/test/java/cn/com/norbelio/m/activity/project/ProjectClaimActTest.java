/*
 * Exercises ProjectClaimAct three ways. First, it is reached through LoginActivity with the
 * "claim" login type and a code read back from AppHost.server(). Second, it is opened directly
 * without a login to hit its field checks and the not-logged-in reply. Third, its picture grid
 * stops offering the add cell once three pictures are picked. fill writes all five form fields,
 * and submit advances the main looper past the button's double-tap window before each tap, so
 * several submits in one test all register.
 */
package cn.com.norbelio.m.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.helper.SelectPictureAct;
import cn.com.norbelio.m.activity.mine.LoginActivity;
import cn.com.norbelio.m.untils.ButtonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Project claim, reached by logging in with type "claim"; its checks and the login gate. */
@RunWith(RobolectricTestRunner.class)
public class ProjectClaimActTest {

    private Application mApp;

    @Before
    public void setUp() {
        AppHost.server();
        mApp = RuntimeEnvironment.getApplication();
        ButtonUtils.isFastDoubleClick(0);
    }

    @Test
    public void loginForClaimOpensTheFormAndTheClaimIsAccepted() {
        String phone = "13912340060";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(mApp, LoginActivity.class).putExtra(LoginActivity.LOGIN_INTO_TYPE, "claim")).setup().get();
        ((EditText) login.findViewById(R.id.edt_phone_login_act)).setText(phone);
        login.findViewById(R.id.countdown_timer_btn_login_actt).performClick();
        // The code arrives asynchronously, so the test waits until the server has recorded one for
        // this phone before typing it in.
        AppHost.idleUntil(() -> AppHost.server().lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.edt_validate_login_act)).setText(AppHost.server().lastCode(phone));
        login.findViewById(R.id.btn_quick_login_login_act).performClick();
        // LoginActivity finishes once the quick login succeeds; only then has it started the next
        // screen.
        AppHost.idleUntil(login::isFinishing);
        Intent next = shadowOf(mApp).getNextStartedActivity();
        // With login type "claim" the screen started after login is the claim form, not home.
        assertEquals(ProjectClaimAct.class.getName(), next.getComponent().getClassName());

        ProjectClaimAct claim = Robolectric.buildActivity(ProjectClaimAct.class, next).setup().get();
        fill(claim, "蜀香阁火锅", "成都市武侯区", "餐饮", "张三", phone);
        submit(claim);
        AppHost.idleUntil(claim::isFinishing);
        assertEquals("项目认领成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldBadPhoneAndNoLoginAreRefused() {
        // Built with no intent and no sign-in, so a submit that passes the form's own checks is
        // still refused.
        ProjectClaimAct claim = Robolectric.buildActivity(ProjectClaimAct.class).setup().get();
        fill(claim, "", "成都市武侯区", "餐饮", "张三", "13912340160");
        submit(claim);
        assertEquals("项目名称不能为空", ShadowToast.getTextOfLatestToast());

        fill(claim, "蜀香阁火锅", "成都市武侯区", "餐饮", "张三", "1391234");
        submit(claim);
        // Seven digits, 1391234, fail the phone format check even though the other four fields are
        // valid.
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        fill(claim, "蜀香阁火锅", "成都市武侯区", "餐饮", "张三", "13912340160");
        submit(claim);
        // This toast comes back asynchronously, so the test waits for it instead of asserting at
        // once.
        AppHost.idleUntil(() -> "用户未登录".equals(ShadowToast.getTextOfLatestToast()));
        // A refused claim leaves the form open for another try.
        assertFalse(claim.isFinishing());
    }

    @Test
    public void atMostThreePicturesArePicked() {
        ProjectClaimAct claim = Robolectric.buildActivity(ProjectClaimAct.class).setup().get();
        GridView grid = claim.findViewById(R.id.grid_view_project_claim);
        addCell(grid).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(claim).getNextStartedActivityForResult();
        assertEquals(SelectPictureAct.class.getName(), pick.intent.getComponent().getClassName());

        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"));
        shadowOf(claim).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("intent_selected_picture", paths));
        // Four items: the three picked pictures plus the add cell.
        assertEquals(4, grid.getAdapter().getCount());
        View add = addCell(grid);
        // The add cell stays in the adapter but is hidden once three pictures are held.
        assertEquals(View.GONE, add.getVisibility());
        add.performClick();
        // A click on the hidden cell starts no picker, so nothing is queued for a result.
        assertEquals(null, shadowOf(claim).getNextStartedActivityForResult());
    }

    /** The grid's last cell, the "add picture" image. */
    private static View addCell(GridView grid) {
        // Position is count minus one: with 1 item before any pick this is position 0, and with 4
        // after picking three it is position 3.
        int last = grid.getAdapter().getCount() - 1;
        // A null convertView makes the adapter build a new view, so the result reflects the
        // adapter's current state without needing the grid laid out.
        return grid.getAdapter().getView(last, null, grid).findViewById(R.id.child_iv);
    }

    /**
     * Overwrites all five fields on every call, so each fill fully replaces what an earlier one
     * typed.
     */
    private static void fill(ProjectClaimAct claim, String project, String address, String industry, String contact, String phone) {
        ((EditText) claim.findViewById(R.id.edt_project_name_project_claim)).setText(project);
        ((EditText) claim.findViewById(R.id.edt_address_project_claim)).setText(address);
        ((EditText) claim.findViewById(R.id.edt_industry_project_claim)).setText(industry);
        ((EditText) claim.findViewById(R.id.edt_contacts_project_claim)).setText(contact);
        ((EditText) claim.findViewById(R.id.edt_phone_project_claim)).setText(phone);
    }

    /**
     * Advances the main looper 1100 ms, 100 ms past that window, so back-to-back submits in one
     * test are not dropped.
     */
    private static void submit(ProjectClaimAct claim) {
        // the submit button drops a second tap within a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        claim.findViewById(R.id.btn_submit_project_claim).performClick();
    }
}

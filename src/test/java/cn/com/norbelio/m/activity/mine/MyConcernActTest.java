/*
 * Robolectric tests of the My Follows list, each signing in its own phone number through
 * AppHost.signIn, which returns the user id, and adding follows through the server's HTTP API. The
 * first test opens a row's project and 找相似, then unfollows and checks the server's follow list.
 * The second leaves a consultation message through the row's dialog: the name is checked, the
 * message is accepted once and refused the second time that day, and consultation is refused while
 * a company login is stored. The others cover the empty view leading to search, and a stale
 * session logging the user out. Repeated taps on one view go through newTap so the ButtonUtils
 * double-tap guard lets them pass.
 */
package cn.com.norbelio.m.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.SimilarityActivity;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.activity.search.SearchResultActivity;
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

/** The "我的关注" list, its row actions (open, 找相似, unfollow, 咨询) and its gates. */
@RunWith(RobolectricTestRunner.class)
public class MyConcernActTest {

    /**
     * Application context used for preference reads and writes.
     */
    private Application mApp;
    /**
     * Id of the user signed in by the current test, used in the follow requests.
     */
    private String mUserId;

    @Before
    public void setUp() {
        AppHost.server();
        mApp = RuntimeEnvironment.getApplication();
    }

    @Test
    public void rowsOpenProjectAndSimilarAndUnfollowTalksToServer() throws Exception {
        // Follows 101 and then 112; the later follow, 112 (山居民宿), is expected as the first row.
        mUserId = AppHost.signIn(mApp, "13911190201");
        AppHost.get("http://api.brandnet.example/APP/add_project_collection.php?project_id=101&user_id=" + mUserId);
        AppHost.get("http://api.brandnet.example/APP/add_project_collection.php?project_id=112&user_id=" + mUserId);
        MyConcernAct activity = Robolectric.buildActivity(MyConcernAct.class).setup().get();
        View row = firstRow(activity);
        assertEquals("山居民宿", ((TextView) row.findViewById(R.id.tv_item_my_concern_brandname)).getText().toString());

        // Tapping the row opens project details with the project id and 我的关注 as the enter extra.
        row.findViewById(R.id.llayout_item_recyclerview_my_concern).performClick();
        Intent project = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("112", project.getStringExtra("id"));
        assertEquals("我的关注", project.getStringExtra("enter"));
        row.findViewById(R.id.ll_item_my_concern_find_similar).performClick();
        Intent similar = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimilarityActivity.class.getName(), similar.getComponent().getClassName());
        assertEquals("112", similar.getStringExtra("id"));

        // A selected focus icon means the project is followed; tapping it unfollows, and the test
        // waits for the icon to be deselected.
        View focus = row.findViewById(R.id.iv_item_my_concern_focus_on);
        assertTrue(focus.isSelected());
        focus.performClick();
        AppHost.idleUntil(() -> !focus.isSelected());
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        // Reads the follow list straight from the server with the stored login time and validate
        // code, to check that only 112 was removed.
        String follows = AppHost.get("http://appapi.brandnet.example/project_collection_list.php?user_id=" + mUserId + "&login_type=2&login_time="
                + OperatingSharedPreferences.getString(mApp, "person", "logintime") + "&validate_code="
                + OperatingSharedPreferences.getString(mApp, "person", "validatecode") + "&page=1&pagesize=10");
        assertTrue(follows.contains("蜀香阁火锅") && !follows.contains("山居民宿"));
    }

    @Test
    public void consultChecksNameLeavesMessageOnceADayAndCompanyLoginIsRefused() throws Exception {
        mUserId = AppHost.signIn(mApp, "13911190202");
        AppHost.get("http://api.brandnet.example/APP/add_project_collection.php?project_id=113&user_id=" + mUserId);
        MyConcernAct activity = Robolectric.buildActivity(MyConcernAct.class).setup().get();
        // Only project 113 is followed, so the first row is its consult button.
        View consult = firstRow(activity).findViewById(R.id.ll_item_my_concern_consult);

        consult.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's phone field is prefilled with the signed-in number.
        assertEquals("13911190202", ((EditText) dialog.findViewById(R.id.edt_leave_msg_dialog_login_phone)).getText().toString());
        View commit = dialog.findViewById(R.id.btn_leave_msg_dialog_login_commit);
        commit.performClick();
        // An empty name is refused by the dialog itself, so the toast appears without waiting for
        // the server.
        assertEquals("姓名限制输入1-6个汉字", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edt_leave_msg_dialog_login_name)).setText("吴磊");
        // Needed because this is a second tap on the same commit button.
        newTap();
        commit.performClick();
        AppHost.idleUntil(() -> "留言成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful message closes the dialog.
        assertFalse(dialog.isShowing());

        newTap();
        consult.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.edt_leave_msg_dialog_login_name)).setText("吴磊");
        again.findViewById(R.id.btn_leave_msg_dialog_login_commit).performClick();
        // A second message on the same project on the same day is refused by the server.
        AppHost.idleUntil(() -> "您今天已给该项目留过言".equals(ShadowToast.getTextOfLatestToast()));

        // Storing a company login time makes the screen treat a company as logged in, so
        // consultation is refused before any dialog opens.
        OperatingSharedPreferences.setString(mApp, "company", "cp_logintime", "1700000000");
        newTap();
        consult.performClick();
        assertEquals("退出企业登录状态方可留言咨询", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noFollowsShowsEmptyViewThatLeadsToSearch() throws Exception {
        mUserId = AppHost.signIn(mApp, "13911190203");
        MyConcernAct activity = Robolectric.buildActivity(MyConcernAct.class).setup().get();
        View empty = activity.findViewById(R.id.ll_my_concern_empty);
        // With no follows, the empty view becomes visible once loading finishes.
        AppHost.idleUntil(() -> empty.getVisibility() == View.VISIBLE);

        newTap();
        activity.findViewById(R.id.tv_go_to_see_my_concern_act).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is told where it was opened from through the source extra.
        assertEquals("MyConcernAct", search.getStringExtra("source"));
    }

    @Test
    public void expiredSessionLogsOutAndCloses() throws Exception {
        mUserId = AppHost.signIn(mApp, "13911190204");
        // Replacing the stored validate code makes the server reject the list request as an
        // expired session.
        OperatingSharedPreferences.setString(mApp, "person", "validatecode", "stale");
        MyConcernAct activity = Robolectric.buildActivity(MyConcernAct.class).setup().get();
        AppHost.idleUntil(activity::isFinishing);

        assertEquals("您的登录状态已过期或在其他设备登录，请重新登录", ShadowToast.getTextOfLatestToast());
        // On rejection the screen shows the expiry toast, clears the stored person id and
        // finishes.
        assertTrue(OperatingSharedPreferences.getString(mApp, "person", "id").isEmpty());
    }

    private static View firstRow(MyConcernAct activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_my_concern_act);
        // Waits for more than one child, then looks the row up by adapter position 0 rather than
        // by child index.
        AppHost.idleUntil(() -> list.getChildCount() > 1);
        newTap();
        return list.getLayoutManager().findViewByPosition(0);
    }

    /** A tap elsewhere, so ButtonUtils lets the next tap on the same view through (it keeps the last one across tests). */
    private static void newTap() {
        // Only the effect on ButtonUtils' record of the last tap matters; the result is ignored.
        ButtonUtils.isFastDoubleClick(Integer.MIN_VALUE);
    }
}

/*
 * Covers ProjectDetailsActivity opened two ways: by a plain intent carrying "id" and by an ARouter
 * route carrying "projectId". It checks the loaded texts, the recent-visit record and the 猜你喜欢
 * cells. Two tests follow the login gate: tapping follow or online consult while signed out starts
 * LoginActivity for a result, and AppHost.signIn plus a simulated result then resumes the action.
 * Every test goes through open, which builds the activity and waits until the title text is
 * filled, the sign that the project data has arrived.
 */
package cn.com.norbelio.m.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.mine.LoginActivity;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Project details, opened by the "id" extra of plain intents and the "projectId" route extra. */
@RunWith(RobolectricTestRunner.class)
public class ProjectDetailsActivityTest {

    private Application mApp;

    @Before
    public void setUp() {
        AppHost.server();
        mApp = RuntimeEnvironment.getApplication();
    }

    @Test
    public void plainIntentIdShowsProjectAndRemembersVisit() {
        ProjectDetailsActivity activity = open(new Intent(mApp, ProjectDetailsActivity.class).putExtra("id", "103").putExtra("enter", "我的关注"));

        assertEquals("茶语时光", ((TextView) activity.findViewById(R.id.mTvBrandName)).getText().toString());
        assertEquals("投资金额：¥10万-20万", ((TextView) activity.findViewById(R.id.mTvMoney)).getText().toString());
        RecyclerView like = activity.findViewById(R.id.mRecyclerLike);
        assertEquals("70%", ((TextView) like.getChildAt(0).findViewById(R.id.tv_standard_page_new_like_pipeidu_two)).getText().toString());
        // Matching "103" with its quotes means an entry such as "1103" or "1030" would not pass
        // for it.
        assertTrue(OperatingSharedPreferences.getString(mApp, "ProjectSPName", "LatelyVisit").contains("\"103\""));
        // 猜你喜欢 shows only cells it fills: no blank box
        AppHost.idleUntil(() -> like.getChildCount() > 0);
        // Each pair is one cell's container and its title view within a like row.
        int[][] cells = {{R.id.rl_standard_page_new_one, R.id.tv_standard_page_new_like_title_one},
                {R.id.rl_standard_page_new_two, R.id.tv_standard_page_new_like_title_two},
                {R.id.rl_standard_page_new_three, R.id.tv_standard_page_new_like_title_three}};
        for (int i = 0; i < like.getChildCount(); i++) {
            for (int[] cell : cells) {
                // Only shown containers are checked, so hidden cells in a short row may stay
                // empty.
                if (like.getChildAt(i).findViewById(cell[0]).isShown()) {
                    assertTrue(((TextView) like.getChildAt(i).findViewById(cell[1])).length() > 0);
                }
            }
        }
    }

    @Test
    public void routeExtraProjectIdOpensTheSameScreen() {
        // ARouter keeps the Application of its first init in this JVM: hand it this test's one
        ARouter.getInstance().build("/cn/com/norbelio/m/activity/ProjectDetailsActivity")
                .withString("projectId", "106").greenChannel().navigation(mApp);
        // navigation(mApp) started the screen from the Application, so the routed intent is taken
        // from the application's shadow rather than an activity's.
        Intent routed = shadowOf(mApp).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), routed.getComponent().getClassName());

        ProjectDetailsActivity activity = open(routed);

        // The title belongs to project 106, showing that the route's "projectId" extra reached the
        // screen.
        assertEquals("学而优辅导", ((TextView) activity.findViewById(R.id.mTvTitle)).getText().toString());
    }

    @Test
    public void followNeedsLoginThenFollowsOnReturnAndCompanyLoginIsRefused() throws Exception {
        ProjectDetailsActivity activity = open(new Intent(mApp, ProjectDetailsActivity.class).putExtra("id", "108"));
        TextView follow = activity.findViewById(R.id.mTvCollect);

        // Signed out, the tap starts LoginActivity for a result with type "addCollect" instead of
        // following.
        follow.performClick();
        Intent toLogin = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("addCollect", toLogin.getStringExtra(LoginActivity.LOGIN_INTO_TYPE));

        // Signed in first, so the follow sent when the result arrives succeeds.
        AppHost.signIn(mApp, "13911190001");
        // Result code 1 with loginResult "addtrue" is the return from a login started by the
        // follow tap.
        shadowOf(activity).receiveResult(toLogin, 1, new Intent().putExtra("loginResult", "addtrue"));
        AppHost.idleUntil(() -> "已关注".contentEquals(follow.getText()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        // A stored company cp_id makes the next tap refuse with a toast and leaves the follow
        // state untouched.
        OperatingSharedPreferences.setString(mApp, "company", "cp_id", "501");
        follow.performClick();
        assertEquals("退出企业登录状态方可收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", follow.getText().toString());
    }

    @Test
    public void onlineConsultNeedsLoginAndTellsWhenBrandHasNoOnlineService() throws Exception {
        ProjectDetailsActivity activity = open(new Intent(mApp, ProjectDetailsActivity.class).putExtra("id", "110"));
        activity.findViewById(R.id.mTvImConsult).performClick();
        Intent toLogin = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.IM, toLogin.getStringExtra(LoginActivity.LOGIN_INTO_TYPE));

        AppHost.signIn(mApp, "13911190002");
        // The result carries no data; the request code alone resumes the consult, and brand 110
        // has no online service.
        shadowOf(activity).receiveResult(toLogin, LoginActivity.REQUEST_CODE_IM_CLICK, null);
        AppHost.idleUntil(() -> "该品牌暂未开通在线咨询，请留言咨询".equals(ShadowToast.getTextOfLatestToast()));
    }

    private ProjectDetailsActivity open(Intent intent) {
        ProjectDetailsActivity activity = Robolectric.buildActivity(ProjectDetailsActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.mTvTitle);
        // An empty title means the project request has not finished yet.
        AppHost.idleUntil(() -> title.getText().length() > 0);
        return activity;
    }
}

/*
 * Opens SimilarityActivity for a project id extra and checks the header title and amount, the
 * first related row, and that tapping a row starts ProjectDetailsActivity with "找相似" as "enter".
 * The row's heart is tested in three cases. For a signed-in person, its tag toggles between
 * "false" and "true", while the backend's collection list gains the project and later answers with
 * "code":-2. For a guest, the server refuses and the screen closes with a toast. An unknown id
 * shows the empty text instead. The helpers open and firstRow wait for the asynchronous loads, and
 * newTap precedes each heart tap.
 */
package cn.com.norbelio.m.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** "找相似" shows the project and related ones; their hearts follow and unfollow. */
@RunWith(RobolectricTestRunner.class)
public class SimilarityActivityTest {

    private Application mApp;
    /**
     * Set only by the follow test through AppHost.signIn; follows() needs it to build its query.
     */
    private String mUserId;

    @Before
    public void setUp() {
        AppHost.server();
        mApp = RuntimeEnvironment.getApplication();
    }

    @Test
    public void showsProjectAndRelatedRowsThatOpenTheirProject() {
        SimilarityActivity activity = open("101");
        assertEquals("蜀香阁火锅", ((TextView) activity.findViewById(R.id.tv_similarity_title)).getText().toString());
        assertEquals("¥20万~50万", ((TextView) activity.findViewById(R.id.tv_similarity_money)).getText().toString());
        View row = firstRow(activity);
        assertTrue(((TextView) row.findViewById(R.id.tv_similarity_title_item)).getText().toString().startsWith("茶语时光"));

        row.performClick();
        Intent project = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("103", project.getStringExtra("id"));
        assertEquals("找相似", project.getStringExtra("enter"));
    }

    @Test
    public void heartFollowsThenUnfollowsForLoggedInPerson() throws Exception {
        mUserId = AppHost.signIn(mApp, "13911190301");
        SimilarityActivity activity = open("108");
        View first = firstRow(activity).findViewById(R.id.iv_similarity_concern_item);
        // The tag holds the follow state as the string "false" or "true", so the test reads that
        // instead of the image.
        assertEquals("false", first.getTag());
        newTap();

        first.performClick();
        AppHost.idleUntil(() -> "true".equals(first.getTag()));
        // follows() asks the backend directly, which confirms the follow was stored on the server
        // and not only on screen.
        assertTrue(follows().contains("童心幼儿园"));
        // a rebind, as after scrolling, keeps the followed heart
        RecyclerView list = activity.findViewById(R.id.rv_similarity);
        // Idling the main looper after notifyDataSetChanged makes the rebind actually run. The row
        // is then fetched anew, because a rebind may hand back a different view.
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        View heart = firstRow(activity).findViewById(R.id.iv_similarity_concern_item);
        assertEquals("true", heart.getTag());
        newTap();
        heart.performClick();
        AppHost.idleUntil(() -> "false".equals(heart.getTag()));
        // After the unfollow, the same query returns a body containing "code":-2 rather than the
        // project.
        assertTrue(follows().contains("\"code\":-2"));
    }

    @Test
    public void guestHeartIsRefusedByServerAndClosesScreen() {
        // There is no signIn in this test, and the server refuses the heart tap. The activity then
        // finishes and shows the toast checked below.
        SimilarityActivity activity = open("110");
        newTap();
        firstRow(activity).findViewById(R.id.iv_similarity_concern_item).performClick();
        AppHost.idleUntil(activity::isFinishing);
        assertEquals("您的登录状态已过期或在其他设备登录，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownProjectShowsEmptyText() {
        // open() waits for a title, which never comes for id "999", so the activity is built
        // directly and the test waits for the empty view instead.
        SimilarityActivity activity = Robolectric.buildActivity(SimilarityActivity.class,
                new Intent(mApp, SimilarityActivity.class).putExtra("id", "999")).setup().get();
        View empty = activity.findViewById(R.id.tv_similarity_empty);
        AppHost.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
    }

    /**
     * A non-empty title shows that the detail request has finished and been bound.
     */
    private SimilarityActivity open(String id) {
        SimilarityActivity activity = Robolectric.buildActivity(SimilarityActivity.class,
                new Intent(mApp, SimilarityActivity.class).putExtra("id", id)).setup().get();
        TextView title = activity.findViewById(R.id.tv_similarity_title);
        AppHost.idleUntil(() -> title.getText().length() > 0);
        return activity;
    }

    private static View firstRow(SimilarityActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_similarity);
        AppHost.idleUntil(() -> list.getChildCount() > 0);
        // findViewByPosition(0) returns the view for adapter position 0. getChildAt(0) would not
        // guarantee that once the list has scrolled or rebound.
        return list.getLayoutManager().findViewByPosition(0);
    }

    /** A tap elsewhere, so ButtonUtils lets the next tap on the same view through (it keeps the last one across tests). */
    private static void newTap() {
        // Integer.MIN_VALUE differs from every generated resource id, which is positive. It
        // therefore counts as a tap on another view.
        ButtonUtils.isFastDoubleClick(Integer.MIN_VALUE);
    }

    private String follows() throws Exception {
        // The query reuses the session values logintime and validatecode stored under "person" by
        // signIn. It returns the raw body of page 1 with size 10.
        return AppHost.get("http://appapi.brandnet.example/project_collection_list.php?user_id=" + mUserId + "&login_type=2&login_time="
                + OperatingSharedPreferences.getString(mApp, "person", "logintime") + "&validate_code="
                + OperatingSharedPreferences.getString(mApp, "person", "validatecode") + "&page=1&pagesize=10");
    }
}

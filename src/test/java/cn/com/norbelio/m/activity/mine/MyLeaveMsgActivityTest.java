/*
 * Checks the leave-message screen for several signed-in users. A user without messages sees the
 * empty layout, whose button opens search. The same user then leaves a message to project 119
 * through PersonSignIn and finds it as a row whose controls start the similar-projects,
 * housekeeper and project screens. The second test covers urging on brand 103, which the backend
 * marks paid. An older message is urged at once, while a fresh one raises a reminder dialog whose
 * cancel leaves it unurged. The row helper waits for the RecyclerView to bind the row with a given
 * message text, and text reads one TextView in that row.
 */
package cn.com.norbelio.m.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.SimilarityActivity;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.activity.search.SearchResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My leave messages - empty view, rows and their actions, urging (paid brand, after 24 h). */
@RunWith(RobolectricTestRunner.class)
public class MyLeaveMsgActivityTest {

    /**
     * The application, whose shadow records every activity the screens under test start.
     */
    private Application mApp;

    @Before
    public void setUp() {
        // The backend is obtained first in each test so it is there before any sign-in or activity
        // makes a request.
        AppHost.server();
        mApp = RuntimeEnvironment.getApplication();
    }

    @Test
    public void emptyListLeadsToSearchAndALeftMessageIsListed() throws Exception {
        // This phone is expected to have no messages yet, which is what makes the empty layout
        // appear below.
        PersonSignIn.login("13577770041");
        MyLeaveMsgActivity empty = Robolectric.buildActivity(MyLeaveMsgActivity.class).setup().get();
        AppHost.idleUntil(() -> empty.findViewById(R.id.ll_my_leavemsg_empty).getVisibility() == View.VISIBLE);
        PersonSignIn.click(empty.findViewById(R.id.btn_my_leavemsg_empty));
        Intent search = shadowOf(mApp).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is started with a source extra that names this activity.
        assertEquals("MyLeaveMsgActivity", search.getStringExtra("source"));

        // A new activity is built after the message is left, because the first one already loaded
        // and showed the empty list.
        PersonSignIn.leaveMessage("119");
        View row = row(Robolectric.buildActivity(MyLeaveMsgActivity.class).setup().get(), "想了解加盟");
        assertEquals("零食小站", text(row, R.id.tv_personal_leavemsg_proname_item));
        assertEquals("未查看", text(row, R.id.tv_personal_leavemsg_type_item));
        assertEquals("¥1万~10万", text(row, R.id.tv_personal_leavemsg_money_item));
        // The urge control stays hidden for project 119, which this test never marks as a paid
        // brand.
        assertEquals(View.GONE, row.findViewById(R.id.ll_personal_leavemsg_cuidan_no).getVisibility());

        row.findViewById(R.id.ll_personal_leavemsg_zxs).performClick();
        Intent similar = shadowOf(mApp).getNextStartedActivity();
        assertEquals(SimilarityActivity.class.getName(), similar.getComponent().getClassName());
        assertEquals("119", similar.getStringExtra("id"));
        row.findViewById(R.id.ll_personal_leavemsg_jmgj).performClick();
        assertEquals(HouseKeeperActivity.class.getName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
        // The row itself goes through PersonSignIn.click so the double-tap guard cannot drop this
        // third tap in quick succession.
        PersonSignIn.click(row);
        Intent project = shadowOf(mApp).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("我的留言", project.getStringExtra("enter"));
    }

    @Test
    public void paidBrandMessageCanBeUrgedOnlyAfterADay() throws Exception {
        // Brand 103 is marked paid before signing in, so rows for messages to it can offer urging.
        AppHost.server().payBrand("103");
        PersonSignIn.login("13800138000");
        // This user's message to brand 103 is expected to be over a day old, so tapping urge sends
        // at once and the success toast follows without a dialog.
        View old = row(Robolectric.buildActivity(MyLeaveMsgActivity.class).setup().get(), "奶茶加盟需要多大的店面？");
        old.findViewById(R.id.ll_personal_leavemsg_cuidan_no).performClick();
        AppHost.idleUntil(() -> "催单成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful urge the row swaps to its urged layout.
        assertEquals(View.VISIBLE, old.findViewById(R.id.ll_personal_leavemsg_cuidan_yes).getVisibility());

        PersonSignIn.login("13577770042");
        // A message left just now is under a day old, the case the rest of this test covers.
        PersonSignIn.leaveMessage("103");
        // Clearing toasts keeps the earlier success toast from satisfying or confusing the check
        // below.
        ShadowToast.reset();
        View fresh = row(Robolectric.buildActivity(MyLeaveMsgActivity.class).setup().get(), "想了解加盟");
        fresh.findViewById(R.id.ll_personal_leavemsg_cuidan_no).performClick();
        // For a message under a day old the tap opens a reminder dialog instead of sending, and
        // cancel closes it without a request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_reminder_cancel).performClick();
        assertNotEquals("催单成功", ShadowToast.getTextOfLatestToast());
        // Because nothing was sent, the urged layout stays hidden.
        assertEquals(View.GONE, fresh.findViewById(R.id.ll_personal_leavemsg_cuidan_yes).getVisibility());
    }

    /** Waits for the list and returns the row whose message text is the given one. */
    private static View row(MyLeaveMsgActivity activity, String content) {
        RecyclerView list = activity.findViewById(R.id.rv_my_leavemsg);
        // A one-slot array lets the lambda hand the matching row out, since a lambda cannot assign
        // a local variable.
        View[] found = new View[1];
        AppHost.idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                TextView title = child.findViewById(R.id.tv_personal_leavemsg_title_item);
                // Rows without a title view are skipped, and contentEquals compares the
                // CharSequence from getText with the wanted text without building a String.
                if (title != null && content.contentEquals(title.getText())) {
                    found[0] = child;
                    return true;
                }
            }
            return false;
        });
        // This is the first bound row whose title matched when the wait condition became true.
        return found[0];
    }

    private static String text(View row, int id) {
        // Assumes the id names a TextView inside the row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

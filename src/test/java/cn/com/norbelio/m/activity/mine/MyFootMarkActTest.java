/*
 * Runs the footprints screen end to end for one signed-in user. It first records a visit to
 * project 106 on the backend, then opens the activity and waits for its list to fill. It checks
 * that the list has a date header row followed by the project row. It then taps the row's two
 * actions and reads the intents they start from the application shadow. Finally it clears the
 * record through the confirm dialog and asks the backend what visits remain.
 */
package cn.com.norbelio.m.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.SimilarityActivity;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My footprints - visited projects, their two actions, clearing the record. */
@RunWith(RobolectricTestRunner.class)
public class MyFootMarkActTest {

    @Test
    public void visitedProjectsAreListedAndCanBeCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String id = PersonSignIn.login("13577770081");
        // The visit is recorded before the activity is built so that the list fetched after setup
        // already contains project 106.
        AppHost.get("http://api.franchise.example/APP/add_user_visit.php?user_id=" + id + "&pid=106");
        MyFootMarkAct activity = Robolectric.buildActivity(MyFootMarkAct.class).setup().get();
        ListView list = activity.findViewById(R.id.mListView);
        AppHost.idleUntil(() -> list.getChildCount() > 0);
        // Row 0 holds a title matching year-month-day, for example 2024-05-17, so the visited
        // project itself is expected at row 1.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_item_my_footmark_title)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        View row = list.getChildAt(1);
        assertEquals("学而优辅导", ((TextView) row.findViewById(R.id.tv_item_my_footmark_content_brandname)).getText().toString());

        // PersonSignIn.click resets the app's double-tap guard, so the second tap on the same row
        // a moment later is not swallowed.
        PersonSignIn.click(row.findViewById(R.id.btn_item_my_footmark_content_similar));
        // getNextStartedActivity hands back the oldest unread started intent and removes it, so
        // the next call returns the one started by the following tap.
        Intent similar = shadowOf(app).getNextStartedActivity();
        assertEquals(SimilarityActivity.class.getName(), similar.getComponent().getClassName());
        assertEquals("106", similar.getStringExtra("id"));
        PersonSignIn.click(row.findViewById(R.id.rlayout_item_my_footmark_content));
        Intent project = shadowOf(app).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("我的足迹", project.getStringExtra("enter"));

        // The right title text opens a confirm dialog, and its positive button starts the
        // clearing.
        activity.findViewById(R.id.mTvRight).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the dialog button posted before the wait for the
        // empty view begins.
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.idleUntil(() -> activity.findViewById(R.id.mTvEmpty).isShown());
        // The backend is queried directly, so the check covers the stored visits and not only the
        // screen; its reply is expected to carry code -2 once they are cleared.
        assertTrue(AppHost.get("http://appapi.franchise.example/GetUserVisit.php?user_id=" + id).contains("\"code\":-2"));
    }
}

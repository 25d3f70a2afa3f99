/*
 * Opens the hot-category list with the label 特色美食 as its "from" extra and waits for its three
 * project rows. It then checks the title and the first two rows in order. Finally it taps 麻辣香锅坊
 * and checks that ProjectDetailsActivity is started with project id 105 and the label passed on as
 * "enter".
 */
package cn.com.norbelio.m.activity.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.activity.search.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A hot category's project list (特色美食 = category 1), most applied first. */
@RunWith(RobolectricTestRunner.class)
public class FindHotActivityTest {

    @Test
    public void categoryLabelLoadsItsProjectsAndOpensOne() {
        AppHost.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindHotActivity.class).putExtra("from", "特色美食");
        FindHotActivity activity = Robolectric.buildActivity(FindHotActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_find_hot);
        // Both parts are needed: children are counted only once an adapter is set, and exactly
        // three rows means the whole category has loaded.
        AppHost.idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 3);
        assertEquals("特色美食", ((TextView) activity.findViewById(R.id.tv_title_custom_find_hot)).getText().toString());
        assertEquals("麦香烘焙", ((TextView) list.getChildAt(0).findViewById(R.id.tv_find_hot_title_item)).getText().toString());
        assertEquals("老街小吃铺", ((TextView) list.getChildAt(1).findViewById(R.id.tv_find_hot_title_item)).getText().toString());

        // Taps by shown text rather than by position, so the check does not depend on where that
        // project sits.
        Taps.tap(list, "麻辣香锅坊");
        Intent project = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("105", project.getStringExtra("id"));
        assertEquals("特色美食", project.getStringExtra("enter"));
    }
}

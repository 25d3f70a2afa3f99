/*
 * Opens ProjectConvergeActivity and waits until a known project row is visible. It checks the
 * screen title and that the first page fills the adapter with a header, ten projects and a footer.
 * Tapping a row starts ProjectDetailsActivity with the row's id and "品牌核实专区" as "enter". Scrolling
 * to the end then loads a shorter second page, which brings the list to twelve projects and binds
 * the end-of-list footer text.
 */
package cn.com.norbelio.m.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.activity.search.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The brand verification zone lists the verified projects and opens them. */
@RunWith(RobolectricTestRunner.class)
public class ProjectConvergeActivityTest {

    @Test
    public void listsVerifiedProjectsAndOpensOne() {
        AppHost.server();
        ProjectConvergeActivity activity = Robolectric.buildActivity(ProjectConvergeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_project_converge);
        // The test waits for a row's text rather than for an adapter, so the first page is bound
        // before the count is read.
        AppHost.idleUntil(() -> AppHost.visibleTexts(list).contains("蜀香阁火锅"));
        assertTrue(AppHost.visibleTexts(activity.getWindow().getDecorView()).contains("项目核实专区"));
        assertEquals(1 + 10 + 1, list.getAdapter().getItemCount()); // header, a full page of verified projects, footer

        Taps.tap(list, "茶语时光");
        Intent project = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("103", project.getStringExtra("id"));
        assertEquals("品牌核实专区", project.getStringExtra("enter"));

        // scrolled to the end, the short second page ends the list
        Taps.scrollToEnd(list);
        // The second page adds two projects, so the count goes from 1 + 10 + 1 = 12 to 1 + 12 + 1
        // = 14 once it is merged.
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 1 + 12 + 1);
        // Index 13 is the footer, since the header is 0 and the projects are 1 to 12. Scrolling
        // there binds the footer so its text can be read.
        list.scrollToPosition(1 + 12);
        AppHost.idleUntil(() -> AppHost.visibleTexts(list).contains("没有更多了"));
    }
}

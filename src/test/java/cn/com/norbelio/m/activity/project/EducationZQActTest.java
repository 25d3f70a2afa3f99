/*
 * Loads the education zone list and waits for exactly four rows, then checks by text that four
 * named projects are shown. The first row shows the 1831 label and the second hides it. Tapping
 * the label opens the certificate for project 106, while an item click on the third row opens
 * project details for 108, entered from the education zone. Both intents are read in turn from the
 * application shadow.
 */
package cn.com.norbelio.m.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The education zone lists its projects, opens them, and its 1831 label opens the certificate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp") // room for the whole list on screen
public class EducationZQActTest {

    @Test
    public void listsEducationProjectsAndOpensProjectOrCertificate() {
        AppHost.server();
        Application app = RuntimeEnvironment.getApplication();
        EducationZQAct activity = Robolectric.buildActivity(EducationZQAct.class).setup().get();
        ListView list = activity.findViewById(R.id.lvfsv_education_zq_act);
        // The wait needs exactly four children, which the tall screen qualifier lets the ListView
        // lay out at once.
        AppHost.idleUntil(() -> list.getChildCount() == 4);
        List<String> shown = AppHost.visibleTexts(list);
        assertTrue(shown.containsAll(List.of("学而优辅导", "小小创客机器人", "贝乐早教", "童心幼儿园")));

        View first = list.getChildAt(0);
        // The label sits inside the row and has its own click, separate from the row's item click.
        View label = first.findViewById(R.id.iv_home_project_item_1831);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.iv_home_project_item_1831).getVisibility());
        label.performClick();
        Intent certificate = shadowOf(app).getNextStartedActivity();
        assertEquals(Certification1831Activity.class.getName(), certificate.getComponent().getClassName());
        assertEquals("106", certificate.getStringExtra("id"));

        // performItemClick calls the list's item listener as a tap would; position 2 is the third
        // row, which holds project 108.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent project = shadowOf(app).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("108", project.getStringExtra("id"));
        assertEquals("教育专区", project.getStringExtra("enter"));
    }
}

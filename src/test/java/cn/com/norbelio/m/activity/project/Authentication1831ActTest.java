/*
 * Loads the list of 1831-certified projects and checks, by the text shown, that certified brands
 * appear and an uncertified one does not. It then finds the row holding one brand and taps its
 * item layout. It expects project details for id 103, entered from the 1831 zone. The tall screen
 * qualifier lets every row be laid out, so the text checks see the whole list.
 */
package cn.com.norbelio.m.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The list of 1831-certified projects opens a project from the 1831 zone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp") // room for the whole list on screen
public class Authentication1831ActTest {

    @Test
    public void listsCertifiedBrandsOnlyAndOpensTheTappedProject() {
        AppHost.server();
        Authentication1831Act activity = Robolectric.buildActivity(Authentication1831Act.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_1831_rz_act);
        // The list fills after its data arrives, so the test waits until one known certified brand
        // is shown.
        AppHost.idleUntil(() -> AppHost.visibleTexts(list).contains("学而优辅导"));
        List<String> shown = AppHost.visibleTexts(list);
        assertTrue(shown.contains("蜀香阁火锅") && shown.contains("茶语时光"));
        assertTrue(!shown.contains("老街小吃铺"));

        View row = null;
        // Every bound row is scanned, and the item layout of the row showing the wanted brand is
        // kept for the tap.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.visibleTexts(list.getChildAt(i)).contains("茶语时光")) {
                row = list.getChildAt(i).findViewById(R.id.rl_1831_rz_item);
            }
        }
        row.performClick();
        Intent project = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("103", project.getStringExtra("id"));
        // The enter extra marks the 1831 zone as where the project was opened from.
        assertEquals("1831专区", project.getStringExtra("enter"));
    }
}

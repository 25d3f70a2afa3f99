/*
 * Drives three zone screens (PopularCuisineActivity, GoodSelectionActivity and
 * SuperBrandsActivity) under Robolectric. For each, it checks that the list loads the expected
 * number of rows, that the zone title is visible, and that tapping a row starts
 * ProjectDetailsActivity with the row's id and the zone title as "enter". The helper zone does the
 * shared work: it builds the activity, waits through AppHost.idleUntil for the adapter, taps a row
 * by its visible text and reads the next started intent. The second test makes the first load fail
 * by pointing http.proxyPort at AppHost.closedPort(). It restores the property before pressing the
 * retry button.
 */
package cn.com.norbelio.m.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.find.GoodSelectionActivity;
import cn.com.norbelio.m.activity.find.SuperBrandsActivity;
import cn.com.norbelio.m.activity.project.Certification1831Activity;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.activity.search.Taps;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The three themed zones (keys 1, 2, 3 of getProjectByids.php), their rows and retry. */
@RunWith(RobolectricTestRunner.class)
public class PopularCuisineActivityTest {

    @Test
    public void eachZoneListsItsKeyAndOpensProjectOrCertification() {
        AppHost.server();
        zone(PopularCuisineActivity.class, R.id.lvfsv_popular_cuisine, "大众美食专区", 8, "老街小吃铺", "102");
        zone(GoodSelectionActivity.class, R.id.lvfsv_good_selection, "良选专区", 8, "学而优辅导", "106");
        Activity superBrands = zone(SuperBrandsActivity.class, R.id.lvfsv_super_brands, "超级品牌专区", 6, "山居民宿", "112");

        // The SuperBrands activity is returned from zone so this test can keep using its list.
        // Here the badge inside the first row is clicked instead of the row, and it starts
        // Certification1831Activity rather than the project page.
        ListView list = superBrands.findViewById(R.id.lvfsv_super_brands);
        list.getChildAt(0).findViewById(R.id.iv_home_project_item_1831).performClick(); // 蜀香阁火锅, 1831 certified
        Intent cert = shadowOf(superBrands).getNextStartedActivity();
        assertEquals(Certification1831Activity.class.getName(), cert.getComponent().getClassName());
        assertEquals("101", cert.getStringExtra("id"));
    }

    @Test
    public void failedLoadShowsErrorViewAndRetryLoadsTheList() throws IOException {
        AppHost.server();
        // The current proxy port is saved before being overridden and is put back in finally.
        // Without that, later requests in the same JVM would keep hitting the closed port.
        String port = System.getProperty("http.proxyPort");
        PopularCuisineActivity activity;
        System.setProperty("http.proxyPort", String.valueOf(AppHost.closedPort())); // the backend is unreachable
        try {
            activity = Robolectric.buildActivity(PopularCuisineActivity.class).setup().get();
            View error = activity.findViewById(R.id.ll_popular_cuisine_error);
            AppHost.idleUntil(() -> error.getVisibility() == View.VISIBLE);
            assertEquals("请求网络失败!", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // The retry runs only after the port is restored, so its reload can reach the backend.
        // Eight rows plus a GONE error view show that the retry replaced the error state.
        activity.findViewById(R.id.btn_popular_cuisine_error).performClick();
        ListView list = activity.findViewById(R.id.lvfsv_popular_cuisine);
        AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 8);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_popular_cuisine_error).getVisibility());
    }

    /**
     * rows is the expected adapter count and brand is the visible row text that Taps.tap looks
     * for. id is the expected "id" extra, and title must appear both on screen and as the "enter"
     * extra.
     */
    private static Activity zone(Class<? extends Activity> type, int listId, String title, int rows, String brand, String id) {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        ListView list = activity.findViewById(listId);
        // Waiting only for a non-null adapter is enough because the count is asserted next. A zone
        // that binds fewer rows fails that assertion instead of timing out.
        AppHost.idleUntil(() -> list.getAdapter() != null);
        assertEquals(rows, list.getAdapter().getCount());
        assertTrue(AppHost.visibleTexts(activity.getWindow().getDecorView()).contains(title));
        Taps.tap(list, brand);
        Intent project = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), project.getComponent().getClassName());
        assertEquals(id, project.getStringExtra("id"));
        assertEquals(title, project.getStringExtra("enter"));
        return activity;
    }
}

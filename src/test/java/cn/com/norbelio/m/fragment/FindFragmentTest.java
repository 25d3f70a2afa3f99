/*
 * Opens the third tab of MainActivity and checks what it loads: six category counts, ten brand
 * cards and a hidden error view. A brand card then opens its project page, and a category row
 * opens the hot list for that category. The tab's fragment is found with
 * ClassifyFragmentTest.fragment, and intents are read from the main activity's shadow.
 */
package cn.com.norbelio.m.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.MainActivity;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.find.FindHotActivity;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.activity.search.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The find tab, loaded when first shown: six hot-category counts and the hot brand cards. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {

    @Test
    public void shownTabCountsHotCategoriesListsBrandsAndOpensThem() {
        AppHost.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.mLinearTab)).getChildAt(2).performClick();
        View tab = ClassifyFragmentTest.fragment(main, FindFragment.class).getView();
        ListView brands = tab.findViewById(R.id.lvfsv_find);
        // The wait ends once the brand list has an adapter; the counts are asserted right after,
        // so they must be filled by then.
        AppHost.idleUntil(() -> brands.getAdapter() != null);

        // Each count view id is paired by index with its expected text, for example tv_find_clyp
        // with "2个品牌".
        int[] counts = {R.id.tv_find_tsms, R.id.tv_find_yejy, R.id.tv_find_clyp, R.id.tv_find_jqrzn, R.id.tv_find_jdms, R.id.tv_find_jyfd};
        String[] expected = {"3个品牌", "3个品牌", "2个品牌", "2个品牌", "1个品牌", "1个品牌"};
        for (int i = 0; i < counts.length; i++) {
            assertEquals(expected[i], ((TextView) tab.findViewById(counts[i])).getText().toString());
        }
        assertEquals(10, brands.getAdapter().getCount());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_find_error).getVisibility());

        // Tapping the brand's title reaches its list row and starts the project page with its id
        // and an "enter" value naming this tab.
        Taps.tap(brands, "茶语时光");
        Intent project = shadowOf(main).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("103", project.getStringExtra("id"));
        assertEquals("发现热门品牌", project.getStringExtra("enter"));

        // The category row passes its own name in the "from" extra of the hot list screen.
        tab.findViewById(R.id.ll_find_jdms).performClick();
        Intent hot = shadowOf(main).getNextStartedActivity();
        assertEquals(FindHotActivity.class.getName(), hot.getComponent().getClassName());
        assertEquals("酒店民宿", hot.getStringExtra("from"));
    }
}

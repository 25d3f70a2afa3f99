/*
 * Runs SearchResultActivity against AppHost.server() in three ways. A keyword search for 火锅 is
 * narrowed by the amount filter and then the industry filter, each pick reloading the list, and a
 * result tap opens the project. A condition search with empty ids is paged by scrolling to the
 * end, ten per page, until a short page brings the no-more footer. A keyword with no hits must
 * toast and still dismiss the loading dialog. start fills in the target class so callers pass only
 * extras, and texts reads the visible strings of a view.
 */
package cn.com.norbelio.m.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Search results, narrowed by the amount and industry filters, paged on scroll. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    @Test
    public void keywordResultsNarrowByAmountThenIndustryAndOpenTheProject() {
        SearchResultActivity activity = start(new Intent().putExtra("source", "keyWordSearch").putExtra("searchKey", "火锅"));
        RecyclerView results = activity.findViewById(R.id.rv_search_results);
        // 川渝串串香 appearing is the sign the first page has arrived.
        AppHost.idleUntil(() -> texts(results).contains("川渝串串香"));
        assertTrue(texts(results).contains("蜀香阁火锅"));
        assertTrue(texts(results).toString().contains("加盟好项目 一站找齐")); // ad slot, position 3
        assertEquals("火锅", ((TextView) activity.findViewById(R.id.tv_search_results_key)).getText().toString());

        // The bar opens the amount list; picking 10-20万 reloads and drops brands outside that
        // range, such as 蜀香阁火锅.
        activity.findViewById(R.id.rl_search_results_condition_money).performClick();
        Taps.tap(activity.findViewById(R.id.rv_condition_money), "10-20万");
        AppHost.idleUntil(() -> texts(results).contains("茶语时光"));
        assertTrue(texts(results).contains("麻辣香锅坊"));
        assertFalse(texts(results).contains("蜀香阁火锅"));
        assertEquals("10-20万", ((TextView) activity.findViewById(R.id.tv_search_results_condition_money)).getText().toString());

        activity.findViewById(R.id.rl_search_results_condition_industry).performClick();
        // Parent 餐饮 is picked before its child 奶茶, and the industry filter then combines with the
        // amount already chosen.
        Taps.tap(activity.findViewById(R.id.rv_condition_industry_parent), "餐饮");
        Taps.tap(activity.findViewById(R.id.rv_condition_industry_child), "奶茶");
        // 麻辣香锅坊 leaving the list is the sign the industry reload is done.
        AppHost.idleUntil(() -> !texts(results).contains("麻辣香锅坊"));
        assertTrue(texts(results).contains("茶语时光"));
        assertFalse(texts(results).contains("鲜果派")); // 奶茶, but 1-10万
        // After an industry pick the key label shows the child industry in place of the typed
        // keyword.
        assertEquals("奶茶", ((TextView) activity.findViewById(R.id.tv_search_results_key)).getText().toString());
        assertFalse(OperatingSharedPreferences.getString(activity, "caidan", "2").isEmpty());

        Taps.tap(results, "茶语时光");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("id"));
        // The "enter" extra names the search page as the source.
        assertEquals("搜索页", next.getStringExtra("enter"));

        // after a pick each filter bar opens again; an amount nothing matches empties the list
        activity.findViewById(R.id.rl_search_results_condition_industry).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_condition_industry_parent).getVisibility());
        activity.findViewById(R.id.rl_search_results_condition_money).performClick();
        Taps.tap(activity.findViewById(R.id.rv_condition_money), "1万以下");
        // 1万以下 matches nothing, so the list is emptied and a toast reports it.
        AppHost.idleUntil(() -> "未搜索到符合项目".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(texts(results).contains("茶语时光"));
    }

    @Test
    public void conditionSearchPagesByTenUntilAShortPage() {
        SearchResultActivity activity = start(new Intent().putExtra("source", "ClassifyActivity")
                .putExtra("parentId", "").putExtra("childId", "").putExtra("hangye", "行业"));
        RecyclerView results = activity.findViewById(R.id.rv_search_results);
        AppHost.idleUntil(() -> results.getAdapter() != null);
        assertEquals(10 + 1 + 1, results.getAdapter().getItemCount()); // 10 projects, the ad, the footer

        Taps.scrollToEnd(results);
        // A full page adds ten: 20 projects plus the ad and the footer.
        AppHost.idleUntil(() -> results.getAdapter().getItemCount() == 20 + 1 + 1);
        Taps.scrollToEnd(results);
        // Only nine more arrive, 29 in all; a page under ten marks the end.
        AppHost.idleUntil(() -> results.getAdapter().getItemCount() == 29 + 1 + 1);
        Taps.scrollToEnd(results);
        AppHost.idleUntil(() -> texts(results).contains("没有更多了"));
        // A further scroll loads nothing, so the count stays at 31.
        assertEquals(29 + 1 + 1, results.getAdapter().getItemCount());
    }

    @Test
    public void keywordWithNoHitsClosesTheLoadingDialog() {
        start(new Intent().putExtra("source", "keyWordSearch").putExtra("searchKey", "没有这个品牌"));
        AppHost.idleUntil(() -> "未搜索到符合项目".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the loading one, which must be dismissed even when the search has
        // no hits.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static SearchResultActivity start(Intent intent) {
        AppHost.server();
        // setClass lets callers build the intent from extras alone.
        intent.setClass(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    private static List<String> texts(View view) {
        return AppHost.visibleTexts(view);
    }
}

/*
 * Checks the second tab of MainActivity after it is first shown. It covers the applicant count and
 * the exhibition ad without its countdown. It also covers the three article rows, which open
 * article details, and the hotpot shortcut, which starts a search whose results load. The static
 * fragment() helper is shared with FindFragmentTest to pick a tab's fragment out of the activity's
 * fragment manager.
 */
package cn.com.norbelio.m.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.MainActivity;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.article.ArticleDetailsActivity;
import cn.com.norbelio.m.activity.search.SearchResultActivity;
import cn.com.norbelio.m.activity.search.Taps;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "加盟" tab, loaded when first shown: applicants, exhibition ad, cached articles, shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest {

    @Test
    public void shownTabLoadsApplicantsAdAndArticlesAndItsShortcutsOpenSearches() {
        AppHost.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the main screen has stored the article list in shared preferences, before
        // the tab whose article rows are counted below is opened.
        AppHost.idleUntil(() -> !OperatingSharedPreferences.getString(main, "article", "articlelist").isEmpty());
        ((ViewGroup) main.findViewById(R.id.mLinearTab)).getChildAt(1).performClick();
        View tab = fragment(main, ClassifyFragment.class).getView();

        TextView joined = tab.findViewById(R.id.tv_classify_yjm);
        AppHost.idleUntil(() -> joined.getVisibility() == View.VISIBLE);
        // The text must be digits, with optional commas, followed by the suffix; the actual text
        // is the assertion message, so a failure shows it.
        assertTrue(joined.getText().toString(), joined.getText().toString().matches("[\\d,]+人已申请加盟"));
        View ad = tab.findViewById(R.id.flayout_exhibition_classify_fragment);
        AppHost.idleUntil(() -> ad.getVisibility() == View.VISIBLE); // image type 3: shown, no countdown
        assertEquals(View.GONE, tab.findViewById(R.id.rl_exhibition_countdown_classify_fragment).getVisibility());

        ListView articles = tab.findViewById(R.id.lvfsv_classify_fragment_cys);
        assertEquals(3, articles.getAdapter().getCount());
        // Tapping an article title starts ArticleDetailsActivity from the main activity, carrying
        // the article id as a string extra.
        Taps.tap(articles, "火锅加盟怎么选？看懂供应链再出手");
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("301", article.getStringExtra("article_id"));

        // The hotpot shortcut passes its source, parent and child category ids and the industry
        // name, all as string extras.
        tab.findViewById(R.id.ll_classify_huoguo).performClick();
        Intent hotpot = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), hotpot.getComponent().getClassName());
        assertEquals("classifyAct", hotpot.getStringExtra("source"));
        assertEquals("2", hotpot.getStringExtra("parentId"));
        assertEquals("25", hotpot.getStringExtra("childId"));
        assertEquals("火锅", hotpot.getStringExtra("hangye"));
        // Builds the results screen from that same intent and waits until the hotpot brand appears
        // in its list, so the extras lead to a working search.
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, hotpot).setup().get();
        AppHost.idleUntil(() -> Taps.find(results.findViewById(R.id.rv_search_results), "蜀香阁火锅") != null);
    }

    /**
     * Returns the first fragment of the given type held by the activity's support fragment
     * manager, and fails with AssertionError if there is none, for instance when its tab was never
     * shown.
     */
    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}

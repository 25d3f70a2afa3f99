/*
 * Loads ClassifyActivity against AppHost.server() and checks the row list it builds: a hot row
 * first, then one grid per parent industry, with the category data also cached in
 * SharedPreferences. Taps on cells are read back as the started SearchResultActivity intent. A hot
 * cell sends a keyword search, a parent's 全部 cell sends a condition search by parent id, and the
 * top all button sends a search with an empty parent.
 */
package cn.com.norbelio.m.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;

import com.norbelio.commonality.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** All categories, a hot row plus one grid per parent industry, each cell opening a search. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyActivityTest {

    @Test
    public void gridsOfHotAndParentIndustriesOpenKeywordAndConditionSearches() {
        AppHost.server();
        ClassifyActivity activity = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        ViewGroup rows = activity.findViewById(R.id.linear_layout_classify_act);
        // Rows appear only after the category response arrives.
        AppHost.idleUntil(() -> rows.getChildCount() > 0);
        assertEquals(1 + 9, rows.getChildCount()); // 热门 + the 9 parent industries
        // A non-empty SpClassifyData string shows the response was also cached.
        assertFalse(SPUtils.getString(activity, "SpNameClassifyFile", "SpClassifyData").isEmpty());

        View hot = rows.getChildAt(0);
        assertTrue(AppHost.visibleTexts(hot).containsAll(java.util.Arrays.asList("热门", "火锅", "小吃", "奶茶")));
        Taps.tap(hot, "奶茶");
        Intent keyword = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), keyword.getComponent().getClassName());
        assertEquals("keyWordSearch", keyword.getStringExtra("source"));
        assertEquals("奶茶", keyword.getStringExtra("searchKey"));

        // Index 2 is the second parent row, since index 0 is the hot row; it holds 教育 and its
        // child 机器人教育.
        View education = rows.getChildAt(2);
        assertNotNull(Taps.find(education, "教育"));
        assertNotNull(Taps.find(education, "机器人教育"));
        Taps.tap(education, "全部");
        Intent whole = shadowOf(activity).getNextStartedActivity();
        assertEquals("classifyAct", whole.getStringExtra("source"));
        assertEquals("11", whole.getStringExtra("parentId"));
        // 全部 sends parent id 11 with childId left empty.
        assertEquals("", whole.getStringExtra("childId"));
        assertEquals("教育", whole.getStringExtra("hangye"));

        activity.findViewById(R.id.tv_all_classify_act).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        // The top button uses its own source value, "ClassifyActivity", unlike the per-row
        // "classifyAct".
        assertEquals("ClassifyActivity", all.getStringExtra("source"));
        assertEquals("", all.getStringExtra("parentId"));
    }
}

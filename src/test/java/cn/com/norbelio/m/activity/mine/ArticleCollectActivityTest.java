/*
 * Robolectric test for the article collection list. A freshly signed-in person first sees the
 * empty view; after collection 302 is added straight through the backend, a new screen lists it.
 * Tapping the icon twice removes and then re-adds the collection, and each state is checked both
 * by the icon's drawable resource and by the list the backend returns. Finally, tapping the row
 * must start the article details screen with the article id and thumbnail.
 */
package cn.com.norbelio.m.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.article.ArticleDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My article collections - empty view, rows, removing a collection, opening the article. */
@RunWith(RobolectricTestRunner.class)
public class ArticleCollectActivityTest {

    @Test
    public void collectedArticlesAreListedAndCanBeRemoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // login returns the user id, which the add request below needs as user_id.
        String id = PersonSignIn.login("13577770051");
        // This instance is built before anything is collected, so only the empty view is expected.
        ArticleCollectActivity empty = Robolectric.buildActivity(ArticleCollectActivity.class).setup().get();
        AppHost.idleUntil(() -> empty.findViewById(R.id.ll_articile_collect_empty).getVisibility() == View.VISIBLE);

        // The collection is added with a direct GET, so the second screen has data when it loads.
        AppHost.get("http://api.franchise.example/APP/add_wenzhang_collection.php?wenzhang_id=302&user_id=" + id);
        ArticleCollectActivity activity = Robolectric.buildActivity(ArticleCollectActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_articile_collect);
        // Rows appear only after the list's request returns, so the test waits before reading
        // child 0.
        AppHost.idleUntil(() -> list.getChildCount() > 1);
        View row = list.getChildAt(0);
        assertEquals("奶茶店选址的五个细节", ((TextView) row.findViewById(R.id.tv_article_collect_title_item)).getText().toString());
        assertEquals("加盟小编", ((TextView) row.findViewById(R.id.tv_article_collect_name_item)).getText().toString());
        ImageView collect = row.findViewById(R.id.iv_article_collect_collect_item);
        // getCreatedFromResId reports which drawable resource the icon was set from;
        // ic_article_collect_ture marks a collected article.
        assertEquals(R.drawable.ic_article_collect_ture, shadowOf(collect.getDrawable()).getCreatedFromResId());

        PersonSignIn.click(collect);
        AppHost.idleUntil(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.ic_article_collect_false);
        // The backend's own list, queried with the session string, confirms the removal: it must
        // no longer mention 302.
        assertFalse(AppHost.get("http://appapi.franchise.example/wenzhang_collection_list.php?" + PersonSignIn.session())
                .contains("302"));
        PersonSignIn.click(collect); // a second tap collects it again
        AppHost.idleUntil(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.ic_article_collect_ture);
        assertTrue(AppHost.get("http://appapi.franchise.example/wenzhang_collection_list.php?" + PersonSignIn.session())
                .contains("302"));

        row.findViewById(R.id.ll_article_collect).performClick();
        Intent article = shadowOf(app).getNextStartedActivity();
        // The intent must carry the article id as a string and a thumb URL ending in that
        // article's image path.
        assertEquals(ArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("302", article.getStringExtra("article_id"));
        assertTrue(article.getStringExtra("thumb").endsWith("/a/302.png"));
    }
}

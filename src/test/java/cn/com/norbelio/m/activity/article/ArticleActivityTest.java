/*
 * Opens ArticleActivity, waits for the ListView to lay out rows, and checks the first article's
 * title, the seven-row adapter and the footer text in its last row. Clicking the first row starts
 * ArticleDetailsActivity with article_id "301" and that row's thumb URL.
 */
package cn.com.norbelio.m.activity.article;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "加盟头条" article list; six articles and the footer, a row opens its article (id in project_id). */
@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

    @Test
    public void listsArticlesAndRowOpensArticle() {
        AppHost.server();
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.mListView);
        AppHost.idleUntil(() -> list.getChildCount() > 1);

        View first = list.getChildAt(0);
        assertEquals("火锅加盟怎么选？看懂供应链再出手",
                ((TextView) first.findViewById(R.id.tv_article_information_item_title)).getText().toString());
        int rows = list.getAdapter().getCount();
        assertEquals(7, rows);
        // The footer is index rows - 1 = 6. It is fetched through getView with no convertView,
        // because it may not be among the laid-out children.
        TextView footer = list.getAdapter().getView(rows - 1, null, list).findViewById(R.id.tv_item_footer);
        assertEquals("已经是最底部了", footer.getText().toString());

        // The click goes to the inner rl_article_information_item view, not to the ListView row
        // itself.
        first.findViewById(R.id.rl_article_information_item).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("301", article.getStringExtra("article_id"));
        assertEquals("http://img.franchise.example/a/301.png", article.getStringExtra("thumb"));
    }
}

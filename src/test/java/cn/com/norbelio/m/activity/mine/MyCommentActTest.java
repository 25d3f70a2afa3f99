/*
 * Checks the My Comments screen. With no comments it shows the empty view. After a comment is
 * posted on article 303 through the server, a new instance of the screen lists it with the article
 * title and the user's name. Tapping the row opens that article.
 */
package cn.com.norbelio.m.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.article.ArticleDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

/** My comments - empty view, then the comment written on an article, which opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentActTest {

    @Test
    public void writtenCommentIsListedAndOpensItsArticle() throws Exception {
        PersonSignIn.login("13577770061");
        MyCommentAct empty = Robolectric.buildActivity(MyCommentAct.class).setup().get();
        // isShown is true only once the empty view and all of its ancestors are visible, which
        // marks that the empty result has loaded.
        AppHost.idleUntil(() -> empty.findViewById(R.id.ll_my_comment_empty).isShown());

        AppHost.get("http://api.franchise.example/APP/add_wenzhang_comment.php?" + PersonSignIn.session()
                + "&target_id=303&content=" + URLEncoder.encode("早教很有前景", "UTF-8"));
        // A new screen instance is built because the first one has already loaded its empty list.
        MyCommentAct activity = Robolectric.buildActivity(MyCommentAct.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_my_comment);
        // Polls for more than one child: the comment row plus a footer, whose 没有更多了 text is
        // checked below.
        AppHost.idleUntil(() -> list.getChildCount() > 1);
        View row = list.getChildAt(0);
        assertEquals("早教很有前景", text(row, R.id.tv_content_item_my_comment_act));
        // The title is that of article 303 as the server returns it, not text the test posted.
        assertEquals("宝妈开早教中心，两年回本", text(row, R.id.tv_title_item_my_comment_act));
        assertEquals("用户0061", text(row, R.id.tv_name_item_my_comment_act));
        assertTrue(AppHost.visibleTexts(list).contains("没有更多了"));

        row.performClick();
        // The article intent is read from the application shadow, and the article id is passed as
        // the string extra article_id.
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("303", article.getStringExtra("article_id"));
    }

    /**
     * Reads a TextView inside a list row as a String.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

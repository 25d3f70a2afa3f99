package cn.com.norbelio.m.activity.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import cn.com.norbelio.m.activity.article.ArticleDetailsActivity;
import cn.com.norbelio.m.activity.operation.PushH5Activity;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;

import com.norbelio.commonality.bean.PushDateEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A norbelio://jump link opens the screen its type names and the router screen closes. */
@RunWith(RobolectricTestRunner.class)
public class JumpActivityTest {

    @Test
    public void linksOpenProjectArticleAndH5() {
        Intent project = open("type=1&project_id=101");
        assertEquals(ProjectDetailsActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("101", project.getStringExtra("id"));

        // picture is percent-encoded in the link and must arrive decoded under the extra "thumb".
        Intent article = open("type=2&article_id=301&picture=http%3A%2F%2Fimg%2Fa.png&subtitle=%E9%80%89%E5%9D%80");
        assertEquals(ArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("301", article.getStringExtra("article_id"));
        assertEquals("http://img/a.png", article.getStringExtra("thumb"));

        Intent h5 = open("type=3&h5_url=http%3A%2F%2Fm.example%2Fe.html&navigation_title=%E5%B1%95%E4%BC%9A");
        assertEquals(PushH5Activity.class.getName(), h5.getComponent().getClassName());
        // Type 3 hands over a PushDateEntity under "JPUSH_H5_DATA_KEY" holding the decoded URL and
        // title and the type "3" itself.
        PushDateEntity entity = h5.getParcelableExtra("JPUSH_H5_DATA_KEY");
        assertEquals("http://m.example/e.html", entity.getH5_url());
        assertEquals("展会", entity.getNavigation_title());
        assertEquals("3", entity.getType());
    }

    @Test
    public void mainOrIncompleteLinksOpenNothing() {
        // Each case still closes the router, which open asserts, but starts nothing: type 0, type
        // 1 without project_id, type 2 without subtitle, type 3 without h5_url, and no query at
        // all.
        assertNull(open("type=0"));
        assertNull(open("type=1"));
        assertNull(open("type=2&article_id=301&picture=p"));
        assertNull(open("type=3&title=t"));
        assertNull(open(""));
    }

    /** Starts JumpActivity on the link, checks that it closed, returns what it started. */
    private static Intent open(String query) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("norbelio://jump?" + query));
        JumpActivity activity = Robolectric.buildActivity(JumpActivity.class, link).setup().get();
        assertTrue(activity.isFinishing());
        // Null when the router started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }
}

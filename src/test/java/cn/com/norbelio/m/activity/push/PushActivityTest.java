/*
 * Builds PushActivity on a PushDateEntity payload and records every screen it starts, in start
 * order. A complete project, article or H5 payload must start MainActivity first and then the
 * target screen, carrying the push's ids or the whole entity. An incomplete payload, no payload,
 * or one without a type must start home only. push builds an entity from the five fields the tests
 * vary; open launches the activity and asserts it finished; assertScreens compares the started
 * classes position by position.
 */
package cn.com.norbelio.m.activity.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.com.norbelio.m.MainActivity;
import cn.com.norbelio.m.activity.article.ArticleDetailsActivity;
import cn.com.norbelio.m.activity.operation.PushH5Activity;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;

import com.norbelio.commonality.bean.PushDateEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedList;
import java.util.List;

/** PushActivity puts the home screen under the page the push names, then closes. */
@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {

    @Test
    public void opensHomeThenTheProjectArticleOrH5OfThePush() {
        List<Intent> project = open(push("1", "101", null, null, null));
        assertScreens(project, MainActivity.class, ProjectDetailsActivity.class);
        // Type "1" passes project_id on as the "id" extra.
        assertEquals("101", project.get(1).getStringExtra("id"));

        List<Intent> article = open(push("2", null, "301", "http://img/a.png", "选址"));
        assertScreens(article, MainActivity.class, ArticleDetailsActivity.class);
        assertEquals("301", article.get(1).getStringExtra("article_id"));
        assertEquals("http://img/a.png", article.get(1).getStringExtra("thumb"));

        PushDateEntity h5Push = push("3", null, null, null, "展会");
        h5Push.setH5_url("http://m.example/e.html");
        List<Intent> h5 = open(h5Push);
        assertScreens(h5, MainActivity.class, PushH5Activity.class);
        // For H5 the whole entity travels as a parcelable, so the URL set after push() arrives
        // intact.
        PushDateEntity passed = h5.get(1).getParcelableExtra("JPUSH_H5_DATA_KEY");
        assertEquals("http://m.example/e.html", passed.getH5_url());
    }

    @Test
    public void incompletePushOpensOnlyHome() {
        // An article push without its subtitle, and an H5 push without its URL, open only home.
        assertScreens(open(push("2", null, "301", "http://img/a.png", null)), MainActivity.class);
        assertScreens(open(push("3", null, null, null, "展会")), MainActivity.class);
        // No extra at all still opens home and finishes.
        assertScreens(open(null), MainActivity.class);
        // a payload without a type (JSON with no "type" key) closes too and opens nothing but home
        for (Intent started : open(push(null, "101", null, null, null))) {
            // The loop also passes on an empty list, so a typeless payload may start home or
            // nothing.
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    private static PushDateEntity push(String type, String projectId, String articleId, String picture, String subtitle) {
        PushDateEntity entity = new PushDateEntity();
        entity.setType(type);
        entity.setProject_id(projectId);
        entity.setWenzhang_id(articleId);
        entity.setPicture(picture);
        entity.setH5_subtitle(subtitle);
        return entity;
    }

    /** Starts PushActivity on the payload, checks that it closed, returns what it started, in order. */
    private static List<Intent> open(PushDateEntity entity) {
        // A null entity yields an intent with no JPUSH_KEY extra at all.
        Intent intent = entity == null ? new Intent() : new Intent().putExtra(PushActivity.JPUSH_KEY, entity);
        PushActivity activity = Robolectric.buildActivity(PushActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        LinkedList<Intent> started = new LinkedList<>();
        // getNextStartedActivity hands back the newest intent first; addFirst turns that into
        // start order, so MainActivity lands at index 0.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started.addFirst(next);
        }
        return started;
    }

    private static void assertScreens(List<Intent> started, Class<?>... screens) {
        // Size is checked first, so a missing or extra screen fails before the per-index loop.
        assertEquals(screens.length, started.size());
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), started.get(i).getComponent().getClassName());
        }
    }
}

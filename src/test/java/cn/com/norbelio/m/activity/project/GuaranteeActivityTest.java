/*
 * Checks that the 加盟路不服 entry on the 加盟 tab starts GuaranteeActivity on its own page, and that
 * changing pages changes the title. The intent captured from MainActivity is fed to a fresh
 * GuaranteeActivity, so that activity gets the same extras the tab sent.
 */
package cn.com.norbelio.m.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.MainActivity;
import cn.com.norbelio.m.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The franchise-guarantee intro opens on the page its entry on the 加盟 tab names. */
@RunWith(RobolectricTestRunner.class)
public class GuaranteeActivityTest {

    @Test
    public void classifyEntryOpensItsPageAndSwipingRetitles() {
        AppHost.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.mLinearTab)).getChildAt(1).performClick();
        AppHost.idleUntil(() -> true);
        main.findViewById(R.id.ll_classify_jmlbf).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GuaranteeActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the captured intent rather than a new one, so the page choice the entry put
        // in its extras reaches the screen.
        GuaranteeActivity guarantee = Robolectric.buildActivity(GuaranteeActivity.class, intent).setup().get();
        TextView title = guarantee.findViewById(R.id.mTvTitle);
        ViewPager pager = guarantee.findViewById(R.id.mViewPager);
        assertEquals("加盟路不服", title.getText().toString());
        assertTrue(AppHost.visibleTexts(pager).get(0).startsWith("加盟路不服："));

        // With smoothScroll false the pager moves to page 2 at once, so the title can be checked
        // with no idling in between.
        pager.setCurrentItem(2, false);
        assertEquals("加盟管家", title.getText().toString());
    }
}

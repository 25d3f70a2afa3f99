/*
 * Builds a preview of three image URLs starting at index 1 through ImagePreviewBuild, which starts
 * ImagePreviewActivity from the application. The test then builds that activity from the captured
 * intent and checks the pager page and the row of dots, whose selected dot follows the page. Last,
 * it checks that a single tap finishes the screen, but only after the looper clock has moved on.
 */
package cn.com.norbelio.m.activity.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.build.ImagePreviewBuild;

import com.norbelio.commonality.bean.ImagePreviewEntity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image preview opens at the picture asked for, its dots follow the pages, a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    @Test
    public void opensAtTheGivenPictureDotsFollowAndATapCloses() {
        AppHost.server();
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<ImagePreviewEntity> pictures = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            pictures.add(new ImagePreviewEntity("http://img.brandnet.example/a/" + i + ".png"));
        }
        new ImagePreviewBuild(app).setImagePreviewList(pictures).setCurrIndex(1).build();
        // The builder started the activity from the application, so its intent is read from the
        // application's shadow, not from an activity's.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), intent.getComponent().getClassName());

        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        ViewPager pager = preview.findViewById(R.id.mViewPagerPreview);
        LinearLayout dots = preview.findViewById(R.id.mLinearPoint);
        // setCurrIndex(1) opens on the second picture, and dot 1 of three is the selected one.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, dots.getChildCount());
        assertEquals(R.drawable.select_point, dotResource(dots, 1));
        // Without smooth scrolling the page change and the dot update happen at once, with no
        // idling: dot 2 turns selected and dot 1 goes back to unselected.
        pager.setCurrentItem(2, false);
        assertEquals(R.drawable.select_point, dotResource(dots, 2));
        assertEquals(R.drawable.unselect_point, dotResource(dots, 1));

        // The tap is aimed at the pager's centre, so the pager must first be laid out with a real
        // width.
        AppHost.idleUntil(() -> pager.getWidth() > 0);
        tap(pager);
        // Right after the up event the screen is still open.
        assertFalse(preview.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // a single tap, not the first of a double tap
        assertTrue(preview.isFinishing());
    }

    /**
     * The resource id the dot's drawable was created from, read through Robolectric's drawable
     * shadow, so select_point and unselect_point can be told apart.
     */
    private static int dotResource(LinearLayout dots, int index) {
        return shadowOf(((ImageView) dots.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    /**
     * One tap at the pager's centre: a down event, then an up event 50 ms later, both carrying the
     * same down time and dispatched straight to the pager.
     */
    private static void tap(ViewPager pager) {
        long now = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f;
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}

/*
 * Walks ProCustomizationAct through its three steps. Gender plus identity enables the first next
 * button, a touch drag on the WheelView picks an amount, and the industry list keeps its next
 * button disabled while nothing is chosen and refuses a sixth pick with a toast. The last step
 * lists recommended projects in a RecyclerView, and tapping one starts ProjectDetailsActivity with
 * its id and "定制推荐项目页" as "enter". The second test repeats the steps, then makes the
 * recommendation request fail: it sets a closed proxy port and empties the Retrofit client's
 * connection pool. After restoring the port, it checks that retry shows the list and that the
 * latest dialog is closed.
 */
package cn.com.norbelio.m.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.activity.search.Taps;
import cn.com.norbelio.m.customview.WheelView;
import com.norbelio.commonality.net.RetrofitUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** The three-step plan wizard (identity, amount wheel, at most 5 industries) and its recommendations. */
@RunWith(RobolectricTestRunner.class)
public class ProCustomizationActTest {

    @Test
    public void wizardGatesEachStepAndRecommendsProjectsOfIndustryAndAmount() {
        AppHost.server();
        ProCustomizationAct activity = Robolectric.buildActivity(ProCustomizationAct.class).setup().get();
        View next = activity.findViewById(R.id.btn_pro_customization_gender_next);
        // Choosing a gender alone leaves next disabled; it is enabled only once an identity is
        // also chosen.
        activity.findViewById(R.id.iv_pro_customization_gender_male).performClick();
        assertFalse(next.isEnabled());
        activity.findViewById(R.id.iv_pro_customization_identity2).performClick();
        assertTrue(next.isEnabled());
        next.performClick();

        WheelView wheel = activity.findViewById(R.id.wv_pro_customization);
        // Drag distances are fractions of the wheel's measured height, which stays 0 until layout
        // has run.
        AppHost.idleUntil(() -> wheel.getHeight() > 0);
        // A drag of 3/5 of the height moves three items, so each item is height/5 tall. For
        // example, a 500 px wheel is dragged 300 px, which is three 100 px items.
        drag(wheel, 3 * wheel.getHeight() / 5); // three items up: 10-20万
        assertEquals("10-20万", wheel.getSelectedText());
        activity.findViewById(R.id.btn_pro_customization_money_next).performClick();

        RecyclerView industries = activity.findViewById(R.id.rv_pro_customization_industry);
        View done = activity.findViewById(R.id.btn_pro_customization_industry_next);
        assertFalse(done.isEnabled());
        // The first five taps select those industries. The sixth, 汽车, is refused by the
        // five-industry cap, which is why its toast is the latest one.
        for (String industry : new String[] {"餐饮", "教育", "幼儿", "美容", "酒店", "汽车"}) {
            Taps.tap(industries, industry);
        }
        assertEquals("最多不超过5个行业", ShadowToast.getTextOfLatestToast());
        // Tapping the same five again toggles each one off. With nothing selected, done is
        // disabled again.
        for (String industry : new String[] {"餐饮", "教育", "幼儿", "美容", "酒店"}) {
            Taps.tap(industries, industry);
        }
        assertFalse(done.isEnabled()); // 汽车 was never picked
        // Selecting a single industry again is enough to enable done.
        Taps.tap(industries, "餐饮");
        assertTrue(done.isEnabled());
        done.performClick();

        RecyclerView list = activity.findViewById(R.id.rv_pro_customization_list);
        AppHost.idleUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount()); // 餐饮 at 10-20万: 茶语时光, 川渝串串香, 麻辣香锅坊
        Taps.tap(list, "茶语时光");
        Intent project = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("103", project.getStringExtra("id"));
        assertEquals("定制推荐项目页", project.getStringExtra("enter"));
    }

    @Test
    public void retryAfterAFailedRequestShowsTheRecommendationsAndClosesTheDialog() throws Exception {
        AppHost.server();
        ProCustomizationAct activity = Robolectric.buildActivity(ProCustomizationAct.class).setup().get();
        activity.findViewById(R.id.iv_pro_customization_gender_male).performClick();
        activity.findViewById(R.id.iv_pro_customization_identity2).performClick();
        activity.findViewById(R.id.btn_pro_customization_gender_next).performClick();
        WheelView wheel = activity.findViewById(R.id.wv_pro_customization);
        AppHost.idleUntil(() -> wheel.getHeight() > 0);
        drag(wheel, 3 * wheel.getHeight() / 5);
        activity.findViewById(R.id.btn_pro_customization_money_next).performClick();
        Taps.tap(activity.findViewById(R.id.rv_pro_customization_industry), "餐饮");

        // The port is saved here and restored in finally before the retry click, so only the first
        // request sees the closed port.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(AppHost.closedPort())); // the backend is unreachable
        // Reflection is needed because mRetrofit is private to the RetrofitUtils singleton. The
        // cast on the next line throws if its call factory is not an OkHttpClient.
        Field retrofit = RetrofitUtils.class.getDeclaredField("mRetrofit");
        retrofit.setAccessible(true); // its client would reuse a kept-alive connection to the backend
        ((OkHttpClient) ((Retrofit) retrofit.get(RetrofitUtils.getInstance())).callFactory()).connectionPool().evictAll();
        try {
            // This click sends the recommendation request while the port is closed. The error view
            // becoming visible is the sign that the request failed.
            activity.findViewById(R.id.btn_pro_customization_industry_next).performClick();
            View error = activity.findViewById(R.id.ll_pro_customization_error);
            AppHost.idleUntil(() -> error.getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // The retry is pressed after the port is restored, so this request reaches the backend.
        activity.findViewById(R.id.btn_pro_customization_error).performClick();
        RecyclerView list = activity.findViewById(R.id.rv_pro_customization_list);
        AppHost.idleUntil(() -> list.getAdapter() != null);
        // The list container must be visible again, the recommended row bound, and the most recent
        // dialog opened no longer showing.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nsv_pro_customization_list).getVisibility());
        assertTrue(AppHost.visibleTexts(list).contains("茶语时光"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A slow drag (no fling) of the wheel by dy pixels upwards. */
    private static void drag(View view, int dy) {
        // All three events share down time t and are spaced 1000 ms apart. The wheel therefore
        // sees dy pixels over one second of event time, a speed too low to start a fling.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The drag starts on the bottom pixel row so that an upward move of up to height - 1
        // pixels stays inside the view. The 3/5-height drags used here fit within that.
        float y = view.getHeight() - 1;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        // UP is reported at the same point as the last MOVE, so the release adds no movement of
        // its own.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - dy, 0));
    }
}

/*
 * Opens the H5 web pages in three ways and reads, through the WebView shadow, the URL each page
 * last loaded. Two tests navigate with ARouter after routed has prepared the backend and routing,
 * take the started intent with nextStarted, and build that activity from it. The third hands
 * JumpActivity a VIEW intent carrying a custom-scheme link and reads the intent it starts from the
 * application shadow. The start helper builds any activity from an intent, and loadedUrl reads the
 * WebView with id mWebView.
 */
package cn.com.norbelio.m.activity.operation;

import static cn.com.norbelio.m.activity.message.ContactsActivityTest.nextStarted;
import static cn.com.norbelio.m.activity.message.ContactsActivityTest.routeFromThisApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.helper.JumpActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The H5 pages reached by route (activity, coupon) and by push deep link load their page. */
@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    @Test
    public void activityRouteLoadsThePageAndAMissingUrlCloses() throws Exception {
        Application app = routed();
        // The page URL travels in urlPath, and show_return set to 1 is expected to make the back
        // control visible.
        ARouter.getInstance().build("/html5/activityInterface")
                .withString("urlPath", "http://m.franchise.example/act/spring.html").withString("show_return", "1").navigation();
        // ARouter only starts the activity, so the test builds it from the captured intent to run
        // its setup.
        Intent intent = nextStarted(app);
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        H5Activity page = start(H5Activity.class, intent);
        assertEquals("http://m.franchise.example/act/spring.html", loadedUrl(page));
        assertEquals(View.VISIBLE, page.findViewById(R.id.mTvBack).getVisibility());

        Thread.sleep(600); // the click interceptor lets one navigation through per 500 ms
        // This time urlPath is left out, and show_return is 0.
        ARouter.getInstance().build("/html5/activityInterface").withString("show_return", "0").navigation();
        H5Activity empty = start(H5Activity.class, nextStarted(app));
        // Without a URL the page shows an error toast and finishes instead of loading anything.
        assertEquals("数据错误，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void couponRouteAddsTheProjectToItsPage() {
        Application app = routed();
        ARouter.getInstance().build("/cn/com/jmw/m/activity/operation/H5CouponActivity")
                .withString("urlPath", "http://m.franchise.example/red/index.html")
                .withString("projectId", "101").withString("projectTitle", "蜀香阁火锅").navigation();
        H5CouponActivity page = start(H5CouponActivity.class, nextStarted(app));
        // projectId is appended to the page URL as a project_id query parameter, and projectTitle
        // becomes the title.
        assertEquals("http://m.franchise.example/red/index.html?project_id=101", loadedUrl(page));
        assertEquals("蜀香阁火锅", ((TextView) page.findViewById(R.id.mTvTitle)).getText().toString());
    }

    @Test
    public void pushDeepLinkOpensTheH5PageWithItsTitle() {
        Application app = routed();
        // Both values are encoded so the H5 URL's colon and slashes stay inside the h5_url
        // parameter; the test expects type 3 to lead to PushH5Activity.
        Uri link = Uri.parse("norbelio://jump?type=3&navigation_title=" + Uri.encode("春季加盟节")
                + "&h5_url=" + Uri.encode("http://m.franchise.example/act/spring.html"));
        // JumpActivity is built with the link itself, so the page it opens is read from the
        // application shadow rather than from nextStarted.
        Robolectric.buildActivity(JumpActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PushH5Activity.class.getName(), intent.getComponent().getClassName());
        PushH5Activity page = start(PushH5Activity.class, intent);
        assertEquals("http://m.franchise.example/act/spring.html", loadedUrl(page));
        assertEquals("春季加盟节", ((TextView) page.findViewById(R.id.mTvTitle)).getText().toString());
    }

    /**
     * The backend is obtained before the ARouter routing is set up, and the application is
     * returned for reading started intents.
     */
    private static Application routed() {
        AppHost.server();
        routeFromThisApp();
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the full create, start and resume setup on the activity the intent names, so its page
     * load happens before the caller checks it.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String loadedUrl(Activity page) {
        // getLastLoadedUrl reports the last URL handed to loadUrl, which is enough to check the
        // page without a real browser engine.
        return shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl();
    }
}

/*
 * Drives the 1831 evaluation screen through Robolectric for two brand ids. The first test points
 * the HTTP proxy port at AppHost.closedPort() so the first load fails with a toast and shows the
 * error layout. It then puts the port back, taps retry and checks the loaded title, share icon,
 * catalog and licence link. The second test opens an id whose load ends in a parameter-error
 * toast, and expects the empty layout with the share icon hidden. Both tests build the activity
 * through open, which passes the brand id as the "id" extra.
 */
package cn.com.norbelio.m.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The 1831 brand evaluation report, its share gate, its error retry and empty view. */
@RunWith(RobolectricTestRunner.class)
public class Evaluate1831ActivityTest {

    @Test
    public void networkErrorOffersRetryThenReportShowsSectionsAndLicence() throws Exception {
        AppHost.server();
        Application app = RuntimeEnvironment.getApplication();
        // Saved so the finally block can put back whatever proxy port the run started with.
        String port = System.getProperty("http.proxyPort");
        Evaluate1831Activity activity;
        // Only requests made while this property holds the closed port fail. The retry below runs
        // after the port is restored.
        System.setProperty("http.proxyPort", String.valueOf(AppHost.closedPort()));
        try {
            activity = open("101");
            AppHost.idleUntil(() -> "请求网络失败!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored inside finally so that a timeout in idleUntil cannot leave later requests
            // in this JVM aimed at the closed port.
            System.setProperty("http.proxyPort", port);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_evaluate_1831_error).getVisibility());

        // The retry runs with the original port, so the same id "101" now loads and the error
        // layout goes away.
        activity.findViewById(R.id.btn_evaluate_1831_error).performClick();
        TextView title = activity.findViewById(R.id.tv_evaluate_1831_title);
        AppHost.idleUntil(() -> "蜀香阁火锅".equals(title.getText().toString()));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_evaluate_1831_error).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_title_share_evaluate_1831).getVisibility());
        assertTrue(AppHost.visibleTexts(activity.findViewById(R.id.rv_evaluate_1831_vertical_catalog)).contains("企业基本信息审查"));

        // The licence opens in Evaluate1831PictureActivity with an imgUrl that carries the brand
        // id, hence the 101_license.png ending.
        activity.findViewById(R.id.ll_evaluate_1831_module_companyinfo_yyzz).performClick();
        Intent licence = shadowOf(app).getNextStartedActivity();
        assertEquals(Evaluate1831PictureActivity.class.getName(), licence.getComponent().getClassName());
        assertTrue(licence.getStringExtra("imgUrl").endsWith("101_license.png"));
    }

    @Test
    public void brandWithoutReportShowsEmptyView() {
        AppHost.server();
        Evaluate1831Activity activity = open("102");
        AppHost.idleUntil(() -> "获取数据失败：参数错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_evaluate_1831_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_title_share_evaluate_1831).getVisibility());
    }

    private static Evaluate1831Activity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Evaluate1831Activity.class).putExtra("id", id);
        return Robolectric.buildActivity(Evaluate1831Activity.class, intent).setup().get();
    }
}

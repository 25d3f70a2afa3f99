/*
 * Opens the certificate screen by project id through the open helper and checks what it shows. For
 * project 101 it waits for the brand line, then checks the star row, the company line and the
 * share icon. It opens the store picture viewer, which closes when tapped, and the report screen
 * for the same id. For project 102, which has no certificate, it expects a load-failure toast, no
 * share icon and no stars.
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

/** The 1831 credit certificate and its share gate. */
@RunWith(RobolectricTestRunner.class)
public class Certification1831ActivityTest {

    @Test
    public void certificateShowsCheckAndHeadquartersAndOpensStorePicturesAndReport() {
        AppHost.server();
        Application app = RuntimeEnvironment.getApplication();
        Certification1831Activity activity = open("101");
        TextView brand = activity.findViewById(R.id.tv_check_brand_certification_1831_act);
        // The brand line is filled from loaded data, so the test waits for it before reading the
        // rest.
        AppHost.idleUntil(() -> "审查品牌: 蜀香阁火锅".equals(brand.getText().toString()));
        // Star four shown and star five hidden means a rating of four stars.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_star4_certification_1831_act).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_star5_certification_1831_act).getVisibility());
        assertEquals("公司名称: 成都蜀香阁餐饮管理有限公司",
                ((TextView) activity.findViewById(R.id.tv_company_name_certification_1831_act)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_title_share_certification_1831_act).getVisibility());

        activity.findViewById(R.id.iv_thumb_zyd_certification_1831_act).performClick();
        Intent pictures = shadowOf(app).getNextStartedActivity();
        assertEquals(Certification1831PictureAct.class.getName(), pictures.getComponent().getClassName());
        // The viewer receives one image URL, the large form ending in _big.png.
        assertEquals(1, pictures.getStringArrayListExtra("imgUrls").size());
        assertTrue(pictures.getStringArrayListExtra("imgUrls").get(0).endsWith("_big.png"));
        // The viewer is built from the captured intent so it gets the same image list.
        Certification1831PictureAct viewer = Robolectric.buildActivity(Certification1831PictureAct.class, pictures).setup().get();
        viewer.findViewById(R.id.ll_certification_1831_picture_act).performClick();
        assertTrue(viewer.isFinishing());

        // The bottom bar opens the report screen for the project on show.
        activity.findViewById(R.id.rl_bottom_bar_certification_1831_act).performClick();
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(Evaluate1831Activity.class.getName(), report.getComponent().getClassName());
        assertEquals("101", report.getStringExtra("id"));
    }

    @Test
    public void brandWithoutCertificateSaysLoadFailedAndOffersNoShare() {
        AppHost.server();
        Certification1831Activity activity = open("102");
        AppHost.idleUntil(() -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_title_share_certification_1831_act).getVisibility());
        // Even the first star stays hidden when no certificate loads.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_star1_certification_1831_act).getVisibility());
    }

    private static Certification1831Activity open(String id) {
        // The project id travels in the id extra, which both tests rely on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Certification1831Activity.class).putExtra("id", id);
        return Robolectric.buildActivity(Certification1831Activity.class, intent).setup().get();
    }
}

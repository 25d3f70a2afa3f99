/*
 * Robolectric tests for the About screen. The first checks the version label, then taps the
 * agreement and privacy links and checks that each starts its page; each page is built from that
 * intent and its title is checked, and for the privacy page also the URL its WebView loaded. The
 * second calls AppHost.server(), taps the update button and waits for the update dialog to show
 * the newer version.
 */
package cn.com.norbelio.m.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;

import com.norbelio.commonality.net.UrlInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** About - version, agreement and privacy pages, update check. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsVersionAndOpensAgreementAndPrivacyPages() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // findViewById is called.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本号：1.0", ((TextView) about.findViewById(R.id.mTvVersionCode)).getText().toString());

        about.findViewById(R.id.btn_about_agreement).performClick();
        // getNextStartedActivity takes the queued intent off the shadow, so the privacy click
        // below reads its own intent and not this one.
        Intent agreement = shadowOf(about).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The target page is built from the captured intent, so the title checked is the one it
        // shows when launched the way About launches it.
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, agreement).setup().get();
        assertEquals("使用协议", ((TextView) page.findViewById(R.id.mTvTitle)).getText().toString());

        about.findViewById(R.id.mTvPrivacy).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), privacy.getComponent().getClassName());
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, privacy).setup().get();
        assertEquals("隐私政策", ((TextView) policy.findViewById(R.id.mTvTitle)).getText().toString());
        // The WebView shadow records the last URL it was asked to load, which must equal the
        // privacy constant from UrlInterface.
        assertEquals(UrlInterface.privaryPolicy, shadowOf((WebView) policy.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    @Test
    public void checkForUpdateShowsTheNewerVersion() {
        // Called before the screen is built, as every test here does before the screen talks to
        // the backend.
        AppHost.server();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        about.findViewById(R.id.btn_about_update).performClick();
        // The dialog can exist before its content is in place, so the wait also requires the
        // version TextView to be findable.
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_update_version) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("最新版本: V3.1.0", ((TextView) dialog.findViewById(R.id.tv_dialog_update_version)).getText().toString());
    }
}

/*
 * Robolectric test of the update flow in AboutActivity. The update check shows an offer dialog
 * with the newer version and its notes. Accepting it downloads the package to
 * /mnt/sdcard/app_update.apk. Because the download is not signed like this app, no installer is
 * started and a failure toast is shown. The finally block removes the file, and removes the sdcard
 * directory only if the test created it.
 */
package cn.com.norbelio.m.untils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.mine.AboutActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The update check offers the newer version, downloads it, and installs nothing not signed like this app. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @Test
    public void newerVersionIsOfferedButADownloadNotSignedLikeThisAppIsRefused() {
        AppHost.server();
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted up front, so no rationale dialog comes between the
        // update tap and the download.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File sdcard = new File("/mnt/sdcard");
        // Records whether the directory existed beforehand, so that cleanup deletes it only when
        // the test itself created it.
        boolean hadSdcard = sdcard.exists();
        File apk = new File(sdcard, "app_update.apk");
        try {
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            about.findViewById(R.id.btn_about_update).performClick();
            AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals("最新版本: V3.1.0", ((TextView) offer.findViewById(R.id.tv_dialog_update_version)).getText().toString());
            assertTrue(((TextView) offer.findViewById(R.id.tv_dialog_update_body)).getText().toString().startsWith("1.优化搜索体验"));

            offer.findViewById(R.id.btn_dialog_update_true).performClick();
            // Waits for any toast; the refusal is shown only after the download has finished.
            AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("安装包校验失败，请稍后再试", ShadowToast.getTextOfLatestToast());
            // The file exists, yet nothing was started. The package was downloaded and then
            // refused, not lost before the check.
            assertTrue(apk.exists());
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            // Runs even when an assertion fails, so no downloaded file is left for later tests.
            apk.delete();
            if (!hadSdcard) {
                sdcard.delete();
            }
        }
    }
}

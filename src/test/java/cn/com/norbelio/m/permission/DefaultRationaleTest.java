/*
 * Robolectric test of the storage permission request that the update download in AboutActivity
 * triggers. askForDownload opens the update offer and taps its update button. Because the package
 * manager reports that a rationale should be shown, the rationale dialog comes up first.
 * Cancelling it produces a denial toast. Continuing starts PermissionActivity. A denial that
 * arrives after the rationale flag is turned off brings up the settings dialog.
 */
package cn.com.norbelio.m.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.mine.AboutActivity;

import com.yanzhenjie.permission.PermissionActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The storage request of the update download (its caller) explains itself first; cancel
 * reports the denial, continue asks the system, and a lasting denial offers the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultRationaleTest {
    /**
     * Both storage permissions. Their order must match the grant results passed to
     * onRequestPermissionsResult.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void rationaleCancelDeniesContinueAsksAndLastingDenialOffersSettings() {
        AppHost.server();
        Application app = RuntimeEnvironment.getApplication();
        for (String permission : STORAGE) {
            // A rationale flag of true makes the request explain itself in a dialog before asking
            // the system.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        AlertDialog rationale = askForDownload(about);
        assertEquals("权限申请", ((TextView) rationale.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Advances the looper by 300 ms so that work posted after the dialog closes has run before
        // the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("权限被拒绝，无法使用该功能", ShadowToast.getTextOfLatestToast());

        askForDownload(about).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idleUntil(() -> true); // the dialog hands the tap on through the looper
        // The started request intent is kept so that PermissionActivity can be built from it
        // below.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), request.getComponent().getClassName());

        // The system answers "denied, don't ask again".
        for (String permission : STORAGE) {
            // A denial that comes with the rationale flag false is Android's "don't ask again"
            // case, which leads to the settings dialog.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        PermissionActivity system = Robolectric.buildActivity(PermissionActivity.class, request).setup().get();
        // Request code 1; both results are denied, in the same order as STORAGE.
        system.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("权限设置", ((TextView) settings.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(settings.isShowing());
    }

    /** Taps "check update", then the dialog's update button; returns the rationale dialog shown. */
    private static AlertDialog askForDownload(AboutActivity about) {
        // A second call follows the first almost at once, so a full second passes first so that
        // ButtonUtils does not drop the tap as a double click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // ButtonUtils takes a tap again
        about.findViewById(R.id.btn_about_update).performClick();
        // Waits for a shown dialog that has the update button. Otherwise the latest dialog could
        // still be the earlier rationale dialog.
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_update_true) != null
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_update_true).performClick();
        // After the update tap, the latest dialog is the rationale dialog that the storage request
        // shows.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}

/*
 * Robolectric tests of the profile edit screen, each logging in its own phone number so that
 * server state from one test does not affect another. The first test checks the shown profile
 * fields, then changes the gender and confirms the change in both shared preferences and the
 * server. It then ends the session from elsewhere and expects the next change to log the user out.
 * The second drives the avatar flow: popup, gallery chooser, crop screen and upload. The third
 * confirms the logout dialog and checks that both the person session and the IM login are cleared.
 */
package cn.com.norbelio.m.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;

import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.norbelio.commonality.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Edit profile - shown data, gender (and session expiry), avatar upload, logout. */
@RunWith(RobolectricTestRunner.class)
public class DataModifyActivityTest {

    /**
     * Application context used for preferences, permissions and the cache directory.
     */
    private Application mApp;

    @Before
    public void setUp() {
        // Called before each test so that the fake server is in place before any login or request.
        AppHost.server();
        mApp = RuntimeEnvironment.getApplication();
    }

    @Test
    public void showsProfileAndChangesGenderUntilTheSessionEnds() throws Exception {
        PersonSignIn.login("13577770021");
        DataModifyActivity activity = Robolectric.buildActivity(DataModifyActivity.class).setup().get();
        TextView gender = activity.findViewById(R.id.tv_modify_gender);
        assertEquals("13577770021", text(activity, R.id.tv_modify_username));
        // A new account's default nickname is 用户 followed by the last four digits of the phone
        // number, here 0021.
        assertEquals("用户0021", text(activity, R.id.tv_modify_name));
        assertEquals("未填写", text(activity, R.id.tv_modify_really_name));
        // The registration time is expected to be today's date in yyyy-MM-dd form, since the login
        // above creates the account.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(activity, R.id.tv_modify_regist_time));
        assertEquals("男", gender.getText().toString());

        // The gender request is asynchronous, so the label is polled rather than read right away.
        chooseGender(activity, R.id.tv_dialog_person_gender_female);
        AppHost.idleUntil(() -> "女".contentEquals(gender.getText()));
        // The stored gender code for 女 is "1", and the server's details for this session must
        // report the same value.
        assertEquals("1", OperatingSharedPreferences.getString(mApp, "person", "gender"));
        assertTrue(AppHost.get("http://person.franchise.example/APP/GetPersonDetails.php?" + PersonSignIn.session())
                .contains("\"gender\":\"1\""));

        // Logging in the same number elsewhere invalidates this device's session, so the next
        // gender change is rejected by the server.
        PersonSignIn.loginElsewhere("13577770021");
        chooseGender(activity, R.id.tv_dialog_person_gender_male);
        // On the rejected request the screen shows the expiry toast, clears the stored person id
        // to an empty string and finishes.
        AppHost.idleUntil(activity::isFinishing);
        assertEquals("您的登录状态已过期或在其他设备登录，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", OperatingSharedPreferences.getString(mApp, "person", "id"));
    }

    @Test
    public void avatarPickedFromGalleryIsCroppedAndUploaded() throws Exception {
        PersonSignIn.login("13577770022");
        // Camera and storage permissions are granted up front, so tapping the photo option goes
        // straight to the chooser without a runtime prompt.
        shadowOf(mApp).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DataModifyActivity activity = Robolectric.buildActivity(DataModifyActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.rl_modify_headphoto).performClick();
        // The avatar options appear in a popup window, reached through the application shadow
        // rather than the activity's views.
        shadowOf(mApp).getLatestPopupWindow().getContentView().findViewById(R.id.btn_photo).performClick();
        // Runs the work posted by the click, so the chooser intent has been started before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());

        // A real 600×400 PNG is written to the cache directory so the crop screen has a decodable
        // image to load.
        File picture = new File(mApp.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file URI as the chooser's result, which makes the profile screen start the
        // crop screen next.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // The crop screen is built from the very intent the profile screen sent, and its confirm
        // result is handed back to the profile screen as the crop result.
        SelectHeadphotoActivity cropper = Robolectric.buildActivity(SelectHeadphotoActivity.class, crop.intent).setup().get();
        cropper.findViewById(R.id.mTvConfirm).performClick();
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        // The upload runs asynchronously; the success toast marks that it has finished.
        AppHost.idleUntil(() -> "上传头像成功!".equals(ShadowToast.getTextOfLatestToast()));
        String logo = OperatingSharedPreferences.getString(mApp, "person", "logo");
        // The logo URL is passed as the failure message so that an unexpected value shows up in
        // the report.
        assertTrue(logo, logo.contains("/avatar/"));
        // The uploaded URL must be stored under both preference files, person logo and headerUrl,
        // with the same value.
        assertEquals(logo, SPUtils.getString(mApp, "person", "headerUrl"));
    }

    @Test
    public void logoutClearsSessionAndIm() {
        PersonSignIn.login("13577770023");
        // Logs the IM SDK in with the account and token stored by the person login, so logout has
        // an IM session to end.
        NimStore.login(new LoginInfo(SPUtils.getString(mApp, "SpNeteaseImFile", "NeteaseImUserAccound"),
                SPUtils.getString(mApp, "SpNeteaseImFile", "NeteaseImToken")));
        DataModifyActivity activity = Robolectric.buildActivity(DataModifyActivity.class).setup().get();

        PersonSignIn.click(activity.findViewById(R.id.btn_data_modify_unsign));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog's positive button before the results are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals("", OperatingSharedPreferences.getString(mApp, "person", "id"));
        assertEquals("", SPUtils.getString(mApp, "SpNeteaseImFile", "NeteaseImToken"));
        // After logout the IM SDK reports no account and the stored IM token is empty.
        assertNull(NimStore.account());
    }

    /**
     * Opens the gender dialog from its row, then taps the given option inside the newest dialog.
     */
    private static void chooseGender(DataModifyActivity activity, int option) {
        activity.findViewById(R.id.rl_modify_gender).performClick();
        PersonSignIn.click(ShadowDialog.getLatestDialog().findViewById(option));
    }

    /**
     * Reads a TextView's text on the profile screen as a String.
     */
    private static String text(DataModifyActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

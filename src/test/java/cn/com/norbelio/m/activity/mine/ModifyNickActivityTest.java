/*
 * Checks the nickname editor opened from the profile screen for a result. The editor is built from
 * the intent the profile sent and is prefilled with the current nickname. Clearing the field and
 * submitting is refused. Typed text is filtered as it is set: cut to ten characters, with anything
 * other than CJK, letters or digits removed. The filtered name is saved to preferences and the
 * server. Handing the OK result back to the profile makes it show the new name.
 */
package cn.com.norbelio.m.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Edit the nickname from the profile screen; typing is filtered, empty is refused. */
@RunWith(RobolectricTestRunner.class)
public class ModifyNickActivityTest {

    @Test
    public void filteredNicknameIsSavedAndShownOnTheProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PersonSignIn.login("13577770031");
        DataModifyActivity profile = Robolectric.buildActivity(DataModifyActivity.class).setup().get();
        profile.findViewById(R.id.rl_modify_name).performClick();
        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        // The profile starts the editor for a result with MODIFY_NICK_REQUESTCODE, and the editor
        // is built from that same intent.
        assertEquals(DataModifyActivity.MODIFY_NICK_REQUESTCODE, started.requestCode);
        ModifyNickActivity nick = Robolectric.buildActivity(ModifyNickActivity.class, started.intent).setup().get();
        EditText edit = nick.findViewById(R.id.et_modify_nick);
        // The editor starts with the current nickname, which for this new account is 用户 plus the
        // last four digits of the phone number.
        assertEquals("用户0031", edit.getText().toString());

        // The clear button empties the field, so the following submit has nothing to send.
        nick.findViewById(R.id.iv_clear_modify_nick).performClick();
        PersonSignIn.click(nick.findViewById(R.id.tv_right_custom));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        edit.setText("一二三四五六七八九十百千");
        // Twelve characters are cut to the first ten as they are set, leaving 一 through 十.
        assertEquals("一二三四五六七八九十", edit.getText().toString());
        edit.setText("小 明!");
        // The space and the exclamation mark are removed, and a toast states the allowed
        // characters.
        assertEquals("小明", edit.getText().toString());
        assertEquals("昵称限制输入1-10个汉字、字母或数字", ShadowToast.getTextOfLatestToast());
        PersonSignIn.click(nick.findViewById(R.id.tv_right_custom));
        AppHost.idleUntil(nick::isFinishing);
        // On a successful save the editor finishes with RESULT_OK, the stored nickname is updated,
        // and the server reports the same name.
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        assertEquals("小明", OperatingSharedPreferences.getString(app, "person", "nickName"));
        assertTrue(AppHost.get("http://person.franchise.example/APP/GetPersonDetails.php?" + PersonSignIn.session())
                .contains("\"nickname\":\"小明\""));

        // Delivering the OK result to the profile, with no data intent, makes it refresh the
        // nickname label from what was saved.
        shadowOf(profile).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals("小明", ((TextView) profile.findViewById(R.id.tv_modify_name)).getText().toString());
    }
}

/*
 * Checks the real-name editor. Empty input, a single character, Latin letters and seven characters
 * are each refused with a toast. A two-character name with surrounding spaces is trimmed, saved to
 * preferences and the server, and closes the screen.
 */
package cn.com.norbelio.m.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Edit the real name; only 2-6 CJK characters are sent. */
@RunWith(RobolectricTestRunner.class)
public class ModifyNameActivityTest {

    @Test
    public void onlyTwoToSixChineseCharactersAreSaved() throws Exception {
        PersonSignIn.login("13577770032");
        ModifyNameActivity name = Robolectric.buildActivity(ModifyNameActivity.class).setup().get();
        EditText edit = name.findViewById(R.id.et_modify_name);
        View submit = name.findViewById(R.id.tv_right_custom);

        PersonSignIn.click(submit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // The inputs are one CJK character, Latin letters, and seven CJK characters; each breaks
        // the 2–6 CJK rule.
        for (String bad : new String[]{"王", "Tom", "王小明李四张三"}) {
            edit.setText(bad);
            // Clearing toasts before each click ensures the toast checked next comes from that
            // click; the bad input is the failure message.
            ShadowToast.reset();
            PersonSignIn.click(submit);
            assertEquals(bad, "姓名限制输入2-6个汉字", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(name.isFinishing());

        // The surrounding spaces are trimmed, so "李四" is what gets stored and sent.
        edit.setText(" 李四 ");
        PersonSignIn.click(submit);
        AppHost.idleUntil(name::isFinishing);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", OperatingSharedPreferences.getString(RuntimeEnvironment.getApplication(), "person", "realName"));
        assertTrue(AppHost.get("http://person.franchise.example/APP/GetPersonDetails.php?" + PersonSignIn.session())
                .contains("\"realname\":\"李四\""));
    }
}

/*
 * Exercises the sign-up form, its SMS code and the checks it runs before sending. The fill helper
 * sets the four text fields, and click reopens ButterKnife's debounce flag, taps, and runs the
 * main looper so each tap is handled before the next check. The first test requests a code, is
 * stopped once for lacking an amount, picks one from the dialog and signs up. It then has a second
 * sign-up with the same phone refused. The second test feeds missing or short input and expects a
 * toast with no code sent.
 */
package cn.com.norbelio.m.activity.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubs.server.BackendServer;

/** The "品牌随心" sign-up form, its SMS code and its checks. */
@RunWith(RobolectricTestRunner.class)
public class WhimsicalityActivityTest {

    /**
     * Both sign-ups use this one number, which is what makes the second one a repeat.
     */
    private static final String PHONE = "13900009901";

    @Test
    public void signUpWithSmsCodeAndAmountThenSecondSignUpIsRefused() {
        BackendServer server = AppHost.server();
        WhimsicalityActivity activity = Robolectric.buildActivity(WhimsicalityActivity.class).setup().get();

        // The phone has to be filled before asking for a code, since an empty phone is turned
        // back.
        fill(activity, "王小明", "成都", "餐饮", PHONE);
        click(activity.findViewById(R.id.mTvGetCode));
        AppHost.idleUntil(() -> "获取短信验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.mEditVerifyCode)).setText(server.lastCode(PHONE));
        click(activity.findViewById(R.id.mImgOkApply));
        // Everything but the amount is filled, so the submit stops at the amount check.
        assertEquals("请选择投资金额", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.mRelaMoney));
        ListView amounts = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_money_select);
        // Position 2 is the third entry in the dialog's list; picking it sets the amount text to
        // 10-20万.
        amounts.performItemClick(null, 2, 2);
        assertEquals("10-20万", ((TextView) activity.findViewById(R.id.mTvRealMoney)).getText().toString());
        ((RadioButton) activity.findViewById(R.id.mRadioGirl)).setChecked(true);
        click(activity.findViewById(R.id.mImgOkApply));
        // A successful sign-up closes the form, and the toast confirms it.
        AppHost.idleUntil(activity::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());

        WhimsicalityActivity again = Robolectric.buildActivity(WhimsicalityActivity.class).setup().get();
        fill(again, "王小明", "成都", "餐饮", PHONE);
        ((EditText) again.findViewById(R.id.mEditVerifyCode)).setText("000000");
        click(again.findViewById(R.id.mRelaMoney));
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_money_select)).performItemClick(null, 0, 0);
        click(again.findViewById(R.id.mImgOkApply));
        // The refusal comes from the backend, so the test waits for its toast instead of reading
        // it at once.
        AppHost.idleUntil(() -> "您已经报名，不需重复报名".equals(ShadowToast.getTextOfLatestToast()));
        // A refused sign-up leaves the form open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void formChecksStopBeforeAnyRequest() {
        BackendServer server = AppHost.server();
        WhimsicalityActivity activity = Robolectric.buildActivity(WhimsicalityActivity.class).setup().get();
        TextView getCode = activity.findViewById(R.id.mTvGetCode);

        // With nothing typed, asking for a code stops at the phone check.
        click(getCode);
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        // The phone has ten digits, one fewer than PHONE's eleven, and the name is empty.
        fill(activity, "", "成都", "餐饮", "1390000990");
        click(getCode);
        // The get-code button stays enabled, and the backend holds no code for that number, so no
        // request went out.
        assertTrue(getCode.isEnabled());
        assertNull(server.lastCode("1390000990"));

        // With the name empty, submit stops at the name check before anything else.
        click(activity.findViewById(R.id.mImgOkApply));
        assertEquals("请填写您真实姓名", ShadowToast.getTextOfLatestToast());
        // The checks run in order: name, then city, then SMS code, so each fill fixes only the
        // field the previous toast named.
        fill(activity, "王小明", "", "餐饮", "1390000990");
        click(activity.findViewById(R.id.mImgOkApply));
        assertEquals("请填写您的城市", ShadowToast.getTextOfLatestToast());
        // Every field but the code is filled, which leaves only the code check to fail.
        fill(activity, "王小明", "成都", "餐饮", "1390000990");
        click(activity.findViewById(R.id.mImgOkApply));
        assertEquals("请填写您的短信验证码", ShadowToast.getTextOfLatestToast());
    }

    /**
     * ButterKnife's listeners let one click through per turn of the main loop (a static flag the
     * loop sets again); a test that ended right after a click leaves it shut, so it is opened here.
     */
    private static void click(View view) {
        try {
            // The flag is a private static field, so it is reached by reflection and set on the
            // class, with no instance.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing field turns into a test failure that carries the cause.
            throw new AssertionError(e);
        }
        view.performClick();
        // Running the main looper delivers whatever the tap posted before the caller checks the
        // result.
        ShadowLooper.idleMainLooper();
    }

    /**
     * All four fields are always set, so passing an empty string empties a field that an earlier
     * call filled.
     */
    private static void fill(WhimsicalityActivity activity, String name, String city, String industry, String phone) {
        ((EditText) activity.findViewById(R.id.mEditRealName)).setText(name);
        ((EditText) activity.findViewById(R.id.mEditRealAddress)).setText(city);
        ((EditText) activity.findViewById(R.id.mEditRealIndustry)).setText(industry);
        ((EditText) activity.findViewById(R.id.mEditRealPhone)).setText(phone);
    }
}

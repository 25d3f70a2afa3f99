/*
 * Robolectric tests for the company settle-in form. setUp calls AppHost.server() and builds a
 * fresh CompanyEntryAct. fill and type write straight into the form's EditTexts, and submit taps
 * the submit button after idling past its one-second repeat guard. The first test requests an SMS
 * code, reads it back from the server, submits, and expects a success dialog, a stored person
 * session and the screen closing. The second walks through an invalid name, an invalid phone, a
 * wrong code and a company-login state, each refused with its own toast.
 */
package cn.com.norbelio.m.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Company settle-in application (SMS code, form checks, company-login gate). */
@RunWith(RobolectricTestRunner.class)
public class CompanyEntryActTest {

    private Application mApp;
    private CompanyEntryAct mActivity;

    @Before
    public void setUp() {
        AppHost.server();
        mApp = RuntimeEnvironment.getApplication();
        ButtonUtils.isFastDoubleClick(0);
        mActivity = Robolectric.buildActivity(CompanyEntryAct.class).setup().get();
    }

    @Test
    public void applicationWithSmsCodeLogsThePersonInAndShowsSuccess() {
        String phone = "13912340042";
        fill("蜀香阁", "蜀香阁餐饮有限公司", "张三", "成都", phone);
        mActivity.findViewById(R.id.countdown_timer_btn_company_entry_act).performClick();
        // The code is issued asynchronously, so the test waits until the server holds a code for
        // this phone and then types that exact code.
        AppHost.idleUntil(() -> AppHost.server().lastCode(phone) != null);
        type(R.id.edt_msg_code_company_entry_act, AppHost.server().lastCode(phone));

        mActivity.findViewById(R.id.btn_company_entry_act).performClick();
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_company_entry_success) != null);
        // A successful application also signs the person in: the phone and a non-empty
        // validatecode are saved under the person preferences.
        assertEquals(phone, OperatingSharedPreferences.getString(mApp, "person", "realTelephone"));
        assertFalse(OperatingSharedPreferences.getString(mApp, "person", "validatecode").isEmpty());

        Dialog success = ShadowDialog.getLatestDialog();
        success.findViewById(R.id.btn_dialog_company_entry_success).performClick();
        // Tapping the dialog's button closes the screen, which the isFinishing wait confirms.
        AppHost.idleUntil(mActivity::isFinishing);
    }

    @Test
    public void formChecksWrongCodeAndCompanyLoginAreRefused() {
        // The toast is asserted without waiting, so a Latin name is refused on the click itself by
        // the 1-6 Chinese characters rule.
        fill("蜀香阁", "蜀香阁餐饮有限公司", "Tom", "成都", "13912340142");
        submit();
        assertEquals("姓名限制输入1-6个汉字", ShadowToast.getTextOfLatestToast());

        // Five digits is not accepted as a mobile number, again without any wait.
        fill("蜀香阁", "蜀香阁餐饮有限公司", "张三", "成都", "12345");
        submit();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        fill("蜀香阁", "蜀香阁餐饮有限公司", "张三", "成都", "13912340142");
        // With every field valid, the wrong code is refused; the refusal clears the code field and
        // leaves no person id stored.
        type(R.id.edt_msg_code_company_entry_act, "000000");
        submit();
        AppHost.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((EditText) mActivity.findViewById(R.id.edt_msg_code_company_entry_act)).getText().toString().isEmpty());
        assertTrue(OperatingSharedPreferences.getString(mApp, "person", "id").isEmpty());

        // The code field is empty here, yet the toast is about the company login, so this refusal
        // does not depend on a code being entered.
        OperatingSharedPreferences.setString(mApp, "company", "cp_logintime", "1");
        submit();
        assertEquals("退出企业登录状态方可留言咨询", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Overwrites all five fields on each call, so a later fill replaces the earlier values; the
     * SMS code field is left untouched.
     */
    private void fill(String brand, String company, String name, String city, String phone) {
        type(R.id.edt_brand_name_company_entry_act, brand);
        type(R.id.edt_company_name_company_entry_act, company);
        type(R.id.edt_user_name_company_entry_act, name);
        type(R.id.edt_city_company_entry_act, city);
        type(R.id.edt_phone_company_entry_act, phone);
    }

    private void type(int id, String text) {
        ((EditText) mActivity.findViewById(id)).setText(text);
    }

    private void submit() {
        // the submit button drops a second tap within a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        mActivity.findViewById(R.id.btn_company_entry_act).performClick();
    }
}

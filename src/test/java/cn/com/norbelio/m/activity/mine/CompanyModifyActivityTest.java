/*
 * Robolectric tests for the company password change. setUp logs the seeded company in. change
 * builds a new CompanyModifyActivity, fills the old, new and confirm fields, taps confirm after
 * idling past the repeat guard, and leaves the screen in mActivity. The first test changes the
 * password, logs in with the new one and changes it back, so the seeded password stays valid for
 * other tests. The second shows a digits-only password, a mismatch and a 21-character password
 * each refused.
 */
package cn.com.norbelio.m.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.ButtonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Company password change and its checks. */
@RunWith(RobolectricTestRunner.class)
public class CompanyModifyActivityTest {

    /**
     * Set by each change call to the screen it just built, so waits and checks refer to the latest
     * attempt.
     */
    private CompanyModifyActivity mActivity;

    @Before
    public void setUp() {
        AppHost.server();
        ButtonUtils.isFastDoubleClick(0);
        CompanyLoginActTest.loginCompany();
    }

    @Test
    public void changedPasswordIsTheOneTheServerThenHolds() {
        change("abc123456", "HaiTang2025", "HaiTang2025");
        AppHost.idleUntil(mActivity::isFinishing);
        assertEquals("修改密码成功!", ShadowToast.getTextOfLatestToast());
        CompanyLoginActTest.loginCompany("HaiTang2025"); // sent as typed, the change was sent lowercased

        // the new password is now the old one: change it back
        change("HaiTang2025", "abc123456", "abc123456");
        AppHost.idleUntil(mActivity::isFinishing);
        assertEquals("修改密码成功!", ShadowToast.getTextOfLatestToast());
        CompanyLoginActTest.assertNoPasswordInAnyUrl();
    }

    @Test
    public void digitsOnlyMismatchAndOverlongPasswordsAreRefused() {
        // Six digits meets the length but not the letters-and-digits rule, and the toast is read
        // without waiting.
        change("abc123456", "123456", "123456");
        assertEquals("密码必须是长度为6-20，字母与数字的组合", ShadowToast.getTextOfLatestToast());

        // The confirm field differs from the new password only in its last digit.
        change("abc123456", "abc12345", "abc12346");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());

        // This password is 21 characters, one over the limit of 20. Its toast is awaited rather
        // than read at once, and the screen must stay open.
        change("abc123456", "abcdefghij12345678901", "abcdefghij12345678901");
        AppHost.idleUntil(() -> "格式错误，密码必须是长度为6-20，字母与数字的组合".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(mActivity.isFinishing());
    }

    private void change(String old, String password, String confirm) {
        mActivity = Robolectric.buildActivity(CompanyModifyActivity.class).setup().get();
        ((EditText) mActivity.findViewById(R.id.edt_old_psd_company_modify_act)).setText(old);
        ((EditText) mActivity.findViewById(R.id.edt_new_psd_company_modify_act)).setText(password);
        ((EditText) mActivity.findViewById(R.id.edt_confirm_psd_company_modify_act)).setText(confirm);
        // the confirm button drops a second tap within a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        mActivity.findViewById(R.id.flayout_confirm_btn_company_modify_act).performClick();
    }
}

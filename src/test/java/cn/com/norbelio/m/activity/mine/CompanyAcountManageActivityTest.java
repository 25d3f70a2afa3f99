/*
 * Robolectric test that logs the seeded company in and opens the account screen for company 501.
 * Once the brand name has loaded, it checks each field: title, payment status, certification,
 * message count, investment range, store counts and contacts. The payment status and count are
 * compared with what login stored in the company preferences, not with fixed text.
 */
package cn.com.norbelio.m.activity.mine;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The company's account information. */
@RunWith(RobolectricTestRunner.class)
public class CompanyAcountManageActivityTest {

    @Test
    public void showsBrandCertificationInvestmentStoresAndContacts() {
        AppHost.server();
        Application app = RuntimeEnvironment.getApplication();
        CompanyLoginActTest.loginCompany();

        CompanyAcountManageActivity activity = Robolectric.buildActivity(CompanyAcountManageActivity.class,
                new Intent(app, CompanyAcountManageActivity.class).putExtra("companyId", "501")).setup().get();
        // The fields fill in after the server replies, so the brand name view is polled before any
        // assertion.
        AppHost.idleUntil(() -> "蜀香阁火锅".contentEquals(((TextView) activity.findViewById(R.id.tv_acount_manage_ppmc)).getText()));

        assertEquals("蜀香阁火锅", text(activity, R.id.tv_acount_manage_title));
        // The payment status is shown as the stored pay_status value wrapped in parentheses.
        assertEquals("(" + OperatingSharedPreferences.getString(app, "company", "pay_status") + ")", text(activity, R.id.tv_acount_manage_paystate));
        assertEquals("已通过1831认证", text(activity, R.id.tv_acount_manage_1831));
        assertEquals(OperatingSharedPreferences.getString(app, "company", "count"), text(activity, R.id.tv_acount_manage_leaveword_num));
        assertEquals("20-50万", text(activity, R.id.tv_acount_manage_tzje));
        assertEquals("12家直营店 | 326家加盟店", text(activity, R.id.tv_acount_manage_dpsl));
        assertEquals("陈经理", text(activity, R.id.tv_acount_manage_lxr));
        assertEquals("13900000000", text(activity, R.id.tv_acount_manage_sjhm));
        assertEquals("hq@shuxiangge.example", text(activity, R.id.tv_acount_manage_dzyx));
    }

    /**
     * Reads a TextView's text as a String; it throws NullPointerException if the id is absent and
     * ClassCastException if the view is not a TextView.
     */
    private static String text(CompanyAcountManageActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

/*
 * Robolectric test of the company lead statistics screen, run against the fake server that AppHost
 * provides. The test first leaves a lead through the server's HTTP endpoints and only then logs
 * the company in, so the day count that login stores in shared preferences already includes that
 * lead. It then opens the screen and checks the shown totals, today's split between replied and
 * unanswered, and the unanswered bar's width against those stored values.
 */
package cn.com.norbelio.m.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.AppTools;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

/** The company's lead statistics (totals, today, and today's unanswered bar scaled by screen width). */
@RunWith(RobolectricTestRunner.class)
public class CompanyStatisticsActivityTest {

    /**
     * Application context from Robolectric, used for every shared-preference read in the test.
     */
    private Application mApp;

    @Before
    public void setUp() {
        // Called for its effect before any request is made; the same call is later used to read
        // the SMS code the server sent.
        AppHost.server();
        mApp = RuntimeEnvironment.getApplication();
    }

    @Test
    public void showsTotalsAndTodaysLeadsWithScaledBar() throws Exception {
        // The lead must exist before the company logs in, otherwise the stored day count would not
        // include it.
        leaveLeadToday("13912340047");
        CompanyLoginActTest.loginCompany();
        String today = OperatingSharedPreferences.getString(mApp, "company", "day_count");
        // The check is for at least one rather than exactly one, because the count is whatever the
        // server holds for today.
        assertTrue(Integer.parseInt(today) >= 1);

        CompanyStatisticsActivity activity = Robolectric.buildActivity(CompanyStatisticsActivity.class,
                new Intent(mApp, CompanyStatisticsActivity.class).putExtra("companyId", "501")).setup().get();
        TextView all = activity.findViewById(R.id.tv_company_statistics_allnum);
        // The screen loads its data asynchronously, so the test polls until the total view matches
        // the stored count before reading the other views.
        AppHost.idleUntil(() -> OperatingSharedPreferences.getString(mApp, "company", "count").contentEquals(all.getText()));

        assertEquals("今日收到留言" + today + "条", text(activity, R.id.tv_company_statistics_todaynum));
        assertEquals(today + "条", text(activity, R.id.tv_company_statistics_received));
        int replied = Integer.parseInt(text(activity, R.id.tv_company_statistics_replies).replace("条", ""));
        int unanswered = Integer.parseInt(text(activity, R.id.tv_company_statistics_unanswered).replace("条", ""));
        // Replied and unanswered leads together must add up to today's total.
        assertEquals(Integer.parseInt(today), replied + unanswered);
        // Expected width is screen width × 0.4861111111111111 × unanswered ÷ today, computed in
        // double and truncated. For example, a width of 480, today 2 and unanswered 1 gives
        // 233.33… × 1 ÷ 2 = 116.66…, so 116.
        assertEquals((int) (AppTools.getScreenWidth(activity) * 0.4861111111111111 * unanswered / Integer.parseInt(today)),
                activity.findViewById(R.id.iv_company_statistics_unanswered).getLayoutParams().width);
    }

    /** A visitor leaves a lead for the company's project 101 today (the leave-message call, with its SMS code). */
    private static void leaveLeadToday(String phone) throws Exception {
        // Asking for a code first puts one in the server's outbox, which lastCode reads on the
        // next line.
        AppHost.get("http://person.franchise.example/sendAuthCode.php?phone=" + phone);
        // The name and content are Chinese, so they are URL-encoded as UTF-8 before being put into
        // the query.
        AppHost.get("http://person.franchise.example/leaveMessageUnlogin.php?target_id=101&telphone=" + phone
                + "&code=" + AppHost.server().lastCode(phone) + "&realname=" + URLEncoder.encode("王五", "UTF-8")
                + "&content=" + URLEncoder.encode("想加盟", "UTF-8"));
    }

    /**
     * Reads a TextView's current text as a String.
     */
    private static String text(CompanyStatisticsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

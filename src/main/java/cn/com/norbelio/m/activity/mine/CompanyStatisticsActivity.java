/*
 * Shows a company's message statistics: onCreate shows a loading dialog, reads companyId from the
 * intent, finds the views and issues one HTTP GET signed with the company login time and validate
 * code kept in preferences. The xUtils callback turns the response into message 100 (data ready),
 * 200 (login expired, code -1) or 400 (any failure) and posts it to MyHandler. Each handled
 * message dismisses the dialog, then fills the statistics views, clears the company sign-in and
 * finishes, or shows the error panel. companyStatisticsData is the state shared between the
 * callback and setCompanyStatisticsDatas. The error panel's button shows the dialog again and
 * repeats the same request.
 */
package cn.com.norbelio.m.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.AppTools;
import cn.com.norbelio.m.untils.ClearSignIn;
import cn.com.norbelio.m.untils.JmwApi;
import cn.com.norbelio.m.untils.JsonToObjectUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.CompanyStatisticsBean;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CompanyStatisticsActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and handed to ImmersionBar as the status-bar
     * placeholder, so it must be bound before the bar is initialised.
     */
    @BindView(R.id.mViewStatus)
    View mViewStatus;

    private LoadingDialogProxy loadingDialogProxy;

    private String companyId;
    private LinearLayout llCompanyStatistics;
    private TextView tvAllNums;
    private TextView tvMonthMums;
    private TextView tvTodayNums;
    private ImageView ivTodayReceived;
    private TextView tvTodayReceived;
    private ImageView ivTodayReplies;
    private TextView tvTodayReplies;
    private ImageView ivTodayUnanswered;
    private TextView tvTodayUnanswered;
    /**
     * Set only by onSuccess, and a non-null value is what leads to message 100.
     * setCompanyStatisticsDatas reads it without a null check, relying on that order.
     */
    private CompanyStatisticsBean.CompanyStatisticsData companyStatisticsData;
    private LinearLayout llError;
    private Button btnError;
    /**
     * The handler keeps only a weak reference to this activity, so a message delivered after the
     * activity has been collected is dropped rather than touching dead views.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_statistics);
        // Must run before ImmersionBar below, which reads mViewStatus. Without it statusBarView
        // would receive null.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarView(mViewStatus)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        loadingDialogProxy = new LoadingDialogProxy(this);
        // Shown before the request starts. Every handled message (100, 200, 400) dismisses it
        // again.
        loadingDialogProxy.showProgressDialog();

        Intent intent = getIntent();
        // Whatever this extra holds, including null, is sent unchanged as the user_id query
        // parameter, both here and on every retry.
        companyId = intent.getStringExtra("companyId");

        findViewById(R.id.iv_title_white_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        TextView textView = findViewById(R.id.tv_title_white_custom);
        textView.setText("数据统计");

        llCompanyStatistics = findViewById(R.id.ll_company_statistics);
        tvAllNums = findViewById(R.id.tv_company_statistics_allnum);
        tvMonthMums = findViewById(R.id.tv_company_statistics_monthnum);

        tvTodayNums = findViewById(R.id.tv_company_statistics_todaynum);
        ivTodayReceived = findViewById(R.id.iv_company_statistics_received);
        tvTodayReceived = findViewById(R.id.tv_company_statistics_received);
        ivTodayReplies = findViewById(R.id.iv_company_statistics_replies);
        tvTodayReplies = findViewById(R.id.tv_company_statistics_replies);
        ivTodayUnanswered = findViewById(R.id.iv_company_statistics_unanswered);
        tvTodayUnanswered = findViewById(R.id.tv_company_statistics_unanswered);

        llError = findViewById(R.id.ll_company_statistics_error);
        btnError = findViewById(R.id.btn_company_statistics_error);

        // Called last so that every view the handler will write to has already been looked up.
        getCompanyStatisticsDatas(companyId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    /**
     * Builds a GET to the statistics endpoint with user_id, login_type "2" and the login_time and
     * validate_code strings stored under the "company" preferences file. It uses a 9-second
     * connect timeout, a cache age of 0 and no retries, so a single failed attempt goes straight
     * to message 400.
     */
    private void getCompanyStatisticsDatas(String companyId) {
        String url = JmwApi.JMW_MINE_COMPANY_STATISTICS;
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("user_id", companyId);
        params.addQueryStringParameter("login_type", "2");
        String cpLogintime = OperatingSharedPreferences.getString(this, "company", "cp_logintime");
        params.addQueryStringParameter("login_time", cpLogintime);
        String cpValidateCode = OperatingSharedPreferences.getString(this, "company", "cp_validatecode");
        params.addQueryStringParameter("validate_code", cpValidateCode);
        L.i(params.toString());
        params.setConnectTimeout(9 * 1000);
        params.setCacheMaxAge(0);
        params.setMaxRetryCount(0);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(result);
                CompanyStatisticsBean companyStatisticsBean = JsonToObjectUtils.jsonRequestToCompanyStatistics(result);
                // Outcome mapping: an unparsed body gives 400; code 1 with data gives 100; code 1
                // with null data gives 400; code -1 gives 200; any other code gives 400.
                if (companyStatisticsBean != null) {
                    int code = companyStatisticsBean.getCode();
                    if (1 == code) {
                        companyStatisticsData = companyStatisticsBean.getData();
                        if (companyStatisticsData != null) {
                            mHandler.sendEmptyMessage(100);
                        } else {
                            mHandler.sendEmptyMessage(400);
                        }
                    } else if (-1 == code) {
                        mHandler.sendEmptyMessage(200);
                    } else {
                        mHandler.sendEmptyMessage(400);
                    }
                } else {
                    mHandler.sendEmptyMessage(400);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or parse errors land on the same error panel as a bad response code,
                // where the retry button is offered.
                mHandler.sendEmptyMessage(400);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Static so that it holds no implicit reference to the activity; it reaches the activity only
     * through the weak reference below.
     */
    private static class MyHandler extends Handler {
        WeakReference<CompanyStatisticsActivity> mActivity;

        MyHandler(CompanyStatisticsActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A null result means the activity is gone, and the message is ignored without any UI
            // work.
            CompanyStatisticsActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 100:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        activity.setCompanyStatisticsDatas();
                        break;
                    case 200:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.ToastLongCenter(activity, "您的登录状态已过期或在其他设备登录，请重新登录");
                        // For an expired or displaced login, the stored company sign-in data is
                        // cleared and the screen closes, after the toast has been queued.
                        ClearSignIn.clearCompanyData(activity);
                        activity.finish();
                        break;
                    case 400:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        activity.setCompanyStatisticsError();
                        break;
                }
            }
        }
    }

    /**
     * Shows the content panel and hides the error panel. The total and month counts are set only
     * when non-null, otherwise the layout's default text stays.
     */
    private void setCompanyStatisticsDatas() {
        llCompanyStatistics.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);

        int screenWidth = AppTools.getScreenWidth(this);
        //总留言数
        if (companyStatisticsData.getAll_count() != null) {
            tvAllNums.setText(companyStatisticsData.getAll_count());
        }
        //本月留言数
        if (companyStatisticsData.getMonth_count() != null) {
            tvMonthMums.setText(companyStatisticsData.getMonth_count());
        }
        //今日收到的留言数
        String todayNums = companyStatisticsData.getDay_count();
        // A null or "0" day count writes zero texts and keeps the default received image. Any
        // other string, even a non-numeric one, is shown as is and switches to the received
        // drawable.
        if (todayNums != null && !"0".equals(todayNums)) {
            tvTodayNums.setText(MessageFormat.format("今日收到留言{0}条", todayNums));
            tvTodayReceived.setText(MessageFormat.format("{0}条", todayNums));
            ivTodayReceived.setImageDrawable(getResources().getDrawable(R.drawable.bg_company_statistics_today_received));
        } else {
            tvTodayNums.setText("今日收到留言0条");
            tvTodayReceived.setText("0条");
        }
        //今日回复的数量
        String replies = companyStatisticsData.getReply_data();
        if (replies != null) {
            tvTodayReplies.setText(MessageFormat.format("{0}条", replies));
            try {
                // A null or non-numeric day count makes parseInt throw. The catch below then skips
                // the bar sizing, but the reply text has already been set.
                int todayNumsI = Integer.parseInt(todayNums);
                // The day count is checked for zero, so no division happens when nothing was
                // received today and the ratio is left at 0.
                double divisor = todayNumsI == 0 ? 0 : (double) Integer.parseInt(replies) / todayNumsI;
                // Above the threshold, the bar width becomes screenWidth × 0.4861… × ratio. For
                // example, a 1080 px screen with 10 received and 5 replied gives ratio 0.5, and
                // (int)(1080 × 0.4861… × 0.5) = 262 px. A smaller non-zero ratio keeps the layout
                // width but still swaps the drawable, and a ratio of 0 leaves the image untouched.
                if (divisor > 0.068571) {
                    ViewGroup.LayoutParams lp = ivTodayReplies.getLayoutParams();
                    lp.width = (int) (screenWidth * 0.4861111111111111 * divisor);
                    ivTodayReplies.setLayoutParams(lp);
                    ivTodayReplies.setImageDrawable(getResources().getDrawable(R.drawable.bg_company_statistics_today_replies));
                } else if (0 != divisor) {
                    ivTodayReplies.setImageDrawable(getResources().getDrawable(R.drawable.bg_company_statistics_today_replies));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tvTodayReplies.setText("0条");
        }
        //今日未回复的数量
        String unanswered = companyStatisticsData.getIsreply();
        // Same text, parsing and bar-width rules as the replies block, applied to the getIsreply
        // value against the same day count.
        if (unanswered != null) {
            tvTodayUnanswered.setText(MessageFormat.format("{0}条", unanswered));
            try {
                int todayNumsI = Integer.parseInt(todayNums);
                double divisor = todayNumsI == 0 ? 0 : (double) Integer.parseInt(unanswered) / todayNumsI;
                if (divisor > 0.068571) {
                    ViewGroup.LayoutParams lp = ivTodayUnanswered.getLayoutParams();
                    lp.width = (int) (screenWidth * 0.4861111111111111 * divisor);
                    ivTodayUnanswered.setLayoutParams(lp);
                    ivTodayUnanswered.setImageDrawable(getResources().getDrawable(R.drawable.bg_company_statistics_today_unanswered));
                } else if (0 != divisor) {
                    ivTodayUnanswered.setImageDrawable(getResources().getDrawable(R.drawable.bg_company_statistics_today_unanswered));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tvTodayUnanswered.setText("0条");
        }
    }

    /**
     * Shows a toast, hides the content and shows the error panel. Setting the listener again on
     * each failure replaces the previous one, so a tap always triggers exactly one retry with the
     * companyId from the intent.
     */
    private void setCompanyStatisticsError() {
        ToastUtil.show(this, "请求网络失败!");
        llCompanyStatistics.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);

        btnError.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                loadingDialogProxy.showProgressDialog();
                getCompanyStatisticsDatas(companyId);
            }
        });
    }
}

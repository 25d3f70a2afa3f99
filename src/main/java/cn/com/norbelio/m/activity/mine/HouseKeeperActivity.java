/*
 * Shows one screen whose contact button opens a Meiqia customer-service conversation, routed to a
 * fixed scheduled group with the enterprise redirect rule and titled 加盟管家. The status bar is
 * tinted in onCreate and released in onDestroy. The Umeng page session starts in onResume and ends
 * in onPause.
 */
package cn.com.norbelio.m.activity.mine;

import android.os.Bundle;

import cn.com.norbelio.m.R;

import com.gyf.barlibrary.ImmersionBar;
import com.meiqia.core.MQScheduleRule;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.norbelio.commonality.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 加盟管家：打开美洽客服会话
 */
public class HouseKeeperActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_keeper);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(findViewById(R.id.mViewStatus)).statusBarColor(R.color.white).init();
        findViewById(R.id.mTvBack).setOnClickListener(v -> finish());
        // The group id and the schedule rule go to the Meiqia intent builder unchanged, and each
        // tap builds and starts a new intent.
        findViewById(R.id.mBtnContact).setOnClickListener(v -> startActivity(new MQIntentBuilder(this)
                .setScheduledGroup("0aef37e3a9fd8c75101972c05c53e86f")
                .setScheduleRule(MQScheduleRule.REDIRECT_ENTERPRISE)
                .setConversationTitle("加盟管家").build()));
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
}

/*
 * Shows a company about-us page. onCreate binds the status-bar placeholder and version label, sets
 * up ImmersionBar, writes the version name and title, wires the back arrow, and chooses the header
 * image from JmwApplication.isBaiduPackage. onResume and onPause report the page to Umeng through
 * mContext, and onDestroy releases the ImmersionBar state.
 */
package cn.com.norbelio.m.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.JmwApplication;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.AppTools;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;

public class CompanyAboutUsAct extends BaseActivity {
    /**
     * Set to this in onCreate and read only by the Umeng calls. onResume always follows onCreate,
     * so it is non-null there.
     */
    private Context mContext;

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mTvVersionName)
    TextView mTvVersionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_about_us);
        // Binding must come before ImmersionBar and setText, which read mViewStatus and
        // mTvVersionName.
        ButterKnife.bind(this);
        mContext = this;
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarView(mViewStatus).init();
        mTvVersionName.setText(MessageFormat.format("版本号：{0}", AppTools.getVerName(this)));

        ((TextView) findViewById(R.id.tv_title_white_custom)).setText("关于我们");
        findViewById(R.id.iv_title_white_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Inside the anonymous class, this is the listener rather than the activity, so
                // the listener object is what gets reported with the click.
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        // Only the header image differs between package flavours.
        if (JmwApplication.isBaiduPackage) {
            ((ImageView) findViewById(R.id.mImgAboutIcon)).setImageResource(R.drawable.ic_company_about_us_baidu);
        } else {
            ((ImageView) findViewById(R.id.mImgAboutIcon)).setImageResource(R.drawable.ic_company_about_us_jmw);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
}

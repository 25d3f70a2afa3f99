/*
 * Shows the app's about screen. onCreate inflates the layout, binds the status-bar placeholder and
 * version label, fills in the version name and title, and picks one of two logos from
 * JmwApplication.isBaiduPackage. All four clickable views share the single onClick: the back arrow
 * closes the screen, the update button hands over to UpdateManager, and the agreement and privacy
 * entries open AgreementActivity and PolicyActivity. onResume and onPause report the page to Umeng
 * analytics, and onDestroy releases the ImmersionBar set up in onCreate.
 */
package cn.com.norbelio.m.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.JmwApplication;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.AppTools;
import cn.com.norbelio.m.untils.UpdateManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Placeholder that ImmersionBar sizes and tints as the status bar area, so it must be bound
     * before ImmersionBar is initialised.
     */
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mTvVersionCode)
    TextView mTvVersionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // setContentView must run first so bind can find the views, and bind must run before the
        // next line, which would otherwise call setText on a null mTvVersionCode.
        ButterKnife.bind(this);
        mTvVersionCode.setText(MessageFormat.format("版本号：{0}", AppTools.getVerName(this)));
        // Dark status-bar icons over white, with mViewStatus filling the status-bar area;
        // onDestroy releases this setup.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(mViewStatus).statusBarColor(R.color.white).init();

        ((TextView) findViewById(R.id.tv_title_white_custom)).setText("关于我们");
        findViewById(R.id.iv_title_white_back).setOnClickListener(this);
        findViewById(R.id.btn_about_update).setOnClickListener(this);//检查更新
        findViewById(R.id.btn_about_agreement).setOnClickListener(this);//使用协议
        findViewById(R.id.mTvPrivacy).setOnClickListener(this);//隐私政策
        // Only the logo differs between the two package flavours; everything else on the screen is
        // the same.
        if (JmwApplication.isBaiduPackage) {
            ((ImageView) findViewById(R.id.iv_about_logo)).setImageResource(R.drawable.ic_about_logo_baidu);
        } else {
            ((ImageView) findViewById(R.id.iv_about_logo)).setImageResource(R.drawable.ic_about_logo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below so Umeng can time how long this page stays visible.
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

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports every click to GrowingIO before the switch runs, including clicks on ids that no
        // case matches, which then do nothing.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_title_white_back:
                finish();
                break;
            case R.id.btn_about_update:
                // Starts an update check tied to this activity; nothing here waits for or reads
                // its result.
                new UpdateManager(this).checkUpdate(true);
                break;
            case R.id.btn_about_agreement:
                //协议
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.mTvPrivacy:
                //隐私政策
                startActivity(new Intent(this, PolicyActivity.class));
                break;
        }
    }

}

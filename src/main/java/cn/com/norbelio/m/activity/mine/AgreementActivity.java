/*
 * Shows the usage agreement by reading agreement.html from assets as a string and loading it into
 * the WebView, under a title bar whose back button finishes the activity.
 */
package cn.com.norbelio.m.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.AssetsUtils;

import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;

/**
 * 使用协议，内容在 assets/agreement.html
 */
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.mViewStatus)
    View mViewStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Binds mViewStatus, which the status bar setup on the next line needs, so it has to come
        // after setContentView.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(mViewStatus).statusBarColor(R.color.white).init();
        ((TextView) findViewById(R.id.mTvTitle)).setText("使用协议");
        findViewById(R.id.mTvBack).setOnClickListener(v -> finish());
        ((WebView) findViewById(R.id.mWebView)).loadDataWithBaseURL(null,
                AssetsUtils.getFromAssets(this, "agreement.html"), "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate.
        ImmersionBar.with(this).destroy();
    }
}

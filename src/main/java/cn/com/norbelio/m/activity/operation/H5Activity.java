/*
 * Base web screen. onCreate sets up the status bar, the back button and a WebView with JavaScript
 * and DOM storage, then calls loadPage, which subclasses override to choose the title and the
 * address. The default loadPage reads urlPath and show_return from the intent. loadUrl is the
 * shared exit point and rejects an empty address. Back presses walk the WebView history before
 * leaving.
 */
package cn.com.norbelio.m.activity.operation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.ToastUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * H5页面（路由 /html5/activityInterface），extras: urlPath, show_return
 */
public class H5Activity extends BaseActivity {

    /**
     * Protected so subclasses can set the title and load pages from their own loadPage.
     */
    protected WebView mWebView;
    protected TextView mTvTitle;
    protected View mTvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(findViewById(R.id.mViewStatus)).statusBarColor(R.color.white).init();
        mTvTitle = findViewById(R.id.mTvTitle);
        mTvBack = findViewById(R.id.mTvBack);
        mTvBack.setOnClickListener(v -> finish());
        mWebView = findViewById(R.id.mWebView);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // 没有指定标题时用网页标题
                if (TextUtils.isEmpty(mTvTitle.getText())) {
                    mTvTitle.setText(title);
                }
            }
        });
        // Called last so that subclasses find every view and WebView setting ready.
        loadPage();
    }

    protected void loadPage() {
        //要求返回类型 1 是,0 否
        mTvBack.setVisibility("1".equals(getIntent().getStringExtra("show_return")) ? View.VISIBLE : View.GONE);
        // A missing urlPath reaches loadUrl as null and closes the screen.
        loadUrl(getIntent().getStringExtra("urlPath"));
    }

    protected void loadUrl(String url) {
        // A null or empty address shows a toast and finishes; PushH5Activity relies on this path
        // when its data is missing.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(this, "数据错误，请稍后重试");
            finish();
            return;
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the activity only from the first
        // page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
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
        // Releases the WebView once the activity is being destroyed.
        mWebView.destroy();
        ImmersionBar.with(this).destroy();
    }
}

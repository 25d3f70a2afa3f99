/*
 * Reuses the H5 web screen but replaces loadPage with a fixed title and the policy address from
 * UrlInterface.
 */
package cn.com.norbelio.m.activity.mine;

import cn.com.norbelio.m.activity.operation.H5Activity;

import com.norbelio.commonality.net.UrlInterface;

/**
 * 隐私政策
 */
public class PolicyActivity extends H5Activity {

    @Override
    protected void loadPage() {
        mTvTitle.setText("隐私政策");
        loadUrl(UrlInterface.privaryPolicy);
    }
}

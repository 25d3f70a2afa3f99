/*
 * Web screen for a project's coupon page: the title comes from projectTitle, and the project id is
 * appended to urlPath as the project_id query parameter.
 */
package cn.com.norbelio.m.activity.operation;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 项目优惠券H5（路由 /cn/com/jmw/m/activity/operation/H5CouponActivity），extras: urlPath, projectId, projectTitle
 */
public class H5CouponActivity extends H5Activity {

    @Override
    protected void loadPage() {
        mTvTitle.setText(getIntent().getStringExtra("projectTitle"));
        String url = getIntent().getStringExtra("urlPath");
        String projectId = getIntent().getStringExtra("projectId");
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(projectId)) {
            // Needs both values; e.g. a/b?x=1 with id 7 becomes a/b?x=1&project_id=7, and
            // otherwise the address goes on unchanged to loadUrl.
            url = Uri.parse(url).buildUpon().appendQueryParameter("project_id", projectId).build().toString();
        }
        loadUrl(url);
    }
}

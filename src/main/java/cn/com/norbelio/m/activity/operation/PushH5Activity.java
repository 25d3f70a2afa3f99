/*
 * Web screen opened from a push: the title and the address come from the parcelable PushDateEntity
 * stored under JPUSH_H5_DATA_KEY.
 */
package cn.com.norbelio.m.activity.operation;

import com.norbelio.commonality.bean.PushDateEntity;

/**
 * 推送打开的H5，extra JPUSH_H5_DATA_KEY = PushDateEntity（h5_url, navigation_title）
 */
public class PushH5Activity extends H5Activity {

    @Override
    protected void loadPage() {
        PushDateEntity entity = getIntent().getParcelableExtra("JPUSH_H5_DATA_KEY");
        if (entity == null) {
            // A missing entity goes through loadUrl(null), which shows the error toast and closes
            // the screen.
            loadUrl(null);
            return;
        }
        mTvTitle.setText(entity.getNavigation_title());
        loadUrl(entity.getH5_url());
    }
}

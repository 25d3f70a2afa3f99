/*
 * Shows the image URLs from the imgUrls extra as a banner that does not auto-play, loading images
 * with Glide. Clicking the ll_picture_act view closes the screen. Page visits are reported to
 * analytics in onResume and onPause.
 */
package cn.com.norbelio.m.activity.helper;

import android.os.Bundle;
import android.view.View;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.banner.Banner;
import cn.com.norbelio.m.banner.listener.OnBannerListener;
import cn.com.norbelio.m.untils.GlideImageLoaderStandard;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PictureActivity extends BaseActivity {
    private Banner banner;
    private List<String> imgUrls;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        //拿到 url 集合
        imgUrls = getIntent().getExtras().getStringArrayList("imgUrls");
        banner = (Banner)findViewById(R.id.banner_picture_fragment);
        //set 监听器
        banner.setOnBannerListener(new OnBannerListener() {
            // Taps on a banner image do nothing; closing is left to the click handler on
            // ll_picture_act.
            @Override
            public void onBannerClick(int position) {
            }
        });
        //设置图片集合
        if (imgUrls!=null&&imgUrls.size()>0){
            // The banner is configured and started only for a non-empty list, so a missing or
            // empty extra shows no images.
            banner.setImages(imgUrls)
                    .setBannerStyle(2)
                    .isAutoPlay(false)
                    .setImageLoader(new GlideImageLoaderStandard())
                    .start();
        }
        //空白处 点击关闭
        findViewById(R.id.ll_picture_act).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // VdsAgent.onClick reports the click to the analytics SDK before the activity
                // closes.
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are called in pairs so the analytics library can time
        // the page.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

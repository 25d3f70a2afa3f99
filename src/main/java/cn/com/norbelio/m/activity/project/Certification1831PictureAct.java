/*
 * Full-screen viewer for a list of image URLs passed in the launching Intent. The images are shown
 * in a Banner that does not auto-play and loads them with GlideImageLoaderStandard. Tapping the
 * outer layout closes the screen, and onResume and onPause report the page session through
 * MobclickAgent.
 */
package cn.com.norbelio.m.activity.project;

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

public class Certification1831PictureAct extends BaseActivity {


    private List<String> imgUrls;
    private Banner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification1831_picture);
        // Expects the Intent to carry extras with a string list under the key imgUrls.
        imgUrls = getIntent().getExtras().getStringArrayList("imgUrls");
        banner = findViewById(R.id.banner_certification_1831_picture_act);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void onBannerClick(int position) {

            }
        });
        // With a null or empty list the banner is never started, and the screen only offers the
        // close tap.
        if (imgUrls != null && imgUrls.size() > 0){
            banner.setImages(imgUrls)
                    .setBannerStyle(2)
                    .isAutoPlay(false)
                    .setImageLoader(new GlideImageLoaderStandard())
                    .start();
        }
        // The whole outer layout acts as the close button.
        findViewById(R.id.ll_certification_1831_picture_act).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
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
}

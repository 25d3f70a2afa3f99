/*
 * Full-screen viewer for the image whose URL arrives in the "imgUrl" intent extra. onCreate loads
 * that URL with Glide into a ZoomImageView, and a tap on the image reports the click to GrowingIO
 * and then finishes the activity. onResume and onPause report the screen's visible span to Umeng
 * analytics.
 */
package cn.com.norbelio.m.activity.project;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.customview.ZoomImageView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 查看1831图片，点击关闭
 */

public class Evaluate1831PictureActivity extends BaseActivity {
    private Context context;
    private String imgUrl;
    private ZoomImageView zoomImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_1831_picture);
        context = this;
        // getStringExtra returns null when the extra is absent, and that null is passed on to
        // Glide unchanged.
        imgUrl = getIntent().getStringExtra("imgUrl");
        zoomImageView = (ZoomImageView) findViewById(R.id.iv_evaluate_1831);
        Glide.with(context).load(imgUrl).into(zoomImageView);
        zoomImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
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

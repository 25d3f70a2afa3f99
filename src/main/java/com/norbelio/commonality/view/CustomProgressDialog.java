/*
 * Shows a loading dialog whose content is the custom_loading_dialog layout, inflated once in the
 * constructor so setMessage can fill its text before the dialog is first shown. On each window
 * focus change, the frame animation held by the layout's image view is started. dismiss stops it,
 * clears its callbacks and drops the reference, so the next focus change after a later show
 * fetches the animation and starts it again.
 */
package com.norbelio.commonality.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelio.commonality.R;

public class CustomProgressDialog extends Dialog {
    private View dialogView;
    private TextView tvMsg = null;
    private AnimationDrawable mDrawableAnimation;// 图片帧动画

    public CustomProgressDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with a null parent and not attached here; onCreate later installs this same
        // view as the dialog content.
        dialogView = LayoutInflater.from(context).inflate(
                R.layout.custom_loading_dialog, null, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(dialogView);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (dialogView == null)
            return;
        // Runs both on gaining and on losing focus; the image's drawable must be an
        // AnimationDrawable or this cast throws.
        ImageView imageView = (ImageView) dialogView
                .findViewById(R.id.loadingImageView);
        // 获取ImageView上的帧动画图片
        mDrawableAnimation = (AnimationDrawable) imageView.getDrawable();
        // 开始播放动画
        mDrawableAnimation.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleanup happens only while the animation is still playing; an animation that has already
        // stopped keeps its reference.
        if (mDrawableAnimation != null && mDrawableAnimation.isRunning()) {
            mDrawableAnimation.stop();
            // 解除各帧的回调 (their bitmaps are not recycled: they are shared resources that the
            // next show draws again)
            Drawable frame;
            for (int i = 0; i < mDrawableAnimation.getNumberOfFrames(); i++) {
                frame = mDrawableAnimation.getFrame(i);
                if (frame != null && frame instanceof BitmapDrawable) {
                    frame.setCallback(null);
                }
            }
            mDrawableAnimation.setCallback(null);
            mDrawableAnimation = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 设置显示的文字
     */
    public void setMessage(String msg) {
        if (tvMsg == null) {
            tvMsg = (TextView) dialogView.findViewById(R.id.id_tv_loadingmsg);
        }
        tvMsg.setText(msg);
    }
}

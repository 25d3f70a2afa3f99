/*
 * Ready-made page transformers for the banner pager; the pager calls transformPage for each page,
 * with position 0 when centred, -1 one page to the left and 1 one page to the right.
 */
package cn.com.norbelio.m.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page animations for Banner.setBannerAnimation.
 */
public abstract class Transformer implements ViewPager.PageTransformer {

    /** The leaving page fades and shrinks behind the page coming in. */
    public static final Transformer DepthPage = new Transformer() {
        @Override
        public void transformPage(View page, float position) {
            // Pages more than one width away are hidden.
            if (position < -1f || position > 1f) {
                page.setAlpha(0f);
            } else if (position <= 0f) {
                page.setAlpha(1f);
                page.setTranslationX(0f);
                page.setScaleX(1f);
                page.setScaleY(1f);
            } else {
                // At position 0.5: scale 0.875, alpha 0.5, and a shift of half a width back, which
                // holds the page in place while it fades and shrinks.
                float scale = 0.75f + 0.25f * (1f - position);
                page.setAlpha(1f - position);
                page.setTranslationX(page.getWidth() * -position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    };
}

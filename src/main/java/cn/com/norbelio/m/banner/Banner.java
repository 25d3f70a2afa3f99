/*
 * Builds an image carousel on a ViewPager: chained setters record images, loader, listener, style,
 * delay and indicator placement, and start() turns them into one page view per image, a fresh
 * adapter, the indicator and the auto-play loop. Auto-play is a runnable on the main-thread
 * handler that reposts itself after each delay while mPlaying holds. Touch-down, detach and
 * stopAutoPlay remove the posted task, while finger-up and re-attach post it again. Page changes,
 * from swipes or from the timer, reach onPageSelected, which redraws the dots and the count text.
 * Images, loader, style and gravity are read only when start runs, so changing them needs another
 * start call.
 */
package cn.com.norbelio.m.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import cn.com.norbelio.m.banner.listener.OnBannerListener;
import cn.com.norbelio.m.banner.loader.ImageLoaderInterface;

/**
 * Image carousel: pages through the images given to setImages, each loaded by the image loader,
 * advances by itself every delay while auto-play is on, and reports taps with the image's index.
 * Banner styles: 0 no indicator, 1 dots, 2 "current/total" number. Indicator gravity: 5 left,
 * 6 centre, 7 right.
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Pager whose adapter serves the views in mPageViews; its page changes drive the indicator
     * through this class as listener.
     */
    private final ViewPager mViewPager;
    /**
     * Row of dot views, one per page, filled only for style 1.
     */
    private final LinearLayout mDotLayout;
    /**
     * Label with the "current/total" text, visible only for style 2.
     */
    private final TextView mTvNum;
    /**
     * Bound to the main looper, so the play task always runs on the UI thread and may touch the
     * pager.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The banner's own copy of the caller's list, so later changes to that list reach the banner
     * only through another setImages and start.
     */
    private final List<Object> mImages = new ArrayList<>();
    /**
     * Filled by start with one view per image; index i here is index i in mImages and the position
     * passed to the tap listener.
     */
    private final List<View> mPageViews = new ArrayList<>();
    private ImageLoaderInterface mImageLoader;
    private OnBannerListener mListener;
    private int mBannerStyle = 1;
    /**
     * Milliseconds between automatic page turns; it is read each time the task is posted, so a
     * change takes effect at the next turn.
     */
    private int mDelayTime = 2000;
    private boolean mAutoPlay = true;
    private int mIndicatorGravity = 6;
    /**
     * True while the auto-play loop should keep running; detaching only removes the posted task
     * and leaves this set, which lets onAttachedToWindow resume.
     */
    private boolean mPlaying;

    /**
     * One step of auto-play: turns to the next page and reposts itself, and ends the loop once
     * there are fewer than two pages or mPlaying is false.
     */
    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mPageViews.size();
            if (count > 1 && mPlaying) {
                // With 3 pages and page 2 showing, (2 + 1) % 3 = 0, so the pager jumps back to the
                // first page without animation, while 0 to 1 and 1 to 2 scroll smoothly.
                int next = (mViewPager.getCurrentItem() + 1) % count;
                mViewPager.setCurrentItem(next, next != 0);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    /**
     * The children are added in stacking order: the pager first, then the dots and the number
     * label, which FrameLayout draws above it.
     */
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.addOnPageChangeListener(this);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Example: dp(10) at density 3 gives 30 pixels for the margin of both indicators.
        int margin = dp(10);
        mDotLayout = new LinearLayout(context);
        mDotLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dotParams.setMargins(margin, margin, margin, margin);
        addView(mDotLayout, dotParams);

        mTvNum = new TextView(context);
        mTvNum.setTextColor(Color.WHITE);
        mTvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTvNum.setPadding(dp(8), dp(2), dp(8), dp(2));
        GradientDrawable numBg = new GradientDrawable();
        // Half-transparent black behind the white label text, rounded into a pill.
        numBg.setColor(0x80000000);
        numBg.setCornerRadius(dp(10));
        mTvNum.setBackground(numBg);
        LayoutParams numParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        numParams.setMargins(margin, margin, margin, margin);
        addView(mTvNum, numParams);
    }

    /**
     * A null list leaves the banner with no images.
     */
    public Banner setImages(List<?> images) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        mIndicatorGravity = gravity;
        return this;
    }

    /**
     * Passing true makes the pager draw pages from last to first, so the page on the left is drawn
     * over the page on the right.
     */
    public Banner setBannerAnimation(Transformer transformer) {
        mViewPager.setPageTransformer(true, transformer);
        return this;
    }

    /**
     * Builds one page per image (again on each call) and starts auto-play when it is on.
     */
    @SuppressWarnings("unchecked")
    public Banner start() {
        // Stops the loop before the pages it turns are replaced.
        stopAutoPlay();
        mPageViews.clear();
        for (int i = 0; i < mImages.size(); i++) {
            View page;
            // Without a loader each page is an empty ImageView, still tappable.
            if (mImageLoader != null) {
                page = mImageLoader.createImageView(getContext());
                if (mBannerStyle == 2 && page instanceof ImageView) {
                    // The number style shows whole pictures, so they are not cropped.
                    ((ImageView) page).setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                mImageLoader.displayImage(getContext(), mImages.get(i), page);
            } else {
                page = new ImageView(getContext());
            }
            // Final copy captured by the click listener, so each page reports its own index.
            final int position = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onBannerClick(position);
                    }
                }
            });
            mPageViews.add(page);
        }
        // A new adapter makes the pager drop the old pages and return to the first one.
        mViewPager.setAdapter(new BannerAdapter());
        initIndicator();
        // Matches the first page of the new adapter directly, since no page-selected event is
        // relied on for it.
        showIndicator(0);
        startAutoPlay();
        return this;
    }

    /**
     * Plays only when auto-play is on and there are at least two pages; with zero or one page
     * mPlaying ends false and nothing is posted.
     */
    public void startAutoPlay() {
        // Removing first keeps exactly one pending task however often this is called.
        mHandler.removeCallbacks(mPlayTask);
        mPlaying = mAutoPlay && mPageViews.size() > 1;
        if (mPlaying) {
            mHandler.postDelayed(mPlayTask, mDelayTime);
        }
    }

    public void stopAutoPlay() {
        mPlaying = false;
        mHandler.removeCallbacks(mPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto-play that is on goes on when the banner is shown again.
        if (mPlaying) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Off the screen, as when its activity is closed, the banner stops paging, so the main
        // handler no longer holds it.
        mHandler.removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The user's swipe pauses auto-play until the finger is lifted.
        int action = ev.getActionMasked();
        // Touch-down only removes the task and leaves mPlaying set, so the lift below can resume
        // the loop.
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mPlayTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mPlaying) {
            // Removed before reposting so several up or cancel events never queue two tasks.
            mHandler.removeCallbacks(mPlayTask);
            mHandler.postDelayed(mPlayTask, mDelayTime);
        }
        // The event still goes on to the pager, so swipes and page taps keep working.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Gravity mapping: 5 puts the dots bottom-start, 7 bottom-end, and 6 or any other value
     * bottom-centre; the number label is always bottom-end.
     */
    private void initIndicator() {
        int gravity = Gravity.BOTTOM | (mIndicatorGravity == 5 ? Gravity.START
                : mIndicatorGravity == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        ((LayoutParams) mDotLayout.getLayoutParams()).gravity = gravity;
        ((LayoutParams) mTvNum.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.END;
        // Cleared on each call so repeated start calls don't pile up dots.
        mDotLayout.removeAllViews();
        int count = mPageViews.size();
        // Dots need at least two pages, while the number label shows even for a single page.
        mDotLayout.setVisibility(mBannerStyle == 1 && count > 1 ? VISIBLE : GONE);
        mTvNum.setVisibility(mBannerStyle == 2 && count > 0 ? VISIBLE : GONE);
        if (mBannerStyle == 1) {
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(7), dp(7));
                params.setMargins(dp(3), 0, dp(3), 0);
                mDotLayout.addView(dot, params);
            }
        }
        // Needed so the gravity changed in the existing layout params is applied.
        requestLayout();
    }

    /**
     * Each dot gets a new oval drawable, white when selected and half-transparent white otherwise;
     * the label reads, for example, "3/5" for position 2 of 5 pages.
     */
    private void showIndicator(int position) {
        for (int i = 0; i < mDotLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mDotLayout.getChildAt(i).setBackground(dot);
        }
        mTvNum.setText((position + 1) + "/" + mPageViews.size());
    }

    @Override
    public void onPageSelected(int position) {
        showIndicator(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Rounds to the nearest pixel: 7 at density 1.5 gives 10.5 + 0.5 = 11.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Serves the views start built instead of creating them; destroyItem only detaches a view,
     * which stays in mPageViews for when the pager shows that page again.
     */
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page view is its own key object, as instantiateItem returns it.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = mPageViews.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

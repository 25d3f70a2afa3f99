/*
 * Zoom works only once setZoomView supplies the head. onTouchEvent records the head's laid-out
 * height, grows its layout height while a downward drag that began at scroll position 0 continues,
 * and on release animates it back to that height. Moves that don't grow the head, and all touches
 * when there is no zoom view, go to the ScrollView as usual.
 */
package cn.com.norbelio.m.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView whose head picture grows while the user pulls down at the top and springs back
 * when released. Reports every scroll change to its listener.
 */
public class HeadZoomScrollView extends ScrollView {

    /**
     * Head growth per pixel of finger travel, e.g. a 120 px pull grows the head by 60 px.
     */
    private static final float PULL_RATIO = 0.5f;
    private View mZoomView;
    private int mZoomHeight;
    private float mStartY;
    private boolean mPulling;
    private OnScrollListener mOnScrollListener;

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setZoomView(View zoomView) {
        mZoomView = zoomView;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mZoomView != null) {
            if (mZoomHeight <= 0) {
                // Read lazily because the height is 0 before layout; it is retried on later events
                // until it is positive.
                mZoomHeight = mZoomView.getHeight();
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // mStartY is taken from the first move seen at the top, so the pull is
                    // measured from there and not from the down event.
                    if (!mPulling) {
                        if (getScrollY() != 0) {
                            break;
                        }
                        mPulling = true;
                        mStartY = ev.getY();
                    }
                    int distance = (int) ((ev.getY() - mStartY) * PULL_RATIO);
                    if (distance > 0 && mZoomHeight > 0) {
                        setZoomHeight(mZoomHeight + distance);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mPulling = false;
                    restore();
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams params = mZoomView.getLayoutParams();
        params.height = height;
        mZoomView.setLayoutParams(params);
    }

    private void restore() {
        int from = mZoomView.getHeight();
        // Nothing to animate if the original height is unknown or the head is not taller than it.
        if (mZoomHeight <= 0 || from <= mZoomHeight) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, mZoomHeight).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoomHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    public interface OnScrollListener {
        void onScroll(int l, int scrollY, int oldl, int oldScrollY);
    }
}

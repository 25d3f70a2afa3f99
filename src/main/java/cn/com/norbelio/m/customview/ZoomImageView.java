/*
 * Keeps one zoom factor, mScale, and turns it into the view's scale and translation. With the
 * pivot at the top-left, the translation alone decides which part of the enlarged picture shows.
 * Pinch events go to the scale detector; outside a pinch, taps and drags go to the gesture
 * detector. Both paths end in zoomTo and moveTo, and moveTo clamps each translation so the picture
 * keeps covering the view.
 */
package cn.com.norbelio.m.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Picture preview: pinch or double tap zooms (1x to 4x), a drag moves the zoomed picture, and a
 * single tap quits the preview (OnQuitPreviewListener, then the click listener).
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private float mScale = 1f;
    private OnQuitPreviewListener mOnQuitPreviewListener;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPivotX(0f);
        setPivotY(0f);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is relative to the previous scale event, so multiplying it into
                // mScale accumulates the pinch.
                zoomTo(mScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnQuitPreviewListener != null) {
                    mOnQuitPreviewListener.quitPreview();
                }
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 resets to 1; otherwise the picture doubles around the tapped
                // point.
                zoomTo(mScale > 1f ? 1f : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScale <= 1f) {
                    return false;
                }
                float oldX = getTranslationX();
                // Distances arrive in the view's unscaled coordinates, so multiplying by mScale
                // makes the picture follow the finger.
                moveTo(oldX - distanceX * mScale, getTranslationY() - distanceY * mScale);
                // At the picture's side edge a sideways drag goes to the parent (next page).
                if (getTranslationX() == oldX && Math.abs(distanceX) > Math.abs(distanceY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }
        });
    }

    public void setOnQuitPreviewListener(OnQuitPreviewListener listener) {
        mOnQuitPreviewListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mScale > 1f) {
            // At 1x the parent may still take the drag; only a zoomed picture claims the gesture
            // at touch-down.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /** Zooms keeping the picture point under (focusX, focusY), in view coordinates, in place. */
    private void zoomTo(float scale, float focusX, float focusY) {
        float newScale = Math.max(1f, Math.min(MAX_SCALE, scale));
        // A picture point p shows at t + scale * p, so holding it still needs t + p * (old - new).
        // For example, going from scale 1 to 2 with translation 0 and focus 100 gives -100, and
        // -100 + 2 * 100 = 100.
        float x = getTranslationX() + focusX * (mScale - newScale);
        float y = getTranslationY() + focusY * (mScale - newScale);
        mScale = newScale;
        setScaleX(mScale);
        setScaleY(mScale);
        moveTo(x, y);
    }

    private void moveTo(float x, float y) {
        // A 1000-wide view at scale 2 allows a translation of -1000 to 0, so no edge of the
        // picture enters the view; scale 1 pins the translation to 0.
        setTranslationX(Math.max(getWidth() * (1f - mScale), Math.min(0f, x)));
        setTranslationY(Math.max(getHeight() * (1f - mScale), Math.min(0f, y)));
    }

    public interface OnQuitPreviewListener {
        void quitPreview();
    }
}

/*
 * onInterceptTouchEvent records where each gesture starts. Once a move travels mostly sideways
 * past the touch slop, it stops intercepting for the rest of that gesture; otherwise
 * SwipeRefreshLayout decides.
 */
package cn.com.norbelio.m.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh that leaves horizontal swipes to its children (banners, horizontal lists).
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    private boolean mHorizontal;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                mHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal, it stays so until the flag is reset by a
                // down or any other action.
                if (mHorizontal) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - mStartX);
                float dy = Math.abs(ev.getY() - mStartY);
                // E.g. with a 24 px slop, dx 30 and dy 10 counts as horizontal, while dx 20 and dy
                // 5 does not yet.
                if (dx > mTouchSlop && dx > dy) {
                    mHorizontal = true;
                    return false;
                }
                break;
            default:
                // Up, cancel and any other action reset the flag.
                mHorizontal = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

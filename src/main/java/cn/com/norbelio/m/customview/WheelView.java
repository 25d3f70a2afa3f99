/*
 * mOffset is the one scroll state: drags change it directly, flings and snaps run mScroller, and
 * computeScroll copies the scroller's position into mOffset each frame, clamped between the first
 * and last item. A row is a fifth of the content height. The selected item is mOffset divided by
 * that height and rounded, which is what onDraw highlights and getSelectedText returns. Callers
 * can use isScrolling to wait for the wheel to settle before reading the selection.
 */
package cn.com.norbelio.m.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: the user drags or flings the texts, the wheel settles on one, and the
 * text between the two lines in the middle is the selected one.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private final List<String> mData = new ArrayList<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final Scroller mScroller;
    private final float mDensity;
    private final float mScaledDensity;
    private VelocityTracker mVelocityTracker;
    private float mLastY;
    private boolean mDragging;
    /** Distance scrolled from the first item, in pixels. */
    private int mOffset;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mDensity = getResources().getDisplayMetrics().density;
        mScaledDensity = getResources().getDisplayMetrics().scaledDensity;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.rgb(229, 229, 229));
        mLinePaint.setStrokeWidth(Math.max(1f, mDensity));
    }

    /**
     * Copies the items, stops any scroll and returns to the first item; null leaves the wheel
     * empty.
     */
    public void setData(ArrayList<String> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mScroller.forceFinished(true);
        mOffset = 0;
        invalidate();
    }

    public String getSelectedText() {
        return mData.isEmpty() ? "" : mData.get(selectedIndex());
    }

    public boolean isScrolling() {
        return mDragging || !mScroller.isFinished();
    }

    private int itemHeight() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // E.g. 500 px of content gives 100 px rows; before layout, when the height is 0, 40 dp is
        // used.
        return height > 0 ? Math.max(1, height / VISIBLE_ITEMS) : (int) (40 * mDensity);
    }

    private int maxOffset() {
        // The offset that centres the last item, e.g. 10 items of 100 px give 900.
        return Math.max(0, (mData.size() - 1) * itemHeight());
    }

    private int selectedIndex() {
        int index = Math.round(mOffset / (float) itemHeight());
        // E.g. offset 149 with 100 px rows selects item 1, and 150 selects item 2; an empty list
        // yields 0, which getSelectedText guards against.
        return Math.max(0, Math.min(mData.size() - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (VISIBLE_ITEMS * 40 * mDensity) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the same item selected when the item height changes.
        int oldItem = oldh > 0 ? Math.max(1, (oldh - getPaddingTop() - getPaddingBottom()) / VISIBLE_ITEMS) : (int) (40 * mDensity);
        // E.g. with old 80 px rows, offset 240 is item 3; with 100 px rows the offset becomes 300.
        int index = Math.max(0, Math.min(mData.size() - 1, Math.round(mOffset / (float) oldItem)));
        // Stops the scroller so it can't write back an offset measured in the old row height.
        mScroller.forceFinished(true);
        mOffset = index * itemHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        int selected = selectedIndex();
        for (int i = 0; i < mData.size(); i++) {
            // Item i is centred on centerY exactly when mOffset equals i rows.
            float y = centerY + i * itemHeight - mOffset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // 0 at the centre and 1 at two and a half rows away, e.g. one row off gives 0.4 and an
            // alpha of 193.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * VISIBLE_ITEMS / 2f));
            boolean isSelected = i == selected;
            mTextPaint.setTextSize((isSelected ? 18 : 15) * mScaledDensity);
            mTextPaint.setColor(isSelected ? Color.rgb(51, 51, 51) : Color.rgb(153, 153, 153));
            // Must follow setColor, which resets alpha to the colour's own.
            mTextPaint.setAlpha((int) (255 * (1f - 0.6f * distance)));
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            canvas.drawText(mData.get(i), centerX, y - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
        // The two lines bound the middle row, half a row above and below the centre.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                mDragging = true;
                // Keeps parents such as scroll views from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises the offset and brings later items into the middle.
                mOffset = clamp(mOffset + (int) (mLastY - event.getY()));
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // A fast release, over 300 dp per second, flings. The velocity is negated because
                // upward finger speed is negative but must grow the offset.
                if (Math.abs(velocity) > 300 * mDensity) {
                    mScroller.fling(0, mOffset, 0, -velocity, 0, 0, 0, maxOffset());
                    // The fling ends on an item, not between two.
                    int itemHeight = itemHeight();
                    // E.g. a fling ending at 437 with 100 px rows is moved to 400.
                    int finalY = clamp(Math.round(mScroller.getFinalY() / (float) itemHeight) * itemHeight);
                    mScroller.setFinalY(finalY);
                } else {
                    // A slow release settles on the nearest item instead.
                    snap();
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private void snap() {
        // E.g. offset 160 with 100 px rows scrolls 40 px to 200 over 200 ms.
        int target = selectedIndex() * itemHeight();
        if (target != mOffset) {
            mScroller.startScroll(0, mOffset, 0, target - mOffset, 200);
        }
    }

    private int clamp(int offset) {
        return Math.max(0, Math.min(maxOffset(), offset));
    }

    @Override
    public void computeScroll() {
        // Runs on each draw; while the scroller is active it feeds mOffset and requests another
        // frame.
        if (mScroller.computeScrollOffset()) {
            mOffset = clamp(mScroller.getCurrY());
            invalidate();
        }
    }
}

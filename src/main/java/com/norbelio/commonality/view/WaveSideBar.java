/*
 * Touch handling stores the finger's y and the row under it in mChoose. It calls the listener only
 * when that row changes, then invalidates. onDraw works out every letter's position again from
 * that state, so the wave and the bubble follow the last touch and disappear once mChoose returns
 * to -1 on release. Rows split the padded height evenly, and the same itemHeight serves both
 * hit-testing and drawing.
 */
package com.norbelio.commonality.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Letter index on the right edge (A-Z, #). Touching or sliding over it reports the letter under
 * the finger; the letters near the finger bulge out to the left like a wave and the chosen letter
 * is shown large in a circle beside them.
 */
public class WaveSideBar extends View {

    /**
     * The touch index i maps straight to LETTERS[i], so the order here is the top-to-bottom order
     * on screen, with # last.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private static final int ACCENT = Color.rgb(235, 65, 61);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final float mScaledDensity;
    /**
     * -1 means no touch is in progress. 0 to 26 is the row under the finger, which also turns on
     * the wave and the bubble.
     */
    private int mChoose = -1;
    /**
     * The raw y of the last down or move. The wave is centered on this y, not on the center of the
     * chosen row.
     */
    private float mTouchY;
    private OnTouchLetterChangeListener mListener;

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mScaledDensity = getResources().getDisplayMetrics().scaledDensity;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mBubblePaint.setColor(ACCENT);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 24 dp of width and 18 dp per row, 27 rows or 486 dp of height; resolveSize then
        // fits both to the parent's limits.
        setMeasuredDimension(resolveSize((int) (24 * mDensity), widthMeasureSpec),
                resolveSize((int) (LETTERS.length * 18 * mDensity), heightMeasureSpec));
    }

    private float itemHeight() {
        // Padding is subtracted once; at 486 dp with no padding, each row is 18 dp.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float column = 24 * mDensity;
        // Letters sit centered in the rightmost 24 dp, or in the middle of the view when it is
        // narrower than that.
        float columnX = getWidth() - Math.min(column, getWidth()) / 2f;
        // Only letters within four rows of the finger move; letters farther away stay in the
        // column.
        float waveRadius = itemHeight * 4;
        // Text is 12 sp unless rows are too short for it, in which case it is 80% of a row's
        // height.
        mTextPaint.setTextSize(Math.min(12 * mScaledDensity, itemHeight * 0.8f));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // How far letters may shift to the left; it is 0 when the view is no wider than the
        // column.
        float roomLeft = Math.max(0f, getWidth() - column);
        for (int i = 0; i < LETTERS.length; i++) {
            float centerY = getPaddingTop() + itemHeight * (i + 0.5f);
            float shift = 0f;
            if (mChoose >= 0) {
                float d = Math.abs(centerY - mTouchY);
                if (d < waveRadius) {
                    // cos falls from 1 at the finger to 0 at waveRadius. The shift is therefore
                    // full (30 dp, or the room left if that is less) at d = 0, and about 71% at
                    // two rows away, since 2/4 × π/2 = π/4 and cos(π/4) ≈ 0.707.
                    shift = (float) (Math.cos(d / waveRadius * Math.PI / 2)) * Math.min(roomLeft, 30 * mDensity);
                }
            }
            mTextPaint.setColor(i == mChoose ? ACCENT : Color.rgb(102, 102, 102));
            mTextPaint.setFakeBoldText(i == mChoose);
            // ascent is negative, so subtracting half of ascent + descent puts the glyph's
            // vertical middle on centerY.
            canvas.drawText(LETTERS[i], columnX - shift, centerY - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
        // The chosen letter in a circle, left of the wave, when the view is wide enough.
        float radius = 24 * mDensity;
        // With the column 24 dp wide, columnX is width − 12 dp and the circle's left edge is at
        // columnX − 90 dp, which is width − 102 dp. The check roomLeft ≥ 78 dp means width ≥ 102
        // dp, so that edge stays at or right of 0.
        if (mChoose >= 0 && roomLeft >= 30 * mDensity + 2 * radius) {
            float cx = columnX - 30 * mDensity - 12 * mDensity - radius;
            // Clamped so the whole circle stays inside the view's height even when the finger is
            // near the top or the bottom.
            float cy = Math.max(radius, Math.min(getHeight() - radius, mTouchY));
            canvas.drawCircle(cx, cy, radius, mBubblePaint);
            // Copies mTextPaint to keep its centered alignment; color and size are then set for
            // the bubble.
            Paint bubbleText = new Paint(mTextPaint);
            bubbleText.setColor(Color.WHITE);
            bubbleText.setTextSize(24 * mScaledDensity);
            Paint.FontMetrics bfm = bubbleText.getFontMetrics();
            canvas.drawText(LETTERS[mChoose], cx, cy - (bfm.ascent + bfm.descent) / 2f, bubbleText);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only touches on the letter column start a choice.
                if (event.getX() < getWidth() - 24 * mDensity * 1.5f) {
                    return false;
                }
                // Keeps a scrolling parent from taking the gesture over once a slide over the
                // letters has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                mTouchY = event.getY();
                // The cast truncates toward zero and the clamp covers the ends. With 18 dp rows
                // and no padding, y = 40 dp gives 2.22, so row 2 (C). A y above the top or below
                // the bottom clamps to A or #.
                int index = (int) ((mTouchY - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // The listener fires once per change of row, not on every move event.
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChange(LETTERS[index]);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the choice makes the next draw drop the wave and the bubble; the
                // listener is not called.
                mChoose = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }
}

/*
 * setStar clamps the rating and redraws. onDraw fits five equal stars with quarter-star gaps into
 * the padded area, draws each one grey from makeStar's path, then repaints the same path in gold,
 * clipped to the filled fraction of that star's square.
 */
package cn.com.norbelio.m.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars showing a rating from 0 to 5; a part of a star is filled for a fractional rating.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final float mDensity;
    private float mRating;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setStar(float star) {
        // Out-of-range values are clamped, e.g. 7 shows five full stars and -1 shows none.
        mRating = Math.max(0f, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * mDensity);
        int gap = (int) (4 * mDensity);
        // Asks for 16 dp stars with 4 dp gaps, 96 dp wide plus padding, and lets resolveSize fit
        // that to the parent's spec.
        setMeasuredDimension(resolveSize(STAR_COUNT * size + (STAR_COUNT - 1) * gap + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each gap is a quarter star, so the width holds six star sizes: 120 px of width gives 20
        // px stars and 5 px gaps, unless the height is smaller.
        float size = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(),
                (getWidth() - getPaddingLeft() - getPaddingRight()) / (STAR_COUNT + 0.25f * (STAR_COUNT - 1)));
        if (size <= 0) {
            return;
        }
        float gap = size * 0.25f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            makeStar(left + size / 2f, top + size / 2f, size / 2f);
            mPaint.setColor(Color.rgb(224, 224, 224));
            canvas.drawPath(mStarPath, mPaint);
            // A rating of 3.5 gives fill 1 for stars 0 to 2, 0.5 for star 3 and 0 for star 4.
            float fill = Math.max(0f, Math.min(1f, mRating - i));
            if (fill > 0f) {
                // save and restore keep this star's clip from limiting the next star.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                mPaint.setColor(Color.rgb(255, 180, 0));
                canvas.drawPath(mStarPath, mPaint);
                canvas.restore();
            }
        }
    }

    private void makeStar(float cx, float cy, float outer) {
        // Ten points alternate between the outer and inner radius, 36 degrees apart, starting
        // straight up at minus 90 degrees.
        float inner = outer * 0.4f;
        mStarPath.reset();
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}

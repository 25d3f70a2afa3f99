/*
 * onMeasure and onLayout walk the visible children with the same wrap rule. A child starts a new
 * row when it would pass the right padding and is not the first in its row. Rows are separated by
 * mSpacing, and each row is as tall as its tallest child. The two loops must change together so
 * that the laid-out rows match the measured size.
 */
package cn.com.norbelio.m.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children (search keyword tags) out left to right, wrapping to a new row when a row is
 * full.
 */
public class SearchHotLayout extends ViewGroup {

    private final int mSpacing;

    public SearchHotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10 dp, used both between tags and between rows.
        mSpacing = (int) (10 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit nothing wraps, and all tags share one row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int maxRight = widthSize - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A tag wider than the row still takes a row of its own instead of leaving an empty
            // row.
            if (!unbounded && x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            x += w + mSpacing;
            // Drops the trailing spacing, e.g. with left padding 0, tags of 50 and 30 px and
            // spacing 10, x ends at 100 and the used width is 90.
            usedWidth = Math.max(usedWidth, x - mSpacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int height = y + rowHeight + getPaddingBottom();
        setMeasuredDimension(resolveSize(usedWidth + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}

/*
 * getItemOffsets reserves a gap on the right and bottom of each child, and onDraw paints grey
 * rectangles into those gaps beneath the children.
 */
package cn.com.norbelio.m.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Thin grey lines on the right and bottom of every grid cell.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mSize;

    public DividerGridItemDecoration(Context context) {
        mPaint.setColor(Color.rgb(238, 238, 238));
        // The line width is the density truncated to whole pixels, at least 1, e.g. 2.75 gives 2
        // px.
        mSize = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, mSize, mSize);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            float left = child.getLeft();
            float top = child.getTop();
            float right = child.getRight();
            float bottom = child.getBottom();
            // The right-hand line runs past the bottom by mSize, so it fills the corner where it
            // meets the bottom line.
            c.drawRect(right, top, right + mSize, bottom + mSize, mPaint);
            // The bottom line spans only the cell's width, because the corner is already covered.
            c.drawRect(left, bottom, right, bottom + mSize, mPaint);
        }
    }
}

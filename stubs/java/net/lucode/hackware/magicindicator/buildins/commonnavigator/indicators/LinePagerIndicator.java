/*
 * Stand-in for MagicIndicator's line indicator
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator),
 * which is not served. It draws a line along the bottom under the selected title and slides it
 * to the next title while the pager scrolls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text only. */
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;
    private int mMode = MODE_MATCH_EDGE;
    private List<View> mTitleViews;
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setColor(Color.BLACK);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    @Override
    public void onPageScrolled(List<View> titleViews, int position, float positionOffset) {
        mTitleViews = titleViews;
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTitleViews == null || mPosition < 0 || mPosition >= mTitleViews.size()) {
            return;
        }
        float[] from = edges(mTitleViews.get(mPosition));
        float[] to = mPosition + 1 < mTitleViews.size() ? edges(mTitleViews.get(mPosition + 1)) : from;
        float left = from[0] + (to[0] - from[0]) * mPositionOffset;
        float right = from[1] + (to[1] - from[1]) * mPositionOffset;
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }

    private float[] edges(View title) {
        // In the library wrap-content mode takes the content bounds from measurable title views;
        // this stub measures only TextView titles, and any other title falls back to its full
        // width.
        if (mMode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView textView = (TextView) title;
            float textWidth = textView.getPaint().measureText(textView.getText().toString());
            float center = title.getLeft() + title.getWidth() / 2f;
            return new float[]{center - textWidth / 2, center + textWidth / 2};
        }
        return new float[]{title.getLeft(), title.getRight()};
    }
}

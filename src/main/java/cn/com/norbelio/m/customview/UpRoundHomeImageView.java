/*
 * Each draw rebuilds a round-top clip path for the current size and draws the image inside it.
 */
package cn.com.norbelio.m.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView with rounded top corners, for the picture on top of a home card.
 */
public class UpRoundHomeImageView extends ImageView {

    private final Path mClip = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;

    public UpRoundHomeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mClip.reset();
        // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top corners are rounded, by 6 dp.
        mClip.addRoundRect(mRect, new float[]{mRadius, mRadius, mRadius, mRadius, 0, 0, 0, 0}, Path.Direction.CW);
        // save and restore limit the clip to the image drawing.
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}

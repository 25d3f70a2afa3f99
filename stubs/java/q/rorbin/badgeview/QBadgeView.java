/*
 * Stand-in for QBadgeView (q.rorbin.badgeview.QBadgeView), which is not served. The badge is a
 * red pill with the number in white, drawn over its target view (in the target's overlay) at the
 * chosen gravity; numbers above 99 show as "99+".
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;

/**
 * Draws a number badge as a Drawable placed in the target view's overlay. bindTarget keeps its
 * bounds equal to the target's size after each layout. Each setter stores its value, converted to
 * pixels when asked, and invalidates the drawable. draw places a rounded pill by gravity and
 * offset, showing "99+" above 99.
 */
public class QBadgeView extends Drawable implements Badge {
    private final DisplayMetrics mMetrics;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mTarget;
    private int mNumber;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mPadding;
    private float mOffsetX;
    private float mOffsetY;

    public QBadgeView(Context context) {
        mMetrics = context.getResources().getDisplayMetrics();
        mBackgroundPaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(11 * mMetrics.scaledDensity);
        mPadding = 3 * mMetrics.density;
    }

    public Badge bindTarget(final View target) {
        mTarget = target;
        setBounds(0, 0, target.getWidth(), target.getHeight());
        target.getOverlay().add(this);
        target.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                setBounds(0, 0, right - left, bottom - top);
            }
        });
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        mNumber = number;
        return refresh();
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        return refresh();
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue ? size * mMetrics.scaledDensity : size);
        return refresh();
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        mPadding = isDpValue ? padding * mMetrics.density : padding;
        return refresh();
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? offsetX * mMetrics.density : offsetX;
        mOffsetY = isDpValue ? offsetY * mMetrics.density : offsetY;
        return refresh();
    }

    private Badge refresh() {
        invalidateSelf();
        if (mTarget != null) {
            mTarget.invalidate();
        }
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        // Here a negative number draws nothing, while QBadgeView shows a plain dot for a negative
        // number.
        if (mNumber <= 0) {
            return;
        }
        String text = mNumber > 99 ? "99+" : String.valueOf(mNumber);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float height = metrics.descent - metrics.ascent + 2 * mPadding;
        float width = Math.max(height, mTextPaint.measureText(text) + 2 * mPadding);
        int layoutDirection = mTarget != null ? mTarget.getLayoutDirection() : View.LAYOUT_DIRECTION_LTR;
        Rect badge = new Rect();
        Gravity.apply(Gravity.getAbsoluteGravity(mGravity, layoutDirection), (int) width, (int) height,
                getBounds(), (int) mOffsetX, (int) mOffsetY, badge);
        canvas.drawRoundRect(new RectF(badge), height / 2, height / 2, mBackgroundPaint);
        canvas.drawText(text, badge.exactCenterX(), badge.exactCenterY() - (metrics.ascent + metrics.descent) / 2, mTextPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mBackgroundPaint.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mBackgroundPaint.setColorFilter(colorFilter);
        mTextPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

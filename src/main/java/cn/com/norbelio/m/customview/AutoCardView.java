/*
 * Card frame that keeps a background given in the layout, otherwise uses white with 4dp corners;
 * it always gets 2dp elevation and clips children to its outline.
 */
package cn.com.norbelio.m.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Card container: white rounded background with a small shadow unless the layout gives another
 * background.
 */
public class AutoCardView extends FrameLayout {

    public AutoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The View constructor has already applied any layout background, so this test sees it.
        if (getBackground() == null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(4 * density);
            setBackground(background);
        }
        // At density 3 this is 6 pixels of elevation.
        setElevation(2 * density);
        setClipToOutline(true);
    }
}

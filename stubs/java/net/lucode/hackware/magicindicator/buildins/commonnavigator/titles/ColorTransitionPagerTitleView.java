/*
 * Stand-in for MagicIndicator's colour-changing title
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView),
 * which is not served. The text colour moves from the normal to the selected colour as its page
 * is selected.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Colours a centred, single-line, padded title by blending the normal and selected colours at the
 * last selection fraction, and re-blends whenever either colour is set.
 */
public class ColorTransitionPagerTitleView extends TextView implements IPagerTitleView {
    private static final ArgbEvaluator sEvaluator = new ArgbEvaluator();
    private int mNormalColor;
    private int mSelectedColor;
    private float mFraction;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        onSelectionChanged(mFraction);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
        onSelectionChanged(mFraction);
    }

    @Override
    public void onSelectionChanged(float fraction) {
        mFraction = fraction;
        setTextColor((Integer) sEvaluator.evaluate(fraction, mNormalColor, mSelectedColor));
    }
}

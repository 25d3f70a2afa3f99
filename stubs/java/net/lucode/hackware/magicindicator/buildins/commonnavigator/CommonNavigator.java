/*
 * Stand-in for MagicIndicator's common navigator
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator), which is not
 * served. It lays the adapter's titles out in a row, puts the indicator over them, and tells both
 * where the pager is.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private final LinearLayout mTitleContainer;
    private final List<View> mTitleViews = new ArrayList<>();
    private IPagerIndicator mIndicator;
    private boolean mAdjustMode;

    public CommonNavigator(Context context) {
        super(context);
        // In the library the titles sit in a HorizontalScrollView outside adjust mode, so a long
        // row can scroll; in this stub the row never scrolls and titles past the view's width are
        // clipped.
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * In adjust mode the titles share the width equally; otherwise each is as wide as its text.
     * Set it before setAdapter.
     */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mTitleContainer.removeAllViews();
        mTitleViews.clear();
        if (mIndicator != null) {
            removeView((View) mIndicator);
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams params = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTitleContainer.addView(title, params);
            mTitleViews.add(title);
        }
        mIndicator = adapter.getIndicator(getContext());
        if (mIndicator != null) {
            addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onPageScrolled(0, 0);
    }

    public void onPageScrolled(int position, float positionOffset) {
        for (int i = 0; i < mTitleViews.size(); i++) {
            float fraction = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
            ((IPagerTitleView) mTitleViews.get(i)).onSelectionChanged(fraction);
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(mTitleViews, position, positionOffset);
        }
    }
}

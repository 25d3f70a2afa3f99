/*
 * Feeds a MagicIndicator CommonNavigator one title per string in mTitleList plus a single line
 * indicator, and ties each title to the ViewPager page at the same index, so tapping a title turns
 * the pager to that page. Titles and pager pages are matched only by position, so the two must
 * line up index for index.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class AppBarNavigatorAdapter extends CommonNavigatorAdapter {
    private List<String> mTitleList;
    private ViewPager mViewPager;

    public AppBarNavigatorAdapter(List<String> titles, ViewPager viewPager) {
        mTitleList = titles;
        mViewPager = viewPager;
    }

    @Override
    public int getCount() {
        // The navigator asks for this many title views, with index running from 0 to size - 1, so
        // a null title list fails here.
        return mTitleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        // Unselected titles are gray and the selected one black; the title view shifts between the
        // two colours as the pager scrolls.
        colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
        colorTransitionPagerTitleView.setSelectedColor(Color.BLACK);
        colorTransitionPagerTitleView.setText(mTitleList.get(index));
        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The GrowingIO click hook runs first, then the captured final index picks the
                // page.
                VdsAgent.onClick(this, v);
                mViewPager.setCurrentItem(index);
            }
        });
        return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        return indicator;
    }


}

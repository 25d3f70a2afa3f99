/*
 * Stand-in for MagicIndicator's indicator contract
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator), which is not
 * served. An indicator is told where the pager is, together with the title views in page order.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(List<View> titleViews, int position, float positionOffset);
}

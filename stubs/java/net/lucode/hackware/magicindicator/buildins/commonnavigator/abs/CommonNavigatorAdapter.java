/*
 * Stand-in for MagicIndicator's navigator adapter
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter), which
 * is not served. It supplies one title view per page and the indicator; both must be Views.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}

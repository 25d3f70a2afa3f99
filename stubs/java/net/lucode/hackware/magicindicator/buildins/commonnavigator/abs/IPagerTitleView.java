/*
 * Stand-in for MagicIndicator's title contract
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView), which is not
 * served. A title is told how far its page is selected.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    /**
     * @param fraction 1 when this title's page shows, 0 when another page shows, in between
     *                 while the pager scrolls to or from this page
     */
    void onSelectionChanged(float fraction);
}

/*
 * findSnapView picks the first visible item, or the next one when less than half of the first
 * still shows. calculateDistanceToFinalSnap returns how far that item's start lies from the padded
 * start edge, along the scrolling axis. Both use the OrientationHelper cached in mHelper.
 */
package cn.com.norbelio.m.customview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the item nearest the list's start edge to that edge (the last items stay where the end
 * of the list stops them).
 */
public class StartSnapHelper extends LinearSnapHelper {

    private OrientationHelper mHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        OrientationHelper helper = helper(layoutManager);
        // E.g. a view starting at 40 px with padding start 16 px needs a 24 px scroll to reach the
        // edge; a negative value scrolls the other way.
        int distance = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distance;
        } else {
            out[1] = distance;
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int first = manager.findFirstVisibleItemPosition();
        // Returning null means no snap: when nothing is visible, or the last item is fully shown,
        // the list stays where it stopped.
        if (first == RecyclerView.NO_POSITION
                || manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
            return null;
        }
        View firstView = manager.findViewByPosition(first);
        OrientationHelper helper = helper(layoutManager);
        // E.g. a 200 px item that ends 120 px past the start keeps the snap because 120 ≥ 100; if
        // it ends at 80 px, the snap goes to the next item.
        if (helper.getDecoratedEnd(firstView) - helper.getStartAfterPadding() >= helper.getDecoratedMeasurement(firstView) / 2) {
            return firstView;
        }
        return manager.findViewByPosition(first + 1);
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        // Rebuilt when a different layout manager is passed in.
        if (mHelper == null || mHelper.getLayoutManager() != layoutManager) {
            mHelper = layoutManager.canScrollHorizontally()
                    ? OrientationHelper.createHorizontalHelper(layoutManager)
                    : OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mHelper;
    }
}

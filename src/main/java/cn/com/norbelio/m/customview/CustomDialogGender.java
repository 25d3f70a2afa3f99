/*
 * The mark and label are built in code, and every selection change redraws both through showState.
 * The mark gets a fresh oval drawable, filled with a red ring when selected and hollow and grey
 * otherwise, and the label darkens. getView exposes the two children by the index they were added
 * at.
 */
package cn.com.norbelio.m.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One gender choice of the message dialog: a round mark (child 0) and a label (child 1). The
 * mark is filled while the view is selected.
 */
public class CustomDialogGender extends LinearLayout {

    private static final int COLOR_ON = Color.rgb(235, 65, 61);
    private static final int COLOR_OFF = Color.rgb(180, 180, 180);
    private final View mMark;
    private final TextView mLabel;
    private final int mDp;

    public CustomDialogGender(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Density is truncated to a whole-pixel factor, e.g. 2.75 gives 2, and this factor sizes
        // the mark, the label margin and the ring.
        mDp = (int) getResources().getDisplayMetrics().density;
        mMark = new View(context);
        addView(mMark, 0, new LayoutParams(14 * mDp, 14 * mDp));
        mLabel = new TextView(context);
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.leftMargin = 6 * mDp;
        addView(mLabel, 1, labelParams);
        // Starts in the unselected look before any setSelected call.
        showState(false);
    }

    public View getView(int index) {
        return getChildAt(index);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        showState(selected);
    }

    private void showState(boolean selected) {
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        // The floor keeps the ring 1 px wide when the truncated mDp is 0, which happens for a
        // density below 1.
        mark.setStroke(Math.max(1, 2 * mDp), selected ? COLOR_ON : COLOR_OFF);
        mark.setColor(selected ? COLOR_ON : Color.TRANSPARENT);
        mMark.setBackground(mark);
        mLabel.setTextColor(selected ? Color.rgb(51, 51, 51) : Color.rgb(153, 153, 153));
    }
}

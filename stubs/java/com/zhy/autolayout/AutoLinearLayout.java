/*
 * Stand-in for AutoLayout's AutoLinearLayout (com.zhy.autolayout.AutoLinearLayout), which is not
 * served: a LinearLayout whose children, as inflated, get their sizes, margins and paddings
 * scaled by AutoUtils.auto.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zhy.autolayout.utils.AutoUtils;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            AutoUtils.auto(getChildAt(i));
        }
    }
}

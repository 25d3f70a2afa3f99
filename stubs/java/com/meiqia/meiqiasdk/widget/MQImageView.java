/*
 * Stand-in for Meiqia's image view (com.meiqia.meiqiasdk.widget.MQImageView), which is not
 * served: a plain ImageView.
 */
package com.meiqia.meiqiasdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MQImageView extends ImageView {

    public MQImageView(Context context) {
        super(context);
    }

    public MQImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MQImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

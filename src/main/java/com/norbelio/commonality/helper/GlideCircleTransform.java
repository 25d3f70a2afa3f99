package com.norbelio.commonality.helper;

import android.content.Context;

/**
 * The app's circle crop (cn.com.norbelio.m.untils.GlideCircleTransform) under the name the IM
 * views import.
 */
public class GlideCircleTransform extends cn.com.norbelio.m.untils.GlideCircleTransform {

    public GlideCircleTransform(Context context) {
        super(context);
    }
}

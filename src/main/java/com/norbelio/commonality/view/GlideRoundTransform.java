package com.norbelio.commonality.view;

import android.content.Context;

/**
 * The app's rounded corners (cn.com.norbelio.m.untils.GlideRoundTransform) under the name the IM
 * views import.
 */
public class GlideRoundTransform extends cn.com.norbelio.m.untils.GlideRoundTransform {

    public GlideRoundTransform(Context context, int dp) {
        super(context, dp);
    }
}

package com.norbelio.commonality.utils;

import android.util.Log;

/**
 * Log shortcut of the commonality module.
 */
public class L {

    private static final String TAG = "commonality";

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}

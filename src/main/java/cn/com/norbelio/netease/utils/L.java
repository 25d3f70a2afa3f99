/*
 * Logs at info or error level under one fixed tag; String.valueOf prints a null message as null.
 */
package cn.com.norbelio.netease.utils;

import android.util.Log;

/**
 * 云信模块的日志
 */
public class L {
    private static final String TAG = "netease";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

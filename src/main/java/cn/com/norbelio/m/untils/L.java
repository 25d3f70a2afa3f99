package cn.com.norbelio.m.untils;

import android.util.Log;

/**
 * Log shortcuts of the app; messages without a tag go under "jmw".
 */
public class L {

    private static final String TAG = "jmw";

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}

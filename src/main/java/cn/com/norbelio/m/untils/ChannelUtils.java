/*
 * Caches the app's channel string in a static field: it reads "other" until saveCurrChannel runs,
 * and the manifest value afterwards.
 */
package cn.com.norbelio.m.untils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ChannelUtils {
    private static String mCurrChannel = "other";

    public static String getCurrChannel() {
        return mCurrChannel;
    }

    //获取渠道号
    public static void saveCurrChannel(Context context) {
        try {
            // getMetaDataValue turns its own failures into fallback strings, so the value stored
            // here is whatever string it returns.
            mCurrChannel = AppTools.getMetaDataValue(context, "UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

            mCurrChannel = "errorChannel";
        }
    }
}

/*
 * Static holder for the application context, through which the logged-in account is read from
 * shared preferences.
 */
package cn.com.norbelio.m.netease;

import android.content.Context;

import com.norbelio.commonality.utils.SPUtils;

/**
 * 云信相关的全局对象：应用上下文和当前登录的云信账号
 */
public class JmwImCache {
    private static Context sContext;

    public static void setContext(Context context) {
        // Storing the application context keeps the static field from holding on to a short-lived
        // context.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * 登录时保存在 SpNeteaseImFile 里的账号；未设置上下文时为 null
     */
    public static String getAccount() {
        return sContext == null ? null : SPUtils.getString(sContext, "SpNeteaseImFile", "NeteaseImUserAccound");
    }
}

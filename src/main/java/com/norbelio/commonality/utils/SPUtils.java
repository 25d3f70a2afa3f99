/*
 * Static wrappers around private-mode SharedPreferences files. Each call opens the named file.
 * Writes go through apply(), which updates the in-memory copy at once and saves to disk in the
 * background, so a later read in the same process sees the new value. The nested interfaces hold
 * the file names and keys that callers pass in as spFile and key.
 */
package com.norbelio.commonality.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    public static void putString(Context context, String spFile, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(spFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Concatenating with "" turns a null key into the literal key "null", so a matching read
        // must pass "null".
        editor.putString("" + key, value);
        editor.apply();
    }

    public static String getString(Context context, String spFile, String key) {
        SharedPreferences preferences = context.getSharedPreferences(spFile, Context.MODE_PRIVATE);
        // A missing key reads as the empty string, so an unset value looks the same as a stored
        // empty one.
        return preferences.getString(key, "");
    }

    public static void putBoolean(Context context, String spFile, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(spFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(Context context, String spFile, String key) {
        SharedPreferences preferences = context.getSharedPreferences(spFile, Context.MODE_PRIVATE);
        // A missing key reads as false.
        return preferences.getBoolean(key, false);
    }

    /**
     * Same lookup as getBoolean, but a missing key defaults to true, so a flag such as
     * Config.growingEnabled counts as on until false is stored for it.
     */
    public static boolean getGrowingBoolean(Context context, String spFile, String key) {
        SharedPreferences preferences = context.getSharedPreferences(spFile, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, true);
    }

    /**
     * Interface fields are implicitly public static final, so these nested interfaces act only as
     * namespaces for preference file names and keys.
     */
    public interface Config {

        String SP_CONFIG = "appConfig";
        String IS_EXTROVERTED = "Extroverted";
        String growingEnabled = "growingEnabled";
    }

    public interface User {

        String SP_NAME_USER = "person";
        String SP_REAL_NAME = "realName";
        String SP_NICK_NAME = "nickName";
        String SP_MOBILE_PHONE = "realTelephone";
        String SP_USER_ID = "id";
        String SP_GENDER = "gender";
        String SP_HEADER = "headerUrl";
    }

    public interface NetEaseIm {

        String SP_NETEASE_IM = "SpNeteaseImFile";
        String NETEASE_IM_USER_ACCOUND = "NeteaseImUserAccound";
        String NETEASE_IM_USER_NAME = "NeteaseImUserName";
        String NETEASE_IM_TOKEN = "NeteaseImToken";
        String NETEASE_IM_IS_LOGIN = "NeteaseImIsLogin";
        String IM_MESSAGE_UPLOAD = "imIsUpload";
    }

    public interface MeiQia {
        String SP_NAME_MQIQIA = "MeiQiaSpFile";
        String CLIENT_ID_KEY = "ClientIdKey";
        String CURR_PROJECT_NAME = "ProjectName";
        String CURR_PROJECT_URL = "CurrProject";
        String LAST_MESSAGE = "LastMessage";
        String LAST_MESSAGE_TIME = "LastMessageTime";//最近一条消息的时间
    }

    public interface Classify {

        String SP_CLASSIFY_DATA = "SpClassifyData";

        String SP_CLASSIFY_NAME = "SpNameClassifyFile";
    }

    public interface Project {
        String SP_NAME_PROJECT = "ProjectSPName";
        String LATELY_VISIT = "LatelyVisit";
    }

    public interface HomeCache {

        String HOME_CACHE_FILE = "CacheHomeFile";

        String HOME_NAVIGATION_DATA = "HomeNavigationData";
        String HOME_POPULAR_BRAND = "HomePopularBrand";

        String HOME_BANNER = "HomeBannerKey";
    }
}

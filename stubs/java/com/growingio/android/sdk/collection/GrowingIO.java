/*
 * Stand-in for GrowingIO's analytics client (com.growingio.android.sdk.collection.GrowingIO),
 * which is not served. Events, user ids and page variables are accepted and dropped.
 */
package com.growingio.android.sdk.collection;

import android.app.Activity;

import org.json.JSONObject;

public class GrowingIO {
    private static final GrowingIO sInstance = new GrowingIO();

    public static GrowingIO getInstance() {
        return sInstance;
    }

    public void track(String eventId) {
    }

    public void track(String eventId, JSONObject variables) {
    }

    public void setUserId(String userId) {
    }

    public void clearUserId() {
    }

    public void setPeopleVariable(String key, String value) {
    }

    public void setPageVariable(Activity activity, String key, String value) {
    }

    /**
     * No visitor is tracked, so the id is empty.
     */
    public String getVisitUserId() {
        return "";
    }
}

// Stands in for Xiaomi MiPush's message (not served): a plain holder of what a push carries.
package com.xiaomi.mipush.sdk;

import java.util.Map;

public class MiPushMessage {
    private String mTitle;
    private String mContent;
    private Map<String, String> mExtra;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public Map<String, String> getExtra() {
        return mExtra;
    }

    public void setExtra(Map<String, String> extra) {
        mExtra = extra;
    }

    @Override
    public String toString() {
        return "MiPushMessage{" + mTitle + ", " + mContent + ", " + mExtra + "}";
    }
}

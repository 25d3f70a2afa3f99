// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.event.model;

import java.util.List;

public class EventSubscribeRequest {
    private int mEventType;
    private long mExpiry;
    private List<String> mPublishers;
    private boolean mSyncCurrentValue;

    public int getEventType() {
        return mEventType;
    }

    public void setEventType(int eventType) {
        mEventType = eventType;
    }

    /** Seconds. */
    public long getExpiry() {
        return mExpiry;
    }

    public void setExpiry(long expiry) {
        mExpiry = expiry;
    }

    public List<String> getPublishers() {
        return mPublishers;
    }

    public void setPublishers(List<String> publishers) {
        mPublishers = publishers;
    }

    public boolean isSyncCurrentValue() {
        return mSyncCurrentValue;
    }

    public void setSyncCurrentValue(boolean syncCurrentValue) {
        mSyncCurrentValue = syncCurrentValue;
    }
}

// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.event.model;

/** A published state, e.g. type 1 (online state) with value 1 online / 2 offline. */
public class Event {
    private final int mEventType;
    private final int mEventValue;
    private final long mExpiry;
    private final String mPublisherAccount;
    private final long mPublishTime;

    public Event(int eventType, int eventValue, long expiry) {
        this(eventType, eventValue, expiry, null, 0);
    }

    public Event(int eventType, int eventValue, long expiry, String publisherAccount, long publishTime) {
        mEventType = eventType;
        mEventValue = eventValue;
        mExpiry = expiry;
        mPublisherAccount = publisherAccount;
        mPublishTime = publishTime;
    }

    public int getEventType() {
        return mEventType;
    }

    public int getEventValue() {
        return mEventValue;
    }

    public long getExpiry() {
        return mExpiry;
    }

    public String getPublisherAccount() {
        return mPublisherAccount;
    }

    public long getPublishTime() {
        return mPublishTime;
    }
}

// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.msg.model;

/** The peer of sessionId has read the messages sent to it up to time. */
public class MessageReceipt {
    private final String mSessionId;
    private final long mTime;

    public MessageReceipt(String sessionId, long time) {
        mSessionId = sessionId;
        mTime = time;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public long getTime() {
        return mTime;
    }
}

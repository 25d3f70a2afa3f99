// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.auth;

/** Another device logged in with the same account. This process is the only client, so none is ever reported. */
public class OnlineClient {
    private final String mCustomTag;

    public OnlineClient(String customTag) {
        mCustomTag = customTag;
    }

    public String getCustomTag() {
        return mCustomTag;
    }
}

// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class AudioAttachment extends FileAttachment {
    private final long mDuration;

    public AudioAttachment(File file, long duration) {
        super(file, file.getName());
        mDuration = duration;
    }

    /** Milliseconds. */
    public long getDuration() {
        return mDuration;
    }

    public String getOriginalUrl() {
        return getUrl();
    }
}

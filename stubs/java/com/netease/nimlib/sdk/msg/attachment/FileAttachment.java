// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

/**
 * A file carried by a message. path is the local copy (null on the receiving side until
 * downloaded); url is where the sent file can be fetched, set when the message is sent.
 */
public class FileAttachment implements Cloneable {
    private String mPath;
    private String mUrl;
    private String mDisplayName;
    private long mSize;

    public FileAttachment(File file, String displayName) {
        mPath = file.getAbsolutePath();
        mDisplayName = displayName;
        mSize = file.length();
    }

    /** The copy the receiver gets: same url, name and size, no local file yet. */
    public FileAttachment forReceiver() {
        try {
            FileAttachment copy = (FileAttachment) clone();
            copy.mPath = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public String getPathForSave() {
        return mPath;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public long getSize() {
        return mSize;
    }
}

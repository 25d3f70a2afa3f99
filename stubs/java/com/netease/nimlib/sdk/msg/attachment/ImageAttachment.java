// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class ImageAttachment extends FileAttachment {
    public ImageAttachment(File file, String displayName) {
        super(file, displayName);
    }

    /** No separate thumbnail is made: the thumbnail is the image itself. */
    public String getThumbUrl() {
        return getUrl();
    }
}

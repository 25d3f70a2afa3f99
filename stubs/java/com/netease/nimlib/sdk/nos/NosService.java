// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NimStore;

import java.io.File;

public class NosService {
    /** Gives the URL the uploaded file can be loaded from. */
    public AbortableFuture<String> upload(File file, String mimeType) {
        return NimStore.upload(file);
    }
}

// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk;

public class ResponseCode {
    public static final short RES_SUCCESS = 200;
    /** Account and token do not match. */
    public static final short RES_EUIDPASS = 302;
    /** Not logged in. */
    public static final short RES_FORBIDDEN = 403;
    /** File or attachment not found. */
    public static final short RES_ENONEXIST = 404;
    public static final short RES_EXCEPTION = 1000;
}

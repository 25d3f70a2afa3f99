// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk;

/**
 * Folds the three outcomes into one call: success gives code 200 with the result, a failure its
 * code, an exception RES_EXCEPTION with the throwable.
 */
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {
    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(ResponseCode.RES_SUCCESS, param, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(ResponseCode.RES_EXCEPTION, null, exception);
    }
}

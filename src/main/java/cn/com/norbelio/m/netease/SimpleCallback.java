/*
 * Result callback used by the asynchronous lookups of IUserInfoProvider.
 */
package cn.com.norbelio.m.netease;

/**
 * 异步结果回调，code 为云信返回码
 */
public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}

/*
 * Generic lookup of user records by account, one or many at a time, with asynchronous results
 * delivered through SimpleCallback.
 */
package cn.com.norbelio.m.netease;

import java.util.List;

/**
 * 用户信息提供者：同步方法只查本地缓存，异步方法向服务器取
 */
public interface IUserInfoProvider<T> {
    T getUserInfo(String account);

    List<T> getUserInfo(List<String> accounts);

    void getUserInfoAsync(String account, SimpleCallback<T> callback);

    void getUserInfoAsync(List<String> accounts, SimpleCallback<List<T>> callback);
}

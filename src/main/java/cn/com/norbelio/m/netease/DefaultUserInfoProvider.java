/*
 * Supplies NimUserInfo through NimUserInfoCache. Synchronous lookups return only what the cache
 * already holds and start a remote fetch on a miss. Async lookups always go remote and report
 * success as result code 200.
 */
package cn.com.norbelio.m.netease;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户相关的信息提供者
 */
public class DefaultUserInfoProvider implements IUserInfoProvider<NimUserInfo> {

    @Override
    public NimUserInfo getUserInfo(String account) {
        // A miss returns null at once; the remote fetch runs with no callback, so this caller
        // never sees its result.
        NimUserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(account);
        if (userInfo == null) {
            NimUserInfoCache.getInstance().getUserInfoFromRemote(account, null);
        }

        return userInfo;
    }

    @Override
    public List<NimUserInfo> getUserInfo(List<String> account) {
        List<NimUserInfo> result = new ArrayList<>();
        // Misses are skipped, so the result can be shorter than the input, and each miss also
        // starts its own fetch. A null list throws.
        for (String id : account) {
            NimUserInfo user = getUserInfo(id);
            if (user != null) {
                result.add(user);
            }
        }

        return result;
    }

    @Override
    public void getUserInfoAsync(String account, final SimpleCallback<NimUserInfo> callback) {
        NimUserInfoCache.getInstance().getUserInfoFromRemote(account, new RequestCallbackWrapper<NimUserInfo>() {
            @Override
            public void onResult(int code, NimUserInfo result, Throwable exception) {
                if (callback != null) {
                    // Success means exactly code 200. The raw code is passed along so callers can
                    // tell failures apart, and a null callback drops the result.
                    callback.onResult(code == 200, result, code);
                }
            }
        });
    }

    @Override
    public void getUserInfoAsync(List<String> accounts, final SimpleCallback<List<NimUserInfo>> callback) {
        NimUserInfoCache.getInstance().getUserInfoFromRemote(accounts, new RequestCallbackWrapper<List<NimUserInfo>>() {
            @Override
            public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                if (callback != null) {
                    callback.onResult(code == 200, result, code);
                }
            }
        });
    }
}

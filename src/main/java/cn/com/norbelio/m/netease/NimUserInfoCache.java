/*
 * Process-wide singleton that fetches user profiles through the messaging SDK's UserService and
 * stores each returned profile by account in a concurrent map. The single-account fetch wraps the
 * list fetch, so both paths fill the cache before their callbacks run. After that, getUserInfo
 * answers from memory without a network call.
 */
package cn.com.norbelio.m.netease;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 云信用户资料缓存：每次从服务器取到的资料都存下，getUserInfo 只读缓存
 */
public class NimUserInfoCache {
    private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();

    private final Map<String, NimUserInfo> mUserInfoMap = new ConcurrentHashMap<>();

    public static NimUserInfoCache getInstance() {
        return INSTANCE;
    }

    public NimUserInfo getUserInfo(String account) {
        // ConcurrentHashMap rejects a null key, hence the check before the lookup.
        return account == null ? null : mUserInfoMap.get(account);
    }

    /**
     * callback 可为空；取到空列表时以 null 回调成功
     */
    public void getUserInfoFromRemote(String account, final RequestCallback<NimUserInfo> callback) {
        // Routing through the list fetch makes a single-account lookup fill the cache too.
        getUserInfoFromRemote(Collections.singletonList(account), new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> users) {
                if (callback != null) {
                    callback.onSuccess(users == null || users.isEmpty() ? null : users.get(0));
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
    }

    public void getUserInfoFromRemote(List<String> accounts, final RequestCallback<List<NimUserInfo>> callback) {
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> users) {
                if (users != null) {
                    for (NimUserInfo user : users) {
                        // A later fetch overwrites the earlier profile stored for the same
                        // account.
                        mUserInfoMap.put(user.getAccount(), user);
                    }
                }
                // The cache is filled before the callback runs, so the callback may read it
                // through getUserInfo.
                if (callback != null) {
                    callback.onSuccess(users);
                }
            }

            @Override
            public void onFailed(int code) {
                // A failure leaves the cache unchanged.
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
    }
}

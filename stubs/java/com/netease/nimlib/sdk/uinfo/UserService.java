// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;
import java.util.Map;

public class UserService {
    /** The server's profiles of the accounts, in the order asked. */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        return NimStore.done(NimStore.users(accounts));
    }

    /** Changes the logged-in user's own profile. */
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        return NimStore.updateUser(fields);
    }
}

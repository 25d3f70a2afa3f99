// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimStore;

public class AuthService {
    /** Succeeds with the login info; a token other than the account's first one fails with 302. */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        return NimStore.login(info);
    }

    public void logout() {
        NimStore.logout();
    }

    public InvocationFuture<Void> kickOtherClient(OnlineClient client) {
        return NimStore.done(null);
    }
}

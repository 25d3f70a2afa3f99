// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
    private final String mAccount;
    private final String mToken;

    public LoginInfo(String account, String token) {
        mAccount = account;
        mToken = token;
    }

    public String getAccount() {
        return mAccount;
    }

    public String getToken() {
        return mToken;
    }
}

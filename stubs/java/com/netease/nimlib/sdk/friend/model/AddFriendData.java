// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.friend.model;

import com.netease.nimlib.sdk.friend.constant.VerifyType;

public class AddFriendData {
    private final String mAccount;
    private final VerifyType mVerifyType;
    private final String mMsg;

    public AddFriendData(String account, VerifyType verifyType, String msg) {
        mAccount = account;
        mVerifyType = verifyType;
        mMsg = msg;
    }

    public String getAccount() {
        return mAccount;
    }

    public VerifyType getVerifyType() {
        return mVerifyType;
    }

    public String getMsg() {
        return mMsg;
    }
}

// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import java.util.List;

public class FriendService {
    /** DIRECT_ADD makes both sides friends at once. */
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        return NimStore.addFriend(data.getAccount());
    }

    public List<String> getFriendAccounts() {
        return NimStore.friendAccounts();
    }

    public boolean isMyFriend(String account) {
        return NimStore.isFriend(account);
    }
}

// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

public class FriendServiceObserve {
    public void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
        NimStore.friendChanged.register(observer, register);
    }
}

// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.List;

public class AuthServiceObserver {
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NimStore.onlineStatus.register(observer, register);
    }

    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        NimStore.otherClients.register(observer, register);
    }
}

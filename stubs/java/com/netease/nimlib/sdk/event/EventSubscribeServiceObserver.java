// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.event;

import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.event.model.Event;

import java.util.List;

public class EventSubscribeServiceObserver {
    public void observeEventChanged(Observer<List<Event>> observer, boolean register) {
        NimStore.eventChanged.register(observer, register);
    }
}

// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.event;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;

import java.util.List;

public class EventSubscribeService {
    /** Subscribes to the publishers' events for the request's expiry; the result lists the accounts that failed. */
    public InvocationFuture<List<String>> subscribeEvent(EventSubscribeRequest request) {
        return NimStore.subscribe(request);
    }

    /** Publishes the logged-in user's event to its subscribers. */
    public InvocationFuture<Event> publishEvent(Event event) {
        return NimStore.publishOwn(event);
    }
}

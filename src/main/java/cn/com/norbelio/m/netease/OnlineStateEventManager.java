/*
 * Bridges the messaging SDK's event subscription service and the app's online-state display. Every
 * public entry point first registers the one static observer. Incoming events pass through
 * EventFilter; online-state events are written to OnlineStateEventCache, and the accounts they
 * touch go in one batch to NimUIKitImpl's observable. checkSubscribe asks to receive a contact's
 * events, and publishOnlineStateEvent announces this user as online, both with a one-day expiry.
 */
package cn.com.norbelio.m.netease;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.event.EventSubscribeService;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserver;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 在线状态事件：订阅联系人的在线状态，发布自己的，收到的事件去掉过期的后存入缓存并通知界面
 */
public class OnlineStateEventManager {
    /**
     * 云信在线状态事件类型；值 1 为登录在线，其余（退出、断开）为离线
     */
    private static final int EVENT_TYPE_ONLINE_STATE = 1;
    private static final int EVENT_VALUE_ONLINE = 1;
    //订阅和发布的有效期，单位秒（24小时）
    private static final long EXPIRY = 24 * 60 * 60;

    private static final Observer<List<Event>> sEventObserver = new Observer<List<Event>>() {
        @Override
        public void onEvent(List<Event> events) {
            List<Event> newer = EventFilter.getInstance().filterOlderEvent(events);
            // A null from the filter means there is nothing to process.
            if (newer == null) {
                return;
            }
            // A set, so several events from one account in a batch yield a single entry.
            Set<String> changed = new HashSet<>();
            for (Event event : newer) {
                // Events of any other type are ignored.
                if (event.getEventType() == EVENT_TYPE_ONLINE_STATE) {
                    OnlineStateEventCache.cacheOnlineState(event.getPublisherAccount(),
                            event.getEventValue() == EVENT_VALUE_ONLINE ? OnlineState.ONLINE : OnlineState.OFFLINE);
                    changed.add(event.getPublisherAccount());
                }
            }
            // Observers are not called for a batch that holds no online-state change.
            if (!changed.isEmpty()) {
                NimUIKitImpl.getOnlineStateChangeObservable().notifyOnlineStateChange(changed);
            }
        }
    };

    /**
     * 应用启动时开始接收在线状态事件
     */
    public static void init() {
        observe();
    }

    /**
     * 订阅该账号的在线状态；已订阅的再订阅只延长有效期，首次订阅时收到其当前状态
     */
    public static void checkSubscribe(String account) {
        // Observing before subscribing means the current state, sent because of
        // setSyncCurrentValue, already has a listener waiting for it.
        observe();
        if (TextUtils.isEmpty(account)) {
            return;
        }
        EventSubscribeRequest request = new EventSubscribeRequest();
        request.setEventType(EVENT_TYPE_ONLINE_STATE);
        request.setExpiry(EXPIRY);
        request.setSyncCurrentValue(true);
        // One publisher per request, so each contact is subscribed by its own call.
        request.setPublishers(Collections.singletonList(account));
        NIMClient.getService(EventSubscribeService.class).subscribeEvent(request);
    }

    /**
     * 向订阅者发布自己在线
     */
    public static void publishOnlineStateEvent(boolean force) {
        observe();
        // Only the online value is published here; this method never announces offline.
        NIMClient.getService(EventSubscribeService.class).publishEvent(new Event(EVENT_TYPE_ONLINE_STATE, EVENT_VALUE_ONLINE, EXPIRY));
    }

    /**
     * 没收到过状态的账号按离线显示
     */
    public static String getOnlineClientContent(Context context, OnlineState state, boolean simple) {
        return state == OnlineState.ONLINE ? "在线" : "离线";
    }

    private static void observe() {
        // 重复注册同一个观察者不会重复回调
        NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(sEventObserver, true);
    }
}

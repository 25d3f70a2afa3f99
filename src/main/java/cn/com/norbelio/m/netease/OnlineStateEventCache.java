/*
 * Static, concurrent store of the latest online state per account, written by the event observer.
 */
package cn.com.norbelio.m.netease;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 已收到的在线状态事件，按账号缓存最新的一个；未收到过的账号为 null
 */
public class OnlineStateEventCache {
    private static final Map<String, OnlineState> sOnlineStates = new ConcurrentHashMap<>();

    public static OnlineState getOnlineState(String account) {
        // A null account gives null because the map rejects null keys; cacheOnlineState likewise
        // needs both arguments non-null.
        return account == null ? null : sOnlineStates.get(account);
    }

    public static void cacheOnlineState(String account, OnlineState state) {
        sOnlineStates.put(account, state);
    }
}

/*
 * Static entry point for the messaging UI. init wires up the context holder, the helper and the
 * online-state events. The class hands out one shared observable and one content provider.
 * Online-state events from OnlineStateEventManager reach registered observers through
 * notifyOnlineStateChange.
 */
package cn.com.norbelio.m.netease;

import android.content.Context;

import cn.com.norbelio.netease.helper.NeteaseHelper;

import com.norbelio.commonality.publicInterface.OnlineStateContentProvider;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 云信界面层的全局配置：在线状态的显示和变化通知、自定义推送内容
 */
public class NimUIKitImpl {
    private static final OnlineStateChangeObservable sOnlineStateChangeObservable = new OnlineStateChangeObservable();
    private static final OnlineStateContentProvider sOnlineStateContentProvider = new DemoOnlineStateContentProvider();

    /**
     * 应用启动时调用
     */
    public static void init(Context context) {
        // Set first, so JmwImCache.getAccount works from here on.
        JmwImCache.setContext(context);
        NeteaseHelper.init(context.getApplicationContext());
        OnlineStateEventManager.init();
    }

    public static boolean enableOnlineState() {
        return true;
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return sOnlineStateChangeObservable;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return sOnlineStateContentProvider;
    }

    /**
     * 没有配置自定义推送文案，消息保留发送前设置的推送内容
     */
    public static CustomPushContentProvider getCustomPushContentProvider() {
        return null;
    }

    public static class OnlineStateChangeObservable {
        /**
         * A copy-on-write list lets an observer register or unregister while a notification loop
         * is running.
         */
        private final List<OnlineStateChangeObserver> mObservers = new CopyOnWriteArrayList<>();

        public void registerOnlineStateChangeListeners(OnlineStateChangeObserver observer, boolean register) {
            if (observer == null) {
                return;
            }
            // register false removes the observer, and register true adds it at most once, so
            // registering twice does not cause double callbacks; a null observer is ignored.
            if (!register) {
                mObservers.remove(observer);
            } else if (!mObservers.contains(observer)) {
                mObservers.add(observer);
            }
        }

        public void notifyOnlineStateChange(Set<String> accounts) {
            for (OnlineStateChangeObserver observer : mObservers) {
                // Each observer gets its own copy of the set, so an observer that changes it
                // cannot affect the others.
                observer.onlineStateChange(new HashSet<>(accounts));
            }
        }
    }
}

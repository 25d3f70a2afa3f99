/*
 * Callback that NimUIKitImpl's observable runs for each batch of changes.
 */
package cn.com.norbelio.m.netease;

import java.util.Set;

/**
 * 在线状态变化监听，accounts 为状态变了的账号
 */
public interface OnlineStateChangeObserver {
    void onlineStateChange(Set<String> accounts);
}

/*
 * The two display states kept per account by OnlineStateEventCache.
 */
package cn.com.norbelio.m.netease;

/**
 * 好友的在线状态
 */
public enum OnlineState {
    ONLINE, OFFLINE
}

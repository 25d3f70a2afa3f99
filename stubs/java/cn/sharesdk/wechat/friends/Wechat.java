/*
 * Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends.Wechat), which is not
 * served. Only the platform name is used, to pick the share target.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}

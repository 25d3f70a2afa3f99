/*
 * Stand-in for ShareSDK's WechatMoments platform (cn.sharesdk.wechat.moments.WechatMoments), which is not
 * served. Only the platform name is used, to pick the share target.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}

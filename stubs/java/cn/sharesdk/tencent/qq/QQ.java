/*
 * Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq.QQ), which is not
 * served. Only the platform name is used, to pick the share target.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}

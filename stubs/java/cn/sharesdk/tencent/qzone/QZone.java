/*
 * Stand-in for ShareSDK's QZone platform (cn.sharesdk.tencent.qzone.QZone), which is not
 * served. Only the platform name is used, to pick the share target.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}

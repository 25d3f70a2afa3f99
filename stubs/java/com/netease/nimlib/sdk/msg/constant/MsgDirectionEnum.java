// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out(0), In(1);

    private final int mValue;

    MsgDirectionEnum(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static MsgDirectionEnum directionOfValue(int value) {
        return value == In.mValue ? In : Out;
    }
}

// Stands in for the NetEase IM SDK's Huawei mix-push receiver (not served): a plain stand-in over
// the HMS PushReceiver stand-in.
package com.netease.nimlib.sdk.mixpush;

import com.huawei.hms.support.api.push.PushReceiver;

public class HWPushMessageReceiver extends PushReceiver {
}

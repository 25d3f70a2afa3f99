/*
 * Stand-in for Meiqia's message-list callback (com.meiqia.core.callback.OnGetMessageListCallback),
 * which is not served.
 */
package com.meiqia.core.callback;

import com.meiqia.core.bean.MQMessage;

import java.util.List;

public interface OnGetMessageListCallback {

    void onSuccess(List<MQMessage> messages);

    void onFailure(int code, String message);
}

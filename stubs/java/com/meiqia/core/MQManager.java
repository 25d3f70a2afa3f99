/*
 * Stand-in for the Meiqia customer-chat client (com.meiqia.core.MQManager), which is not served.
 * No Meiqia service is reached, so there are never unread messages.
 */
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMessageListCallback;

import java.util.ArrayList;

public class MQManager {
    private static MQManager sInstance;

    public static synchronized MQManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MQManager();
        }
        return sInstance;
    }

    public void getUnreadMessages(OnGetMessageListCallback callback) {
        callback.onSuccess(new ArrayList<MQMessage>());
    }
}

/*
 * Stand-in for Meiqia's chat intent builder (com.meiqia.meiqiasdk.util.MQIntentBuilder), which is
 * not served. It builds the intent that opens the stand-in MQConversationActivity.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.core.MQScheduleRule;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

public class MQIntentBuilder {
    private final Intent mIntent;

    public MQIntentBuilder(Context context) {
        mIntent = new Intent(context, MQConversationActivity.class);
    }

    public MQIntentBuilder setScheduledGroup(String groupId) {
        mIntent.putExtra(MQConversationActivity.EXTRA_GROUP_ID, groupId);
        return this;
    }

    public MQIntentBuilder setScheduleRule(MQScheduleRule rule) {
        mIntent.putExtra(MQConversationActivity.EXTRA_SCHEDULE_RULE, rule);
        return this;
    }

    public MQIntentBuilder setConversationTitle(String title) {
        mIntent.putExtra(MQConversationActivity.EXTRA_TITLE, title);
        return this;
    }

    public Intent build() {
        return mIntent;
    }
}

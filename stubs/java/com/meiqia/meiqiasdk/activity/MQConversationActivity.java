/*
 * Stand-in for Meiqia's chat screen (com.meiqia.meiqiasdk.activity.MQConversationActivity), which
 * is not served. It shows the conversation title only; no Meiqia service is reached. isOpen is
 * true while the screen exists.
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MQConversationActivity extends Activity {
    public static final String EXTRA_GROUP_ID = "mq_scheduled_group";
    public static final String EXTRA_SCHEDULE_RULE = "mq_schedule_rule";
    public static final String EXTRA_TITLE = "mq_conversation_title";

    public static boolean isOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOpen = true;
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        setContentView(titleView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isOpen = false;
    }
}

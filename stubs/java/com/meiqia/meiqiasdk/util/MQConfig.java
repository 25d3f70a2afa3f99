/*
 * Stand-in for Meiqia's UI configuration (com.meiqia.meiqiasdk.util.MQConfig), which is not
 * served. No custom chat colours are set (-1), so the default colours apply.
 */
package com.meiqia.meiqiasdk.util;

public class MQConfig {

    public static class ui {
        public static int leftChatBubbleColorResId = -1;
        public static int rightChatBubbleColorResId = -1;
        public static int leftChatTextColorResId = -1;
        public static int rightChatTextColorResId = -1;
    }
}

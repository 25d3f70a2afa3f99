package com.norbelio.commonality.utils;

import android.content.Context;
import android.text.SpannableString;

/**
 * Text of a customer-service message for a one-line preview. The chat stand-in has no emotion
 * pictures, so emotion codes such as "[微笑]" stay as text.
 */
public class MQEmotionUtil {

    public static SpannableString getEmotionText(Context context, String source, int size) {
        return new SpannableString(source == null ? "" : source);
    }
}

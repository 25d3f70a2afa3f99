/*
 * Converts between bracketed emotion codes and emotion characters. getEmotionChar looks up a
 * code's character by index, and getEmotionText uses it to rewrite every recognised code in a text
 * as a sized span.
 */
package cn.com.norbelio.netease.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：消息里以 [微笑] 这样的文字传送，显示时换成对应的表情字符
 */
public class NeteaseEmotionUtil {
    /**
     * Index i of this array pairs with index i of EMOTION_CHARS, so both arrays must keep the same
     * length and order.
     */
    public static final String[] EMOTION_CODES = {"[微笑]", "[大笑]", "[呲牙]", "[调皮]", "[害羞]", "[流泪]", "[大哭]",
            "[发怒]", "[惊讶]", "[疑问]", "[再见]", "[握手]", "[强]", "[OK]", "[玫瑰]", "[爱心]"};
    private static final String[] EMOTION_CHARS = {"\uD83D\uDE0A", "\uD83D\uDE04", "\uD83D\uDE01", "\uD83D\uDE1C",
            "\uD83D\uDE33", "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE20", "\uD83D\uDE2E", "\u2753", "\uD83D\uDC4B",
            "\uD83E\uDD1D", "\uD83D\uDC4D", "\uD83D\uDC4C", "\uD83C\uDF39", "\u2764"};
    /**
     * Matches a bracket pair that holds at least one character and no bracket inside.
     */
    private static final Pattern EMOTION_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    public static String getEmotionChar(String code) {
        for (int i = 0; i < EMOTION_CODES.length; i++) {
            if (EMOTION_CODES[i].equals(code)) {
                return EMOTION_CHARS[i];
            }
        }
        return null;
    }

    /**
     * 把文字里认得的表情代码换成表情字符，字符大小为 sizeDp；不认得的原样保留
     */
    public static CharSequence getEmotionText(Context context, String text, int sizeDp) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text == null) {
            return builder;
        }
        Matcher matcher = EMOTION_PATTERN.matcher(text);
        int end = 0;
        while (matcher.find()) {
            String emotion = getEmotionChar(matcher.group());
            if (emotion == null) {
                // An unknown code is skipped without moving end, so the next append copies it
                // unchanged.
                continue;
            }
            // For hi[微笑]x, this appends hi, then the character for [微笑] with its size span, and
            // the final append adds x.
            builder.append(text, end, matcher.start());
            int start = builder.length();
            builder.append(emotion);
            builder.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            end = matcher.end();
        }
        builder.append(text, end, text.length());
        return builder;
    }
}

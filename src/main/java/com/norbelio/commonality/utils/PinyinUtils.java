package com.norbelio.commonality.utils;

import android.icu.text.Transliterator;

public class PinyinUtils {

    private static Transliterator sTransliterator;

    /**
     * Chinese characters as toneless lower-case pinyin, syllables run together ("张三" gives
     * "zhangsan"); other characters are kept, spaces dropped.
     */
    public static String getPingYin(String text) {
        if (sTransliterator == null) {
            sTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Lower");
        }
        return sTransliterator.transliterate(text).replace(" ", "");
    }
}

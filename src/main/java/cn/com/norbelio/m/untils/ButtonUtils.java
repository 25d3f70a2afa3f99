package cn.com.norbelio.m.untils;

import android.os.SystemClock;

/**
 * Guards click handlers against a second tap on the same view before the first one is done.
 */
public class ButtonUtils {

    private static final long DIFF = 1000;
    private static long sLastClickTime;
    private static int sLastButtonId = -1;

    /**
     * True when the view with this id was tapped less than a second ago; a tap on another view
     * always passes.
     */
    public static boolean isFastDoubleClick(int buttonId) {
        long time = SystemClock.uptimeMillis();
        boolean fast = sLastButtonId == buttonId && time - sLastClickTime < DIFF;
        sLastButtonId = buttonId;
        sLastClickTime = time;
        return fast;
    }
}

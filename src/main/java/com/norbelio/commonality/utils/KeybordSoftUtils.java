/*
 * Static helpers that show, hide and check the soft keyboard through the system
 * InputMethodManager. Each call looks the service up again from the given Context or Activity, and
 * no state is kept between calls.
 */
package com.norbelio.commonality.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 描述:键盘相关的工具类
 */
public class KeybordSoftUtils {
    public static void openKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // When showSoftInput returns false, toggleSoftInput is used as a fallback to force the
        // keyboard open.
        if (!imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public static void closeKeybord(Activity activity) {
        // peekDecorView returns null while the window has no decor view, and then there is no
        // window token to hide from, so nothing is done.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManger = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputManger != null) {
                inputManger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static boolean isSoftInputShow(Activity activity) {
        boolean isInputShow = false;
        // 输入法处于激活状态且窗口有焦点视图时视为键盘已显示
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputManager.isActive() && activity.getWindow().getCurrentFocus() != null) {
                isInputShow = true;
            }
        }
        return isInputShow;
    }
}

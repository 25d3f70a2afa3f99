/*
 * Makes the status bar transparent with content laid out beneath it. It also guesses whether the
 * soft keyboard is open from how far the visible frame stops above the decor view's bottom.
 */
package com.norbelio.commonality.base;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * 内容铺到状态栏下面的页面基类（状态栏透明）
 */
public class BaseNotNavigationActivity extends BaseActivity {

    /**
     * 状态栏透明，布局延伸到状态栏下面
     */
    public void setTransparencyStatusBar() {
        // setStatusBarColor exists only from API 21, so older devices keep their default bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 可见区域比窗口（除去导航栏）矮时视为键盘已显示
     */
    public boolean isSoftShowing() {
        View decorView = getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int navigationBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets insets = decorView.getRootWindowInsets();
            if (insets != null) {
                navigationBarHeight = insets.getStableInsetBottom();
            }
        }
        // Example: decor height 2000 and nav bar 120; a hidden keyboard leaves bottom at 1880, and
        // 120 > 120 is false; an open keyboard leaves 1100, and 900 > 120 is true. Before M the
        // inset stays 0, so a bare nav bar already reads true.
        return decorView.getHeight() - rect.bottom > navigationBarHeight;
    }
}

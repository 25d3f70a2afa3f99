/*
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar), which is not served. Each
 * call is handed on to the served ImmersionBar 3.x (com.gyf.immersionbar.ImmersionBar) of the
 * same activity.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;

public class ImmersionBar {
    private final Activity mActivity;
    private com.gyf.immersionbar.ImmersionBar mBar;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * The 3.x bar is fetched on the first setting, so destroy() alone does not create one for
     * an activity that is going away.
     */
    private com.gyf.immersionbar.ImmersionBar bar() {
        if (mBar == null) {
            mBar = com.gyf.immersionbar.ImmersionBar.with(mActivity);
        }
        return mBar;
    }

    public ImmersionBar statusBarView(View view) {
        bar().statusBarView(view);
        return this;
    }

    public ImmersionBar statusBarView(int viewId) {
        bar().statusBarView(viewId);
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        bar().statusBarColor(colorRes);
        return this;
    }

    public ImmersionBar statusBarColor(String color) {
        bar().statusBarColor(color);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        bar().statusBarDarkFont(darkFont);
        return this;
    }

    public ImmersionBar fullScreen(boolean fullScreen) {
        bar().fullScreen(fullScreen);
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        bar().keyboardEnable(enable);
        return this;
    }

    public void init() {
        bar().init();
    }

    /**
     * 3.x releases its bar by itself when the activity is destroyed, so nothing is left to do.
     */
    public void destroy() {
    }
}

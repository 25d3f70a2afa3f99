/*
 * Base activity offering shared helpers to subclasses: debug detection at creation, disposing
 * RxJava subscriptions, status bar height, version name, a preference lookup, and soft keyboard
 * control through KeybordSoftUtils or InputMethodManager.
 */
package com.norbelio.commonality.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.norbelio.commonality.utils.KeybordSoftUtils;
import com.norbelio.commonality.utils.SPUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 所有页面的基类：状态栏高度、版本名、键盘、请求释放等公共方法
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * True for a debuggable build, read from the application flags.
     */
    protected boolean isDebug;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only in onCreate, so it reads false until onCreate has run.
        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 取消所有未完成的请求
     */
    public void destroyDisposable(List<Disposable> disposableList) {
        // A null list is ignored; null or already disposed entries are skipped.
        if (disposableList == null) {
            return;
        }
        for (Disposable disposable : disposableList) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // Clearing afterwards drops the disposed objects so the list can be reused.
        disposableList.clear();
    }

    /**
     * 获得状态栏高度，取不到时为0
     */
    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, which gives a height of
        // 0 here.
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public String getVerName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty string rather than an exception.
            return "";
        }
    }

    public boolean isEnabledGrowing() {
        return SPUtils.getGrowingBoolean(this, "appConfig", "growingEnabled");
    }

    public boolean isSoftInputShow(Activity activity) {
        return KeybordSoftUtils.isSoftInputShow(activity);
    }

    /**
     * 键盘打开时关闭，关闭时打开
     */
    public void openOrCloseKeybord(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The system picks the direction: it shows the keyboard when hidden and, because of
            // HIDE_NOT_ALWAYS, hides it when shown unless it was forced open.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void closeKeybord() {
        KeybordSoftUtils.closeKeybord(this);
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px
        // instead of 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

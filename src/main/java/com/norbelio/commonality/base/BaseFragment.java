/*
 * Base fragment with helpers matching BaseActivity's, plus a login check and a lazily created
 * main-thread Handler; each helper that calls requireContext throws IllegalStateException when the
 * fragment is not attached.
 */
package com.norbelio.commonality.base;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.norbelio.commonality.utils.SPUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 主页各标签页的基类
 */
public class BaseFragment extends Fragment {

    private Handler mHandler;

    public void destroyDisposable(List<Disposable> disposableList) {
        if (disposableList == null) {
            return;
        }
        for (Disposable disposable : disposableList) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // The list is cleared after disposing so it holds no finished subscriptions.
        disposableList.clear();
    }

    /**
     * 获得状态栏高度，取不到时为0
     */
    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public String getVerName() {
        try {
            return requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public boolean isEnabledGrowing() {
        return SPUtils.getGrowingBoolean(requireContext(), "appConfig", "growingEnabled");
    }

    /**
     * 个人用户是否已登录
     */
    public boolean isLogin() {
        // A user counts as logged in only when a non-empty id is stored under person; null or
        // empty counts as logged out.
        return !TextUtils.isEmpty(SPUtils.getString(requireContext(), "person", "id"));
    }

    /**
     * 主线程Handler
     */
    public Handler getHandler() {
        if (mHandler == null) {
            // Created on the first call and reused afterwards; it is bound to the main looper, so
            // posted work runs on the UI thread whichever thread calls this.
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }
}

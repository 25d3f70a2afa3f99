/*
 * Stand-in for AutoLayout's AutoUtils (com.zhy.autolayout.utils.AutoUtils), which is not served.
 * Layout sizes are given in pixels of a design screen whose width is the manifest meta-data
 * "design_width"; a view's sizes are scaled to this screen by screen width / design width.
 * Without that meta-data sizes stay as given.
 */
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

public class AutoUtils {
    private static int sDesignWidth = -1;

    /**
     * Scales the view's width, height, margins and paddings.
     */
    public static void auto(View view) {
        autoSize(view);
        float scale = scale(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.leftMargin = (int) (margins.leftMargin * scale);
            margins.topMargin = (int) (margins.topMargin * scale);
            margins.rightMargin = (int) (margins.rightMargin * scale);
            margins.bottomMargin = (int) (margins.bottomMargin * scale);
            view.setLayoutParams(margins);
        }
        view.setPadding((int) (view.getPaddingLeft() * scale), (int) (view.getPaddingTop() * scale),
                (int) (view.getPaddingRight() * scale), (int) (view.getPaddingBottom() * scale));
    }

    /**
     * Scales the view's fixed width and height; match_parent and wrap_content stay.
     */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        float scale = scale(view.getContext());
        if (params.width > 0) {
            params.width = (int) (params.width * scale);
        }
        if (params.height > 0) {
            params.height = (int) (params.height * scale);
        }
        view.setLayoutParams(params);
    }

    private static float scale(Context context) {
        if (sDesignWidth < 0) {
            sDesignWidth = 0;
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    sDesignWidth = info.metaData.getInt("design_width");
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        if (sDesignWidth <= 0) {
            return 1f;
        }
        return (float) context.getResources().getDisplayMetrics().widthPixels / sDesignWidth;
    }
}

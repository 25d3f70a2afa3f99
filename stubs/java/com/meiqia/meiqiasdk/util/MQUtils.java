/*
 * Stand-in for Meiqia's helpers (com.meiqia.meiqiasdk.util.MQUtils), which are not served: the
 * few screen, keyboard, file, toast and colour helpers the IM screens borrow from it.
 */
package com.meiqia.meiqiasdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class MQUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void closeKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void scrollListViewToBottom(final ListView listView) {
        listView.post(new Runnable() {
            @Override
            public void run() {
                if (listView.getAdapter() != null && listView.getAdapter().getCount() > 0) {
                    listView.setSelection(listView.getAdapter().getCount() - 1);
                }
            }
        });
    }

    /**
     * The folder camera shots are saved in: the app's external pictures folder, or its private
     * files folder when there is no external storage.
     */
    public static String getPicStorePath(Context context) {
        File dir = context.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Pictures");
        }
        return dir.getAbsolutePath();
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Tints the view's background with the custom colour if one is set, else the final colour.
     */
    public static void applyCustomUITintDrawable(View view, int finalResId, int defaultResId, int customResId) {
        int color = view.getResources().getColor(customResId != -1 ? customResId : finalResId);
        Drawable background = view.getBackground();
        if (background != null) {
            background.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            view.setBackgroundColor(color);
        }
    }

    /**
     * Colours the texts (and tints the image) with the custom colour if one is set, else the
     * default colour.
     */
    public static void applyCustomUITextAndImageColor(int defaultResId, int customResId, ImageView imageView, TextView... textViews) {
        int resId = customResId != -1 ? customResId : defaultResId;
        if (imageView != null) {
            imageView.setColorFilter(imageView.getResources().getColor(resId));
        }
        for (TextView textView : textViews) {
            textView.setTextColor(textView.getResources().getColor(resId));
        }
    }
}

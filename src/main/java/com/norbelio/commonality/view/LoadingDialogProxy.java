/*
 * Wraps one CustomProgressDialog per proxy, set up with an empty message and not cancelable, and
 * offers show and hide calls that do nothing when the dialog is already in the requested state.
 */
package com.norbelio.commonality.view;

import android.content.Context;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class LoadingDialogProxy {
    private CustomProgressDialog progressDialog;// 进度条
    private static final String PROGRESS_TIPS = "";

    public LoadingDialogProxy(Context ctx) {
        progressDialog = new CustomProgressDialog(ctx);
        progressDialog.setMessage(PROGRESS_TIPS);
        progressDialog.setCancelable(false);
    }

    /** 是否正在显示进度条 */
    public boolean isShowing() {
        return progressDialog.isShowing();
    }

    /** 显示加载中的进度条 */
    public void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
            // Reports the dialog to VdsAgent only when show() actually ran just above.
            VdsAgent.showDialog(progressDialog);
        }
    }

    /** 隐藏加载中的进度条 */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                // cancel() reaches dismiss(), which stops the animation and releases its frames' callbacks.
                progressDialog.cancel();
            }
        } catch (Exception e) {
            // Exceptions thrown while hiding are only printed, not passed back to the caller.
            e.printStackTrace();
        }
    }

}

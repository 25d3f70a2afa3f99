/*
 * Wraps an AlertDialog built around a caller-supplied view and styles it as a full-width sheet
 * pinned to the bottom of the screen. The constructor does all window setup once, so create, show
 * and dismiss all act on that one dialog instance. show also hands the dialog to VdsAgent after it
 * appears.
 */
package cn.com.norbelio.m.untils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class AlertDialogComment {

    private AlertDialog mAlertDialog;

    /**
     * Width is taken from the activity's default display, so the dialog spans the screen width in
     * pixels as it was at construction time.
     */
    public AlertDialogComment(Activity mActivity, View listenView) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mActivity);
        mBuilder.setView(listenView);
        mAlertDialog = mBuilder.create();
        // 设置参数
        int mScreenW = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        Window mWindow = mAlertDialog.getWindow();
        if (mWindow != null) {
            mWindow.setGravity(Gravity.BOTTOM);// 设置显示方向
            // A fully transparent background together with zero decor padding lets the supplied
            // view reach the screen edges instead of sitting inside the default dialog frame.
            mWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mWindow.getDecorView().setPadding(0, 0, 0, 0);
            mWindow.setLayout(mScreenW, WindowManager.LayoutParams.WRAP_CONTENT);
            // Forces the soft keyboard to show whenever this dialog's window has focus.
            mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * 返回一个Dialog对象
     *
     * @return AlertDialog
     */
    public AlertDialog create() {
        // mAlertDialog is assigned in the constructor, so this returns the same dialog each time;
        // the null branch is reached only if that assignment produced null.
        if (mAlertDialog != null) {
            return mAlertDialog;
        }
        return null;
    }

    // 显示
    public void show() {
        if (mAlertDialog != null) {
            mAlertDialog.show();
            // Every show made through this wrapper also reaches VdsAgent.showDialog; showing the
            // dialog taken from create() directly skips that call.
            VdsAgent.showDialog((Dialog) mAlertDialog);
        }
    }

    // 隐藏
    public void dismiss() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

}

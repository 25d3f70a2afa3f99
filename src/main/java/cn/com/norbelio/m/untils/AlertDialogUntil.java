/*
 * Wraps an AlertDialog around a caller-supplied view with a transparent background, full screen
 * width and a fixed upward-leaning vertical offset. No gravity is set, so placement follows the
 * dialog's default gravity shifted by that offset. The constructor configures everything once;
 * create, show and dismiss share the resulting dialog.
 */
package cn.com.norbelio.m.untils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class AlertDialogUntil {

    private AlertDialog mAlertDialog;

    public AlertDialogUntil(Activity mActivity, View listenView) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mActivity);
        mBuilder.setView(listenView);
        mAlertDialog = mBuilder.create();
        // 设置参数
        int mScreenW = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        Window mWindow = mAlertDialog.getWindow();

        if (mWindow != null) {
            mWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            // A y offset of -90 pixels moves the window relative to the position its gravity gives
            // it; since gravity is left unchanged here, the effect depends on the dialog theme's
            // default.
            lp.y = -90;// 设置Y轴坐标
            // The offset is committed before width and height are set, and setLayout below then
            // applies the size to the same attributes.
            mWindow.setAttributes(lp);
            lp.width = mScreenW;// 设置宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mWindow.setLayout(lp.width, lp.height);
        }
    }

    /**
     * 返回一个Dialog对象
     *
     * @return AlertDialog
     */
    public AlertDialog create() {
        if (mAlertDialog != null) {
            return mAlertDialog;
        }
        return null;
    }

    // 显示
    public void show() {
        if (mAlertDialog != null) {
            mAlertDialog.show();
            // Each show made through this method is also passed to VdsAgent.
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

/*
 * Wraps an AlertDialog around a caller-supplied view and centres it on screen at full screen width
 * with content-fitted height. The constructor configures the window once; create returns that
 * dialog, and show and dismiss act on it. Each show through this class is also passed to VdsAgent.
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

public class AlertDialogProxyDelete {

	private AlertDialog mAlertDialog;

	public AlertDialogProxyDelete(Activity mActivity, View listenView) {
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(mActivity);
		mBuilder.setView(listenView);
		this.mAlertDialog = mBuilder.create();
		// 设置参数
		int mScreenW = mActivity.getWindowManager().getDefaultDisplay().getWidth();
		Window mWindow = this.mAlertDialog.getWindow();
		if (mWindow != null) {
			mWindow.setGravity(Gravity.CENTER);// 设置显示方向
			mWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
			mWindow.setAttributes(mWindow.getAttributes());
			WindowManager.LayoutParams lp = mWindow.getAttributes();
			lp.width = mScreenW;// 设置宽度
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

			// The size is applied here; the earlier setAttributes call only writes back the
			// unchanged attributes.
			mWindow.setLayout(lp.width, lp.height);
		}
	}

	/**
	 * 返回一个Dialog对象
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
			// VdsAgent is called after show, and only when the dialog is shown through this
			// wrapper.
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

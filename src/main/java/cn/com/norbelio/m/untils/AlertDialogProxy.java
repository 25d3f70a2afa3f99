/*
 * Wraps an AlertDialog holding a caller-supplied view and places it at the top of the screen, full
 * screen width, with height fitted to the content. All window setup happens once in the
 * constructor, and create, show and dismiss then share that single dialog. show reports each
 * display to VdsAgent.
 */
package cn.com.norbelio.m.untils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import androidx.appcompat.app.AlertDialog;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class AlertDialogProxy {
	private AlertDialog mAlertDialog;

	public AlertDialogProxy(Activity mActivity, View listenView) {
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(mActivity);
		mBuilder.setView(listenView);
		this.mAlertDialog = mBuilder.create();
		Window mWindow = this.mAlertDialog.getWindow();
		if (mWindow != null) {
			LayoutParams lp = mWindow.getAttributes();
			// 设置参数
			mWindow.setGravity(Gravity.TOP);// 设置显示方向,顶部显示
			mWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
			// These attributes are written back before width and height are changed; the new size
			// takes effect through setLayout below, not through this call.
			mWindow.setAttributes(lp);
			Display d = mActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
			lp.width = d.getWidth(); // 设置宽度
			lp.height = LayoutParams.WRAP_CONTENT;// 设置高度自适应
			// setLayout applies the screen width in pixels and WRAP_CONTENT height; changing
			// lp.width alone would not resize the window.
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
			// Only shows made through this method reach VdsAgent; code that shows the dialog from
			// create() directly bypasses it.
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

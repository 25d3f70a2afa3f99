/*
 * Wraps a wrap-content PopupWindow that dims its host activity. The constructor sets the activity
 * window alpha to 0.5 immediately, before the popup is shown, and the dismiss listener restores it
 * to 1.
 */
package cn.com.norbelio.m.untils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupWindowProxy {

	private Activity mActivity;
	private PopupWindow mPopuWindow;

	public PopupWindowProxy(Activity activity, View contentView) {
		this.mActivity = activity;

		mPopuWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// 使其聚集 --> 要想监听菜单里控件的事件就必须要调用此方法获取焦点
		mPopuWindow.setFocusable(true);

		// A non-null background together with outside touchability lets a touch outside the popup
		// dismiss it.
		mPopuWindow.setBackgroundDrawable(mActivity.getResources().getDrawable(
				android.R.color.transparent));
		// 设置外部可点击
        mPopuWindow.setOutsideTouchable(true);

		// 设置窗口的透明度
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);

		mPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// 当PopupWindow关闭的时候执行此方法
				// 还原窗口的透明度
                WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
				params.alpha = 1f;
                mActivity.getWindow().setAttributes(params);

			}
		});
	}

	/**
	 * Showing the popup is left to the caller through this instance; the dimming is already
	 * applied by then.
	 */
	public PopupWindow getmPopuWindow() {
        return mPopuWindow;
    }

}

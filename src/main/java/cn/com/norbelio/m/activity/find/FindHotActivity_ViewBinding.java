/*
 * Binds FindHotActivity.mViewStatus to the view with id mViewStatus, looked up in the window's
 * decor view unless another root is passed, and unbind releases that reference.
 */
package cn.com.norbelio.m.activity.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class FindHotActivity_ViewBinding implements Unbinder {
  private FindHotActivity target;

  @UiThread
  public FindHotActivity_ViewBinding(FindHotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindHotActivity_ViewBinding(FindHotActivity target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FindHotActivity target = this.target;
    // The first call clears target, so any later call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
  }
}

/*
 * Connects mViewStatus to the view with id mViewStatus under the given root, which by default is
 * the activity window's decor view; unbind clears the field again.
 */
package cn.com.norbelio.m.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class CompanyLeaveManageActivity_ViewBinding implements Unbinder {
  private CompanyLeaveManageActivity target;

  @UiThread
  public CompanyLeaveManageActivity_ViewBinding(CompanyLeaveManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyLeaveManageActivity_ViewBinding(CompanyLeaveManageActivity target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyLeaveManageActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
  }
}

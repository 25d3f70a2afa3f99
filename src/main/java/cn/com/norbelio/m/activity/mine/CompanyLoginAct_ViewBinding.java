/*
 * Binds and releases the single view that CompanyLoginAct needs. The constructor looks up
 * mViewStatus in the given root view, or in the window's decor view when no root is passed, and
 * unbind clears it again.
 */
package cn.com.norbelio.m.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class CompanyLoginAct_ViewBinding implements Unbinder {
  private CompanyLoginAct target;

  @UiThread
  public CompanyLoginAct_ViewBinding(CompanyLoginAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyLoginAct_ViewBinding(CompanyLoginAct target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyLoginAct target = this.target;
    // Because target is cleared on the first call, a second unbind call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
  }
}

/*
 * Binds MyConcernAct's mViewStatus field to the view with id mViewStatus, taken from the window's
 * decor view or from a given source view, and throws if it is missing. unbind clears that field
 * and the target reference.
 */
package cn.com.norbelio.m.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class MyConcernAct_ViewBinding implements Unbinder {
  private MyConcernAct target;

  @UiThread
  public MyConcernAct_ViewBinding(MyConcernAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyConcernAct_ViewBinding(MyConcernAct target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConcernAct target = this.target;
    // A second unbind throws, because the target reference is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
  }
}

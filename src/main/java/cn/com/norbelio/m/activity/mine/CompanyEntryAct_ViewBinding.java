/*
 * Binds the mViewStatus field of CompanyEntryAct to the view with id mViewStatus, using the
 * window's decor view when no source view is given. unbind nulls both the field and the stored
 * target, so a second unbind throws IllegalStateException.
 */
package cn.com.norbelio.m.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class CompanyEntryAct_ViewBinding implements Unbinder {
  private CompanyEntryAct target;

  @UiThread
  public CompanyEntryAct_ViewBinding(CompanyEntryAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyEntryAct_ViewBinding(CompanyEntryAct target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyEntryAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
  }
}

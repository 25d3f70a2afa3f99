/*
 * Fills CompanyAboutUsAct's version label and status-bar placeholder from its layout, and nulls
 * both in unbind.
 */
package cn.com.norbelio.m.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class CompanyAboutUsAct_ViewBinding implements Unbinder {
  private CompanyAboutUsAct target;

  @UiThread
  public CompanyAboutUsAct_ViewBinding(CompanyAboutUsAct target) {
    // Uses the decor view as the search root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyAboutUsAct_ViewBinding(CompanyAboutUsAct target, View source) {
    this.target = target;

    // Throws if mTvVersionName is missing or is not a TextView; the description string names the
    // field in the error.
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.mTvVersionName, "field 'mTvVersionName'", TextView.class);
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyAboutUsAct target = this.target;
    // Guards against unbinding twice; target is nulled first, so any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersionName = null;
    target.mViewStatus = null;
  }
}

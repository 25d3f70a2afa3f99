/*
 * Binds the mViewStatus field of CompanyAcountManageActivity to the view with id mViewStatus when
 * ButterKnife.bind is called on the activity; the one-argument constructor searches the window's
 * decor view. unbind clears the field and the stored target, so a second call throws
 * IllegalStateException.
 */
package cn.com.norbelio.m.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class CompanyAcountManageActivity_ViewBinding implements Unbinder {
  private CompanyAcountManageActivity target;

  @UiThread
  public CompanyAcountManageActivity_ViewBinding(CompanyAcountManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyAcountManageActivity_ViewBinding(CompanyAcountManageActivity target, View source) {
    this.target = target;

    // findRequiredView fails when the layout lacks this id, which is why onCreate can size
    // mViewStatus without a null check.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyAcountManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
  }
}

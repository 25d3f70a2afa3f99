/*
 * Binds the activity's mViewStatus field to the view with that id, searching from the window's
 * decor view when only the activity is given, and clears the field again on unbind.
 */
package cn.com.norbelio.m.activity.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class SuperBrandsActivity_ViewBinding implements Unbinder {
  private SuperBrandsActivity target;

  @UiThread
  public SuperBrandsActivity_ViewBinding(SuperBrandsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperBrandsActivity_ViewBinding(SuperBrandsActivity target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperBrandsActivity target = this.target;
    // Because the first unbind nulls target, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
  }
}

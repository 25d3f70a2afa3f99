/*
 * Binds GoodSelectionActivity's mViewStatus to the view with that id, found under the activity's
 * decor view or a given root. unbind clears the field and nulls target first, so a second unbind
 * throws IllegalStateException.
 */
package cn.com.norbelio.m.activity.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class GoodSelectionActivity_ViewBinding implements Unbinder {
  private GoodSelectionActivity target;

  @UiThread
  public GoodSelectionActivity_ViewBinding(GoodSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodSelectionActivity_ViewBinding(GoodSelectionActivity target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
  }
}

/*
 * Binds and clears the one view field of ClassifyActivity that uses @BindView. The constructor
 * looks up the status bar view and stores it in the activity, and unbind nulls it.
 */
package cn.com.norbelio.m.activity.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class ClassifyActivity_ViewBinding implements Unbinder {
  private ClassifyActivity target;

  @UiThread
  public ClassifyActivity_ViewBinding(ClassifyActivity target) {
    // Uses the window's decor view as the root, so the view is found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyActivity_ViewBinding(ClassifyActivity target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
  }
}

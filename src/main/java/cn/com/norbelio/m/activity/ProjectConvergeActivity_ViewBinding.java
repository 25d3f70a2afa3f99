/*
 * Binds the activity's status-bar placeholder view, looked up by id in the given root or by
 * default in the window's decor view, and clears the field again on unbind.
 */
package cn.com.norbelio.m.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class ProjectConvergeActivity_ViewBinding implements Unbinder {
  private ProjectConvergeActivity target;

  @UiThread
  public ProjectConvergeActivity_ViewBinding(ProjectConvergeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectConvergeActivity_ViewBinding(ProjectConvergeActivity target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectConvergeActivity target = this.target;
    // A second unbind throws, because target is nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
  }
}

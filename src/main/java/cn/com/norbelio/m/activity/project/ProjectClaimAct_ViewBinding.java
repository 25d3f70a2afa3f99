/*
 * Binds ProjectClaimAct's mViewStatus field from a view tree and clears it on unbind. The
 * one-argument constructor searches the window decor view, so it needs the content view to be set
 * first.
 */
package cn.com.norbelio.m.activity.project;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class ProjectClaimAct_ViewBinding implements Unbinder {
  private ProjectClaimAct target;

  @UiThread
  public ProjectClaimAct_ViewBinding(ProjectClaimAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectClaimAct_ViewBinding(ProjectClaimAct target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, naming the field in the message.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectClaimAct target = this.target;
    // unbind works once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
  }
}

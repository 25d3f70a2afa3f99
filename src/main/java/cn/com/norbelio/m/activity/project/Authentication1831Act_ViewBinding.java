/*
 * Binds the one ButterKnife field of Authentication1831Act, the status bar view mViewStatus,
 * looking it up under the decor view when bound from the activity. unbind clears it and throws
 * IllegalStateException if called a second time.
 */
package cn.com.norbelio.m.activity.project;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class Authentication1831Act_ViewBinding implements Unbinder {
  private Authentication1831Act target;

  @UiThread
  public Authentication1831Act_ViewBinding(Authentication1831Act target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Authentication1831Act_ViewBinding(Authentication1831Act target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Authentication1831Act target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
  }
}

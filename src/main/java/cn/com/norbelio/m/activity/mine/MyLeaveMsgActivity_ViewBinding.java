/*
 * Assigns a MyLeaveMsgActivity's mViewStatus field from the view with that id, looking it up in
 * the window's decor view when no source view is given. unbind clears both the field and the
 * stored target. A second unbind throws IllegalStateException because the target is already null.
 */
package cn.com.norbelio.m.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class MyLeaveMsgActivity_ViewBinding implements Unbinder {
  private MyLeaveMsgActivity target;

  @UiThread
  public MyLeaveMsgActivity_ViewBinding(MyLeaveMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLeaveMsgActivity_ViewBinding(MyLeaveMsgActivity target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLeaveMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
  }
}

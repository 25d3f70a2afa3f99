/*
 * Connects AboutActivity's two @BindView fields to views in its layout, and sets them back to null
 * on unbind.
 */
package cn.com.norbelio.m.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no explicit source, searches the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Throws with a message naming the field if the id is absent; the TextView lookup below also
    // throws if the view has another type.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mTvVersionCode = Utils.findRequiredViewAsType(source, R.id.mTvVersionCode, "field 'mTvVersionCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws instead of clearing again; target is nulled before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mTvVersionCode = null;
  }
}

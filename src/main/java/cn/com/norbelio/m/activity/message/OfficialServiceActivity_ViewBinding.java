/*
 * Binds the official service screen's status placeholder and list to its activity and routes back
 * image clicks to onViewClicked; unbind clears those fields and the listener, and throws if called
 * twice.
 */
package cn.com.norbelio.m.activity.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class OfficialServiceActivity_ViewBinding implements Unbinder {
  private OfficialServiceActivity target;

  /**
   * The back image has no activity field; this reference exists only so unbind can remove its
   * listener.
   */
  private View viewBack;

  @UiThread
  public OfficialServiceActivity_ViewBinding(OfficialServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialServiceActivity_ViewBinding(final OfficialServiceActivity target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mRecyclerService = Utils.findRequiredViewAsType(source, R.id.mRecyclerService, "field 'mRecyclerService'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mRecyclerService = null;

    // Removing the listener drops the activity reference that the anonymous listener captured.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

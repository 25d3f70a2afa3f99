/*
 * Binds ContactsActivity's view fields and wires the back button to onViewClicked, and unbind
 * reverses both. The constructor looks up each id in source and assigns the view to the target's
 * field, and Utils.findRequiredView fails if a required view is missing. The single-argument form
 * searches the window's decor view, so the layout must already be set. Calling unbind a second
 * time throws IllegalStateException.
 */
package cn.com.norbelio.m.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

import com.norbelio.commonality.view.WaveSideBar;

public class ContactsActivity_ViewBinding implements Unbinder {
  private ContactsActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View viewBack;

  @UiThread
  public ContactsActivity_ViewBinding(ContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsActivity_ViewBinding(final ContactsActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mRecyclerViewBrandContacts = Utils.findRequiredViewAsType(source, R.id.mRecyclerBrandContacts, "field 'mRecyclerViewBrandContacts'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.mSideBar, "field 'mSideBar'", WaveSideBar.class);
    target.mRelaNullData = Utils.findRequiredViewAsType(source, R.id.mRelaNullData, "field 'mRelaNullData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener collapses rapid repeated taps before onViewClicked runs.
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
    ContactsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later unbind call hits the check above.
    this.target = null;

    target.mViewStatus = null;
    target.mRecyclerViewBrandContacts = null;
    target.mSideBar = null;
    target.mRelaNullData = null;
    target.mImgBack = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

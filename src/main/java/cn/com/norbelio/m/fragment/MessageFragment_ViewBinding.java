/*
 * Looks up the views of a MessageFragment layout by id, stores eight of them in the fragment's
 * fields and hooks click handling onto three views, then undoes all of it in unbind. The
 * constructor runs on the UI thread against the inflated root view. unbind may run once: after it,
 * target is null and a second call throws.
 */
package cn.com.norbelio.m.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null and uses that as its
   * already-cleared flag.
   */
  private MessageFragment target;

  /**
   * The three View fields keep the clickable views so unbind can still remove their listeners
   * after the fragment's own fields are nulled.
   */
  private View mImgContactsView;

  private View mRecyclerHeaderView;

  private View mRelaTitleView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the description text if the id is missing, so
    // the layout and the fragment fields must stay in step.
    view = Utils.findRequiredView(source, R.id.mImgContacts, "field 'mImgContacts' and method 'onViewClicked'");
    target.mImgContacts = Utils.castView(view, R.id.mImgContacts, "field 'mImgContacts'", ImageView.class);
    mImgContactsView = view;
    // The debouncing listener filters rapid repeat taps before passing the clicked view on to
    // onViewClicked(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mRecyclerSessionMessage = Utils.findRequiredViewAsType(source, R.id.mRecyclerSessionMessage, "field 'mRecyclerSessionMessage'", RecyclerView.class);
    target.mRelaNullData = Utils.findRequiredViewAsType(source, R.id.mRelaNullData, "field 'mRelaNullData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mRecyclerHeader, "field 'mRecyclerHeader' and method 'onViewClicked'");
    target.mRecyclerHeader = Utils.castView(view, R.id.mRecyclerHeader, "field 'mRecyclerHeader'", RecyclerViewHeader.class);
    mRecyclerHeaderView = view;
    // Unlike the other two views, the header calls the no-argument onViewClicked overload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.mImgHeader, "field 'mImgHeader'", ImageView.class);
    target.mTvLastMessageContent = Utils.findRequiredViewAsType(source, R.id.mTvLastMessageContent, "field 'mTvLastMessageContent'", TextView.class);
    target.mTvLastTime = Utils.findRequiredViewAsType(source, R.id.mTvLastTime, "field 'mTvLastTime'", TextView.class);
    // mRelaTitle has no fragment field; only its listener is bound, and the view is kept here so
    // the listener can be removed.
    view = Utils.findRequiredView(source, R.id.mRelaTitle, "method 'onViewClicked'");
    mRelaTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final MessageFragment target = this.target;
    // The guard makes a second unbind fail instead of touching an already-cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgContacts = null;
    target.mViewStatus = null;
    target.mRecyclerSessionMessage = null;
    target.mRelaNullData = null;
    target.mRecyclerHeader = null;
    target.mImgHeader = null;
    target.mTvLastMessageContent = null;
    target.mTvLastTime = null;

    mImgContactsView.setOnClickListener(null);
    mImgContactsView = null;
    mRecyclerHeaderView.setOnClickListener(null);
    mRecyclerHeaderView = null;
    mRelaTitleView.setOnClickListener(null);
    mRelaTitleView = null;
  }
}

/*
 * Binds the views of a HomeFragment layout to the fragment's fields, and later clears them. The
 * constructor looks up each view by id under the given root view and writes it directly into the
 * fragment. unbind() nulls the same fields and drops the fragment reference, and it may succeed
 * only once per binding.
 */
package cn.com.norbelio.m.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.customview.VerticalSwipeRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind(), where it becomes null to mark the binding as cleared.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not of the given class, and the
    // quoted field name appears in that error.
    target.mLvHome = Utils.findRequiredViewAsType(source, R.id.mLvHome, "field 'mLvHome'", ListView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", VerticalSwipeRefreshLayout.class);
    target.mRelaFloatSearch = Utils.findRequiredViewAsType(source, R.id.mRelaFloatSearch, "field 'mRelaFloatSearch'", RelativeLayout.class);
    // Looked up without a type, so this field receives a plain View.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mImgSearchClassify = Utils.findRequiredViewAsType(source, R.id.mImgSearchClassify, "field 'mImgSearchClassify'", ImageView.class);
    target.mImgSearchEdit = Utils.findRequiredViewAsType(source, R.id.mImgSearchEdit, "field 'mImgSearchEdit'", ImageView.class);
    target.mTvSearchHint = Utils.findRequiredViewAsType(source, R.id.mTvSearchHint, "field 'mTvSearchHint'", TextView.class);
    target.mImgSearchIcon = Utils.findRequiredViewAsType(source, R.id.mImgSearchIcon, "field 'mImgSearchIcon'", ImageView.class);
    target.mViewSearchLine = Utils.findRequiredView(source, R.id.mViewSearchLine, "field 'mViewSearchLine'");
    target.mRelaSearchBar = Utils.findRequiredViewAsType(source, R.id.mRelaSearchBar, "field 'mRelaSearchBar'", RelativeLayout.class);
    // Cast to RelativeLayout, so the view with this id must be a RelativeLayout or a subclass of
    // it.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.mCoordinatorLayout, "field 'mCoordinatorLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvHome = null;
    target.mSwipeRefresh = null;
    target.mRelaFloatSearch = null;
    target.mViewStatus = null;
    target.mImgSearchClassify = null;
    target.mImgSearchEdit = null;
    target.mTvSearchHint = null;
    target.mImgSearchIcon = null;
    target.mViewSearchLine = null;
    target.mRelaSearchBar = null;
    target.mCoordinatorLayout = null;
  }
}

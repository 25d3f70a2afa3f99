/*
 * Looks up eleven views of ProjectDetailsActivity by id and assigns them to its fields, then sets
 * them all to null in unbind. The one-argument constructor searches the window decor view, so it
 * must run after the content view is set. The two-argument form searches any root given to it.
 * findRequiredView throws when an id is missing, naming the field. findRequiredViewAsType also
 * casts to the declared class, so a layout change in id or type shows up when binding.
 */
package cn.com.norbelio.m.activity.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.banner.Banner;

public class ProjectDetailsActivity_ViewBinding implements Unbinder {
  private ProjectDetailsActivity target;

  @UiThread
  public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target, View source) {
    this.target = target;

    // mViewStatus and mViewLineApplyJoin stay plain View; the other nine are cast to the widget
    // types shown.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mViewPageBanner = Utils.findRequiredViewAsType(source, R.id.mViewPageBanner, "field 'mViewPageBanner'", ViewPager.class);
    target.mTvIndicate = Utils.findRequiredViewAsType(source, R.id.mTvIndicate, "field 'mTvIndicate'", TextView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.mBannerView, "field 'mBannerView'", Banner.class);
    target.mRelaBanner = Utils.findRequiredViewAsType(source, R.id.mRelaBanner, "field 'mRelaBanner'", RelativeLayout.class);
    target.mRelaLeaveMessage = Utils.findRequiredViewAsType(source, R.id.mRelaLeaveMessage, "field 'mRelaLeaveMessage'", RelativeLayout.class);
    target.ll_project_details_zxzx_new = Utils.findRequiredViewAsType(source, R.id.ll_project_details_zxzx_new, "field 'll_project_details_zxzx_new'", LinearLayout.class);
    target.mViewLineApplyJoin = Utils.findRequiredView(source, R.id.mViewLineApplyJoin, "field 'mViewLineApplyJoin'");
    target.mLinearApplyJoin = Utils.findRequiredViewAsType(source, R.id.mLinearApplyJoin, "field 'mLinearApplyJoin'", LinearLayout.class);
    target.mTvCouponLink = Utils.findRequiredViewAsType(source, R.id.mTvCouponLink, "field 'mTvCouponLink'", TextView.class);
    target.mLinearCoupon = Utils.findRequiredViewAsType(source, R.id.mLinearCoupon, "field 'mLinearCoupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailsActivity target = this.target;
    // unbind is single use: target is cleared before the fields, and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not touch these fields, because each is null.
    target.mViewStatus = null;
    target.mViewPageBanner = null;
    target.mTvIndicate = null;
    target.mBannerView = null;
    target.mRelaBanner = null;
    target.mRelaLeaveMessage = null;
    target.ll_project_details_zxzx_new = null;
    target.mViewLineApplyJoin = null;
    target.mLinearApplyJoin = null;
    target.mTvCouponLink = null;
    target.mLinearCoupon = null;
  }
}

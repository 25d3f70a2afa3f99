/*
 * Fills the icon and label fields of a HomeNavigationAdapter.ViewHolder from its item view by id,
 * and unbind sets them back to null; a second unbind throws because target is already cleared.
 */
package cn.com.norbelio.m.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class HomeNavigationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeNavigationAdapter.ViewHolder target;

  @UiThread
  public HomeNavigationAdapter$ViewHolder_ViewBinding(HomeNavigationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, naming the field in the
    // message.
    target.mImgNavigationIcon = Utils.findRequiredViewAsType(source, R.id.mImgNavigationIcon, "field 'mImgNavigationIcon'", ImageView.class);
    target.mTvNavigation = Utils.findRequiredViewAsType(source, R.id.mTvNavigation, "field 'mTvNavigation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNavigationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgNavigationIcon = null;
    target.mTvNavigation = null;
  }
}

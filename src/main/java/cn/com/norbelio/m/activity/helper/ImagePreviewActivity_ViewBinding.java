/*
 * Connects ImagePreviewActivity's two view fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view. Each lookup is required and fails
 * if the id is absent or the view has another type. unbind nulls both fields.
 */
package cn.com.norbelio.m.activity.helper;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  private ImagePreviewActivity target;

  @UiThread
  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
    this.target = target;

    target.mViewPagerPreview = Utils.findRequiredViewAsType(source, R.id.mViewPagerPreview, "field 'mViewPagerPreview'", ViewPager.class);
    target.mLinearPoint = Utils.findRequiredViewAsType(source, R.id.mLinearPoint, "field 'mLinearPoint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind fail at the check above.
    this.target = null;

    target.mViewPagerPreview = null;
    target.mLinearPoint = null;
  }
}

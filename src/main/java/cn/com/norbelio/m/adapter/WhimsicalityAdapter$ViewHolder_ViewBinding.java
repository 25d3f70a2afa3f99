/*
 * Connects the ButterKnife-annotated view fields of WhimsicalityAdapter.ViewHolder to the views
 * inside a row, and clears them again on unbind. The constructor looks up each view by id in the
 * source view and casts it to the field's type. unbind nulls the same fields. This is the Unbinder
 * that ButterKnife.bind uses for that holder.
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

public class WhimsicalityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WhimsicalityAdapter.ViewHolder target;

  @UiThread
  public WhimsicalityAdapter$ViewHolder_ViewBinding(WhimsicalityAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type. The quoted field name is used in that error message.
    target.mImgPic = Utils.findRequiredViewAsType(source, R.id.mImgPic, "field 'mImgPic'", ImageView.class);
    target.mTvBrandName = Utils.findRequiredViewAsType(source, R.id.mTvBrandName, "field 'mTvBrandName'", TextView.class);
    target.mTvJoinPriceKey = Utils.findRequiredViewAsType(source, R.id.mTvJoinPriceKey, "field 'mTvJoinPriceKey'", TextView.class);
    target.mTvJoinPriceValue = Utils.findRequiredViewAsType(source, R.id.mTvJoinPriceValue, "field 'mTvJoinPriceValue'", TextView.class);
    target.mTvJoinPriceUnit = Utils.findRequiredViewAsType(source, R.id.mTvJoinPriceUnit, "field 'mTvJoinPriceUnit'", TextView.class);
    target.mTvPreferentialPriceKey = Utils.findRequiredViewAsType(source, R.id.mTvPreferentialPriceKey, "field 'mTvPreferentialPriceKey'", TextView.class);
    target.mTvBeforeValue = Utils.findRequiredViewAsType(source, R.id.mTvBeforeValue, "field 'mTvBeforeValue'", TextView.class);
    target.mTvCentreValue = Utils.findRequiredViewAsType(source, R.id.mTvCentreValue, "field 'mTvCentreValue'", TextView.class);
    target.mTvLaterValue = Utils.findRequiredViewAsType(source, R.id.mTvLaterValue, "field 'mTvLaterValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhimsicalityAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before the fields are reset, so this binding no longer
    // points at the holder.
    this.target = null;

    // Each field assigned in the constructor is reset here, so a field added there needs a
    // matching line here.
    target.mImgPic = null;
    target.mTvBrandName = null;
    target.mTvJoinPriceKey = null;
    target.mTvJoinPriceValue = null;
    target.mTvJoinPriceUnit = null;
    target.mTvPreferentialPriceKey = null;
    target.mTvBeforeValue = null;
    target.mTvCentreValue = null;
    target.mTvLaterValue = null;
  }
}

/*
 * Binds ClassifyFragment's hzsvClassify field to the HeadZoomScrollView with id hzsv_classify when
 * constructed; unbind nulls the field and throws if it is called twice.
 */
package cn.com.norbelio.m.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.customview.HeadZoomScrollView;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  @UiThread
  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type.
    target.hzsvClassify = Utils.findRequiredViewAsType(source, R.id.hzsv_classify, "field 'hzsvClassify'", HeadZoomScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hzsvClassify = null;
  }
}

/*
 * Assigns ProCustomizationAct's mViewStatus and mViewStatusTitle fields from views with matching
 * ids, failing through findRequiredView if either is missing. unbind nulls both fields and the
 * stored target.
 */
package cn.com.norbelio.m.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class ProCustomizationAct_ViewBinding implements Unbinder {
    private ProCustomizationAct target;

    @UiThread
    public ProCustomizationAct_ViewBinding(ProCustomizationAct target) {
        // With no root given, the whole window is searched through its decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProCustomizationAct_ViewBinding(ProCustomizationAct target, View source) {
        this.target = target;
        target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
        target.mViewStatusTitle = Utils.findRequiredView(source, R.id.mViewStatusTitle, "field 'mViewStatusTitle'");
    }

    @CallSuper
    @Override
    public void unbind() {
        ProCustomizationAct target = this.target;
        // The target is cleared before the fields, so a second call throws instead of clearing
        // them again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewStatus = null;
        target.mViewStatusTitle = null;
    }
}

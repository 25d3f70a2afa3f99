/*
 * Binds Evaluate1831Activity's mViewStatus field to the required view with id mViewStatus under a
 * source view, which defaults to the activity window's decor view. unbind nulls the field and the
 * stored target, so calling unbind again throws IllegalStateException.
 */
package cn.com.norbelio.m.activity.project;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class Evaluate1831Activity_ViewBinding implements Unbinder {
    private Evaluate1831Activity target;

    @UiThread
    public Evaluate1831Activity_ViewBinding(Evaluate1831Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Evaluate1831Activity_ViewBinding(Evaluate1831Activity target, View source) {
        this.target = target;

        target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    }

    @Override
    @CallSuper
    public void unbind() {
        Evaluate1831Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatus = null;
    }
}

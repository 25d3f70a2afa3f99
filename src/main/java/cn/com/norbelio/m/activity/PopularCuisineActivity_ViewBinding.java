/*
 * Assigns PopularCuisineActivity's mViewStatus field from the view with that id, searching the
 * window's decor view when no root is given. unbind clears both the field and the stored target.
 */
package cn.com.norbelio.m.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class PopularCuisineActivity_ViewBinding implements Unbinder {
    private PopularCuisineActivity target;

    @UiThread
    public PopularCuisineActivity_ViewBinding(PopularCuisineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PopularCuisineActivity_ViewBinding(PopularCuisineActivity target, View source) {
        this.target = target;
        target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PopularCuisineActivity target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewStatus = null;
    }
}

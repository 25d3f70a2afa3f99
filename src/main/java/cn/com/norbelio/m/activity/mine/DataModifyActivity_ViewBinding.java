/*
 * Binds DataModifyActivity's mViewStatus field to the view with id mViewStatus, found under the
 * window's decor view when the one-argument constructor is used. A missing view makes binding
 * throw, and unbind clears the field but throws if called after the binding has already been
 * cleared.
 */
package cn.com.norbelio.m.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class DataModifyActivity_ViewBinding implements Unbinder {
    private DataModifyActivity target;

    @UiThread
    public DataModifyActivity_ViewBinding(DataModifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DataModifyActivity_ViewBinding(DataModifyActivity target, View source) {
        this.target = target;

        target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DataModifyActivity target = this.target;
        // The null check guards against double unbinding, since target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatus = null;
    }
}

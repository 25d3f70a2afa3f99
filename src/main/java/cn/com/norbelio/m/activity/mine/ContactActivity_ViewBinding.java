/*
 * Binds ContactActivity's mViewStatus field to the view with id mViewStatus, which ContactActivity
 * passes to ImmersionBar. The one-argument constructor searches the window's decor view. A missing
 * view throws during binding, and a second unbind throws too.
 */
package cn.com.norbelio.m.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class ContactActivity_ViewBinding implements Unbinder {
    private ContactActivity target;

    @UiThread
    public ContactActivity_ViewBinding(ContactActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactActivity_ViewBinding(ContactActivity target, View source) {
        this.target = target;

        target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactActivity target = this.target;
        // Nulling target after this check makes unbind a one-time call; repeating it throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatus = null;
    }
}

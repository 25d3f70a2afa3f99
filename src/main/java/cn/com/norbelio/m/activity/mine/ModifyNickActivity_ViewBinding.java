/*
 * Binds ModifyNickActivity's status-bar placeholder view and clears it again. The one-argument
 * constructor looks up R.id.mViewStatus in the window's decor view and requires it to exist.
 * unbind nulls the field and the stored target, so a second unbind throws IllegalStateException.
 */
package cn.com.norbelio.m.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class ModifyNickActivity_ViewBinding implements Unbinder {
    private ModifyNickActivity target;

    @UiThread
    public ModifyNickActivity_ViewBinding(ModifyNickActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyNickActivity_ViewBinding(ModifyNickActivity target, View source) {
        this.target = target;

        target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyNickActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatus = null;
    }
}

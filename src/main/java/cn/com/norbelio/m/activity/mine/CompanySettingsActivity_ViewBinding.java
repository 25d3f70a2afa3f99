/*
 * Binds CompanySettingsActivity's mViewStatus field to the view with id mViewStatus and clears it
 * again on unbind. The one-argument constructor looks the view up under the activity window's
 * decor view. Because a missing view is rejected with an exception, the activity's layout must
 * contain that id.
 */
package cn.com.norbelio.m.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class CompanySettingsActivity_ViewBinding implements Unbinder {
    private CompanySettingsActivity target;

    @UiThread
    public CompanySettingsActivity_ViewBinding(CompanySettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanySettingsActivity_ViewBinding(CompanySettingsActivity target, View source) {
        this.target = target;

        target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanySettingsActivity target = this.target;
        // Clearing target marks the binding as spent, so a second unbind throws here instead of
        // silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatus = null;
    }
}

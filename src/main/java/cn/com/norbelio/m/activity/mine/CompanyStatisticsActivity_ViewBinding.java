/*
 * Binds CompanyStatisticsActivity's @BindView field mViewStatus to the view with id mViewStatus,
 * which onCreate then hands to ImmersionBar. The one-argument constructor searches the activity's
 * decor view. unbind nulls the field and throws if it is called a second time.
 */
package cn.com.norbelio.m.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class CompanyStatisticsActivity_ViewBinding implements Unbinder {
    private CompanyStatisticsActivity target;

    @UiThread
    public CompanyStatisticsActivity_ViewBinding(CompanyStatisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyStatisticsActivity_ViewBinding(CompanyStatisticsActivity target, View source) {
        this.target = target;

        target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyStatisticsActivity target = this.target;
        // Once target has been nulled, the binding is spent, and any further unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatus = null;
    }
}

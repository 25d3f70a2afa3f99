/*
 * Binds EducationZQAct's status-bar spacer, mViewStatus, to the view with id mViewStatus found
 * under a source view, which defaults to the activity window's decor view. unbind clears both that
 * field and the stored target, so a second unbind throws IllegalStateException.
 */
package cn.com.norbelio.m.activity.project;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class EducationZQAct_ViewBinding implements Unbinder {
    private EducationZQAct target;

    @UiThread
    public EducationZQAct_ViewBinding(EducationZQAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EducationZQAct_ViewBinding(EducationZQAct target, View source) {
        this.target = target;

        target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    }

    @Override
    @CallSuper
    public void unbind() {
        EducationZQAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatus = null;
    }
}

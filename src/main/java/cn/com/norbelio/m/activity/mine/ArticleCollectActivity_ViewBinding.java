/*
 * Looks up ArticleCollectActivity's status-bar placeholder when constructed and drops that
 * reference in unbind. A second unbind throws IllegalStateException.
 */
package cn.com.norbelio.m.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;

public class ArticleCollectActivity_ViewBinding implements Unbinder {
  private ArticleCollectActivity target;

  @UiThread
  public ArticleCollectActivity_ViewBinding(ArticleCollectActivity target) {
    // The one-argument form searches the decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleCollectActivity_ViewBinding(ArticleCollectActivity target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleCollectActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
  }
}

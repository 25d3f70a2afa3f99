/*
 * Looks up, by id, the four views that SearchActivity marks with @BindView and assigns them to its
 * fields; Butter Knife's required-view lookup throws if one is missing. unbind sets those fields
 * back to null, and a second call throws because the target has already been cleared.
 */
package cn.com.norbelio.m.activity.search;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.customview.SearchHotLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mSearchHotLayout = Utils.findRequiredViewAsType(source, R.id.mSearchHotLayout, "field 'mSearchHotLayout'", SearchHotLayout.class);
    target.mRecyclerViewWeSearch = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewWeSearch, "field 'mRecyclerViewWeSearch'", RecyclerView.class);
    target.llOnlySearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_only_search_history, "field 'llOnlySearchHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mSearchHotLayout = null;
    target.mRecyclerViewWeSearch = null;
    target.llOnlySearchHistory = null;
  }
}

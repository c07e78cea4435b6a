/*
 * Binds LoadMoreActivity's viewRecyclerview field to the required view_recyclerview view under the
 * window decor view or a given source, and on a single allowed unbind call clears that field and
 * the stored target.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;

public class LoadMoreActivity_ViewBinding implements Unbinder {
  private LoadMoreActivity target;

  @UiThread
  public LoadMoreActivity_ViewBinding(LoadMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadMoreActivity_ViewBinding(LoadMoreActivity target, View source) {
    this.target = target;

    target.viewRecyclerview = Utils.findRequiredViewAsType(source, R.id.view_recyclerview, "field 'viewRecyclerview'", PullRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadMoreActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRecyclerview = null;
  }
}

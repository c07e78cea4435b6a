/*
 * Binds the recycler view and the empty-state image of a generic SearchFragment, and clears both
 * fields again on unbind. The type parameter is simply passed through to the target.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;

public class SearchFragment_ViewBinding<T> implements Unbinder {
  private SearchFragment<T> target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment<T> target, View source) {
    this.target = target;

    // Lookup fails if the layout lacks this id.
    target.viewRecyclerview = Utils.findRequiredViewAsType(source, R.id.view_recyclerview, "field 'viewRecyclerview'", PullRecyclerView.class);
    // The field ivNoinfo is bound to the view with id iv_nodata.
    target.ivNoinfo = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'ivNoinfo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment<T> target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRecyclerview = null;
    target.ivNoinfo = null;
  }
}

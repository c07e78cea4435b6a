/*
 * Assigns Fragment_Resource_Inner's pull-to-refresh recycler field from the view with id
 * view_recyclerview; the lookup fails if that view is missing or of another type. unbind clears
 * the field again.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;

public class Fragment_Resource_Inner_ViewBinding implements Unbinder {
  private Fragment_Resource_Inner target;

  @UiThread
  public Fragment_Resource_Inner_ViewBinding(Fragment_Resource_Inner target, View source) {
    this.target = target;

    target.viewRecyclerview = Utils.findRequiredViewAsType(source, R.id.view_recyclerview, "field 'viewRecyclerview'", PullRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Resource_Inner target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRecyclerview = null;
  }
}

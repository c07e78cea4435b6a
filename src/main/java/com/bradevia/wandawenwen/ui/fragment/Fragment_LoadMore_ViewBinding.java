/*
 * Fills Fragment_LoadMore's viewRecyclerview from the view inflated in onCreateView, and nulls it
 * when onDestroyView calls unbind, once per created view.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;

public class Fragment_LoadMore_ViewBinding implements Unbinder {
  private Fragment_LoadMore target;

  @UiThread
  public Fragment_LoadMore_ViewBinding(Fragment_LoadMore target, View source) {
    this.target = target;

    // If view_recyclerview is missing or is not a PullRecyclerView, this throws, so init can use
    // the field without a null check.
    target.viewRecyclerview = Utils.findRequiredViewAsType(source, R.id.view_recyclerview, "field 'viewRecyclerview'", PullRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_LoadMore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRecyclerview = null;
  }
}

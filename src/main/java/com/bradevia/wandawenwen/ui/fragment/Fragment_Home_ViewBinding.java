/*
 * Sets Fragment_Home's PullRecyclerView field from an inflated view, then clears it on unbind. The
 * constructor must run first, and unbind may run only once.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;

public class Fragment_Home_ViewBinding implements Unbinder {
  private Fragment_Home target;

  @UiThread
  public Fragment_Home_ViewBinding(Fragment_Home target, View source) {
    this.target = target;

    target.viewPullrecyclerview = Utils.findRequiredViewAsType(source, R.id.view_recyclerview, "field 'viewPullrecyclerview'", PullRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Home target = this.target;
    // The target is cleared before the field, so a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPullrecyclerview = null;
  }
}

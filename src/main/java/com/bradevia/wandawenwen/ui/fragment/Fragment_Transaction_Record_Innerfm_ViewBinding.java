/*
 * Looks up the fragment's PullRecyclerView by view_recyclerview from the inflated layout and
 * assigns it to the fragment's field. unbind clears that field, and only one unbind is allowed per
 * binding.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;

public class Fragment_Transaction_Record_Innerfm_ViewBinding implements Unbinder {
  private Fragment_Transaction_Record_Innerfm target;

  @UiThread
  public Fragment_Transaction_Record_Innerfm_ViewBinding(Fragment_Transaction_Record_Innerfm target,
      View source) {
    this.target = target;

    target.viewRecyclerview = Utils.findRequiredViewAsType(source, R.id.view_recyclerview, "field 'viewRecyclerview'", PullRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Transaction_Record_Innerfm target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRecyclerview = null;
  }
}

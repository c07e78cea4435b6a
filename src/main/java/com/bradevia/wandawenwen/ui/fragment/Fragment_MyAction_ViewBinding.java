/*
 * Binds a Fragment_MyAction's pull-to-refresh list and message text view to its fields, with no
 * click handling, and clears both on unbind.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;

public class Fragment_MyAction_ViewBinding implements Unbinder {
  private Fragment_MyAction target;

  @UiThread
  public Fragment_MyAction_ViewBinding(Fragment_MyAction target, View source) {
    this.target = target;

    // Throws IllegalStateException if source lacks v_recyclerview or the view there is not a
    // PullRecyclerView.
    target.vRecyclerview = Utils.findRequiredViewAsType(source, R.id.v_recyclerview, "field 'vRecyclerview'", PullRecyclerView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and clearing target up front turns a repeated unbind into an IllegalStateException
    // instead of a silent second pass.
    Fragment_MyAction target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerview = null;
    target.tvMsg = null;
  }
}

/*
 * Binds TransactionRecordActivity's TabView and MyViewPager to its fields and nulls them on
 * unbind, with no click listeners involved.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.TabView;
import com.bradevia.wandawenwen.utils.MyViewPager;

public class TransactionRecordActivity_ViewBinding implements Unbinder {
  private TransactionRecordActivity target;

  @UiThread
  public TransactionRecordActivity_ViewBinding(TransactionRecordActivity target) {
    // Uses the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionRecordActivity_ViewBinding(TransactionRecordActivity target, View source) {
    this.target = target;

    target.vTabview = Utils.findRequiredViewAsType(source, R.id.v_tabview, "field 'vTabview'", TabView.class);
    // vViewPager is filled from the view with id FL_viewPager, which must be a MyViewPager or the
    // typed lookup throws.
    target.vViewPager = Utils.findRequiredViewAsType(source, R.id.FL_viewPager, "field 'vViewPager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionRecordActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTabview = null;
    target.vViewPager = null;
  }
}

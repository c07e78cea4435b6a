/*
 * Binds the tab strip and the pager of a PagerFragmentActivity to its fields by id, and clears
 * those fields again on unbind. Each lookup fails if the view is missing or of the wrong type.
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

public class PagerFragmentActivity_ViewBinding implements Unbinder {
  private PagerFragmentActivity target;

  @UiThread
  public PagerFragmentActivity_ViewBinding(PagerFragmentActivity target) {
    // With no root given, the window's decor view is searched, so the content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PagerFragmentActivity_ViewBinding(PagerFragmentActivity target, View source) {
    this.target = target;

    target.vTabview = Utils.findRequiredViewAsType(source, R.id.v_tabview, "field 'vTabview'", TabView.class);
    target.vViewPager = Utils.findRequiredViewAsType(source, R.id.v_viewpager, "field 'vViewPager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagerFragmentActivity target = this.target;
    // Nulling target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTabview = null;
    target.vViewPager = null;
  }
}

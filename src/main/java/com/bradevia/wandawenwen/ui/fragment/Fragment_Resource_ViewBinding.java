/*
 * Assigns Fragment_Resource's tab view, view pager and horizontal scroll view from the layout by
 * id. Each lookup is required and type-checked by findRequiredViewAsType, and unbind sets all
 * three fields back to null.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.TabView;
import com.bradevia.wandawenwen.utils.MyViewPager;

public class Fragment_Resource_ViewBinding implements Unbinder {
  private Fragment_Resource target;

  @UiThread
  public Fragment_Resource_ViewBinding(Fragment_Resource target, View source) {
    // The target is kept so that unbind can clear the same fields later.
    this.target = target;

    target.vTabview = Utils.findRequiredViewAsType(source, R.id.v_tabview, "field 'vTabview'", TabView.class);
    target.vViewPager = Utils.findRequiredViewAsType(source, R.id.v_viewpager, "field 'vViewPager'", MyViewPager.class);
    target.HSVTop = Utils.findRequiredViewAsType(source, R.id.HSV_top, "field 'HSVTop'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Resource target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTabview = null;
    target.vViewPager = null;
    target.HSVTop = null;
  }
}

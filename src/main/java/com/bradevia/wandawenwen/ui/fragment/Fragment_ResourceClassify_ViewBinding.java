/*
 * Assigns Fragment_ResourceClassify's recycler view field from the layout by id;
 * findRequiredViewAsType fails if that view is missing or of the wrong type. unbind clears the
 * field again.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

public class Fragment_ResourceClassify_ViewBinding implements Unbinder {
  private Fragment_ResourceClassify target;

  @UiThread
  public Fragment_ResourceClassify_ViewBinding(Fragment_ResourceClassify target, View source) {
    this.target = target;

    target.vRecyclerview = Utils.findRequiredViewAsType(source, R.id.v_recyclerview, "field 'vRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_ResourceClassify target = this.target;
    // unbind works only once: target is set to null on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerview = null;
  }
}

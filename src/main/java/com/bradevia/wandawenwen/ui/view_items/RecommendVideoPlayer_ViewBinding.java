/*
 * Binds the background image, the view count, the free-type label and the title of a
 * RecommendVideoPlayer to its fields, and nulls them again on unbind.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

/**
 * The target goes null after unbind, and any later call throws.
 */
public class RecommendVideoPlayer_ViewBinding implements Unbinder {
  private RecommendVideoPlayer target;

  @UiThread
  public RecommendVideoPlayer_ViewBinding(RecommendVideoPlayer target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvShownumber = Utils.findRequiredViewAsType(source, R.id.tv_shownumber, "field 'tvShownumber'", TextView.class);
    target.tvFreeType = Utils.findRequiredViewAsType(source, R.id.tv_free_type, "field 'tvFreeType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendVideoPlayer target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the player no longer refers to the old views.
    target.ivBg = null;
    target.tvShownumber = null;
    target.tvFreeType = null;
    target.tvTitle = null;
  }
}

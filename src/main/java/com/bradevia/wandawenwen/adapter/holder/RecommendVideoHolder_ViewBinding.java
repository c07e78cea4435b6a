/*
 * Stores the ivBg, tvShownumber, tvTitle and tvFreeType views of a recommended video card in a
 * RecommendVideoHolder's fields, each looked up by id in source and checked for its type. unbind
 * reverses this, nulling each field, and throws when run a second time.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

public class RecommendVideoHolder_ViewBinding implements Unbinder {
  private RecommendVideoHolder target;

  @UiThread
  public RecommendVideoHolder_ViewBinding(RecommendVideoHolder target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvShownumber = Utils.findRequiredViewAsType(source, R.id.tv_shownumber, "field 'tvShownumber'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFreeType = Utils.findRequiredViewAsType(source, R.id.tv_free_type, "field 'tvFreeType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendVideoHolder target = this.target;
    // After the first call target is null, so this check rejects any further call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvShownumber = null;
    target.tvTitle = null;
    target.tvFreeType = null;
  }
}

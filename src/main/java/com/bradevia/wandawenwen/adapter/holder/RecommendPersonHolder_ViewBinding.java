/*
 * Looks up the avatar, name, title and tag-flow views of a recommended person card in source and
 * stores them in a RecommendPersonHolder, so its bind code can use the fields directly. unbind
 * sets every field back to null and drops the holder reference, and it can run only once.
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
import com.bradevia.wandawenwen.ui.view_items.FlowTagView;

public class RecommendPersonHolder_ViewBinding implements Unbinder {
  private RecommendPersonHolder target;

  @UiThread
  public RecommendPersonHolder_ViewBinding(RecommendPersonHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the card layout or the view found there
    // is not of the named type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ftvSpecicality = Utils.findRequiredViewAsType(source, R.id.ftv_specicality, "field 'ftvSpecicality'", FlowTagView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendPersonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvTitle = null;
    target.ftvSpecicality = null;
  }
}

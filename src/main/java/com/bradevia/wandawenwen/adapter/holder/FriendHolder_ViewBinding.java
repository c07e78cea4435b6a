/*
 * Connects FriendHolder's annotated fields to views in its row. The constructor looks up each id
 * and stores the view in the holder, and unbind clears those fields again. Each binding object
 * serves one holder and can be unbound only once.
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
import com.bradevia.wandawenwen.ui.view_items.MultiRedPointView;

public class FriendHolder_ViewBinding implements Unbinder {
  private FriendHolder target;

  @UiThread
  public FriendHolder_ViewBinding(FriendHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has a different
    // type, so a layout mismatch fails at bind time.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNicename = Utils.findRequiredViewAsType(source, R.id.tv_nicename, "field 'tvNicename'", TextView.class);
    target.tvOrgan = Utils.findRequiredViewAsType(source, R.id.tv_organ, "field 'tvOrgan'", TextView.class);
    target.tvNeed = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tvNeed'", TextView.class);
    target.ftvSpecicality = Utils.findRequiredViewAsType(source, R.id.ftv_specicality, "field 'ftvSpecicality'", FlowTagView.class);
    target.tvSpecialityTitle = Utils.findRequiredViewAsType(source, R.id.tv_specicality_title, "field 'tvSpecialityTitle'", TextView.class);
    target.vRedPoint = Utils.findRequiredViewAsType(source, R.id.v_red_point, "field 'vRedPoint'", MultiRedPointView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendHolder target = this.target;
    // A second unbind is refused because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the holder no longer keeps these views alive after unbinding.
    target.ivAvatar = null;
    target.tvNicename = null;
    target.tvOrgan = null;
    target.tvNeed = null;
    target.ftvSpecicality = null;
    target.tvSpecialityTitle = null;
    target.vRedPoint = null;
  }
}

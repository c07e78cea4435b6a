/*
 * Fills ShareQRCodeActivity's five display fields, text and image views plus a ShareViewItem, from
 * its layout, and clears them on unbind. No view here gets a click listener, so the binding keeps
 * only the target.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.ShareViewItem;

public class ShareQRCodeActivity_ViewBinding implements Unbinder {
  private ShareQRCodeActivity target;

  @UiThread
  public ShareQRCodeActivity_ViewBinding(ShareQRCodeActivity target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareQRCodeActivity_ViewBinding(ShareQRCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds a different class, so a layout change shows
    // up here at bind time rather than on first use.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivQRvcode = Utils.findRequiredViewAsType(source, R.id.iv_QRvcode, "field 'ivQRvcode'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvInturduce = Utils.findRequiredViewAsType(source, R.id.tv_inturduce, "field 'tvInturduce'", TextView.class);
    target.vShareItem = Utils.findRequiredViewAsType(source, R.id.v_share_item, "field 'vShareItem'", ShareViewItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareQRCodeActivity target = this.target;
    // A second unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's view fields are null, and code still using them would throw
    // NullPointerException.
    target.tvName = null;
    target.ivQRvcode = null;
    target.ivAvatar = null;
    target.tvInturduce = null;
    target.vShareItem = null;
  }
}

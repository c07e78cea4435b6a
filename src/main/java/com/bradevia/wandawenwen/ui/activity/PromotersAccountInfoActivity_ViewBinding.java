/*
 * Binds `PromotersAccountInfoActivity`'s view fields to the views in its layout and routes the
 * copy button's clicks to `onViewClicked`. `unbind` reverses this by clearing the fields and
 * detaching the listener.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

public class PromotersAccountInfoActivity_ViewBinding implements Unbinder {
  private PromotersAccountInfoActivity target;

  private View promotersInfoBtnCopyView;

  @UiThread
  public PromotersAccountInfoActivity_ViewBinding(PromotersAccountInfoActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotersAccountInfoActivity_ViewBinding(final PromotersAccountInfoActivity target,
      View source) {
    this.target = target;

    target.promotersInfoUrl = Utils.findRequiredViewAsType(source, R.id.promoters_info_url, "field 'promotersInfoUrl'", TextView.class);
    target.promotersInfoAccount = Utils.findRequiredViewAsType(source, R.id.promoters_info_account, "field 'promotersInfoAccount'", TextView.class);
    target.promotersInfoPassword = Utils.findRequiredViewAsType(source, R.id.promoters_info_password, "field 'promotersInfoPassword'", TextView.class);
    View view;
    // The description string names the field and method so that a missing view produces a readable
    // error.
    view = Utils.findRequiredView(source, R.id.promoters_info_btn_copy, "field 'promotersInfoBtnCopy' and method 'onViewClicked'");
    target.promotersInfoBtnCopy = Utils.castView(view, R.id.promoters_info_btn_copy, "field 'promotersInfoBtnCopy'", Button.class);
    // The view is kept here so that `unbind` can detach its click listener after the target's
    // field is cleared.
    promotersInfoBtnCopyView = view;
    // `DebouncingOnClickListener` drops rapid repeat clicks, so one tap triggers only one copy.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotersAccountInfoActivity target = this.target;
    // A second `unbind` call fails because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promotersInfoUrl = null;
    target.promotersInfoAccount = null;
    target.promotersInfoPassword = null;
    target.promotersInfoBtnCopy = null;

    promotersInfoBtnCopyView.setOnClickListener(null);
    promotersInfoBtnCopyView = null;
  }
}

/*
 * Binds the send-red-packet form of SendRedPacketActivity: two MyEditText inputs at v_money and
 * v_num, a submit button and two text views, one of which is also clickable. The two clickable
 * views each get a debounced listener that passes the tapped view to onViewClicked(View). Both are
 * also kept in view… fields so unbind can detach them after clearing the five activity fields.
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
import com.bradevia.wandawenwen.ui.view_items.MyEditText;

public class SendRedPacketActivity_ViewBinding implements Unbinder {
  private SendRedPacketActivity target;

  private View view2131296374;

  private View view2131296662;

  @UiThread
  public SendRedPacketActivity_ViewBinding(SendRedPacketActivity target) {
    // Starts the search at the window's decor view, which requires the layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendRedPacketActivity_ViewBinding(final SendRedPacketActivity target, View source) {
    this.target = target;

    View view;
    target.vMoney = Utils.findRequiredViewAsType(source, R.id.v_money, "field 'vMoney'", MyEditText.class);
    target.vNum = Utils.findRequiredViewAsType(source, R.id.v_num, "field 'vNum'", MyEditText.class);
    // btnSubmit is both a field and a click target, so the same view is cast for the field and
    // stored for later listener removal.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNotEnough is display-only, unlike tvAlertLow below.
    target.tvNotEnough = Utils.findRequiredViewAsType(source, R.id.tv_not_enough_money, "field 'tvNotEnough'", TextView.class);
    // tvAlertLow is filled from id tv_money_low and is clickable. onViewClicked receives it as p0
    // and must tell it from the submit button by id.
    view = Utils.findRequiredView(source, R.id.tv_money_low, "field 'tvAlertLow' and method 'onViewClicked'");
    target.tvAlertLow = Utils.castView(view, R.id.tv_money_low, "field 'tvAlertLow'", TextView.class);
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendRedPacketActivity target = this.target;
    // A repeated unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMoney = null;
    target.vNum = null;
    target.btnSubmit = null;
    target.tvNotEnough = null;
    target.tvAlertLow = null;

    // Removing the listeners releases the references the anonymous classes hold to the activity.
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
  }
}

/*
 * Binds Fragment_AddAction's fields to views in the inflated layout and sends clicks on the
 * end-time text and the add-image view to its onViewClicked. The fragment's ButterKnife.bind call
 * creates it and keeps it as the Unbinder. Lookups use the required-view helpers, so a missing id
 * or wrong view type fails during binding rather than later. unbind sets every bound field to
 * null, detaches both click listeners, and may run only once.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.TextEdittextView;

public class Fragment_AddAction_ViewBinding implements Unbinder {
  private Fragment_AddAction target;

  private View endtimeView;
  private View addimageView;

  @UiThread
  public Fragment_AddAction_ViewBinding(final Fragment_AddAction target, View source) {
    this.target = target;

    View view;
    target.iv_Image = Utils.findRequiredViewAsType(source, R.id.action_image, "field 'iv_Image'", ImageView.class);
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'vTitle'", TextEdittextView.class);
    target.vAddress = Utils.findRequiredViewAsType(source, R.id.action_address, "field 'vAddress'", TextEdittextView.class);
    target.vValue = Utils.findRequiredViewAsType(source, R.id.action_value, "field 'vValue'", TextEdittextView.class);
    // The end-time view is both a field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.action_endtime, "field 'tvEndtime' and method 'onViewClicked'");
    target.tvEndtime = Utils.castView(view, R.id.action_endtime, "field 'tvEndtime'", TextView.class);
    endtimeView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTelnum = Utils.findRequiredViewAsType(source, R.id.action_telnum, "field 'vTelnum'", TextEdittextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.action_content, "field 'etContent'", EditText.class);
    target.tvContentlength = Utils.findRequiredViewAsType(source, R.id.action_contentlength, "field 'tvContentlength'", TextView.class);
    target.actionRLImage = Utils.findRequiredViewAsType(source, R.id.action_RL_image, "field 'actionRLImage'", RelativeLayout.class);
    // The add-image view has no field, only a click handler. It is kept here so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.action_addimage, "method 'onViewClicked'");
    addimageView = view;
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
    Fragment_AddAction target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Image = null;
    target.vTitle = null;
    target.vAddress = null;
    target.vValue = null;
    target.tvEndtime = null;
    target.vTelnum = null;
    target.etContent = null;
    target.tvContentlength = null;
    target.actionRLImage = null;

    // Clearing the listeners stops these views from holding a reference to the fragment after
    // unbinding.
    endtimeView.setOnClickListener(null);
    endtimeView = null;
    addimageView.setOnClickListener(null);
    addimageView = null;
  }
}

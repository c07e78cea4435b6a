/*
 * Binds PublishActionDialog's ten view fields to views in its inflated layout and clears them
 * again on unbind. Each lookup throws an exception naming the field when the layout lacks that id
 * or the view has a different type. No click listeners are set here, because the dialog wires its
 * own buttons in init and initView. So unbind only has to null the fields and does not need to
 * keep any view for cleanup, unlike the PayDialog binding.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

public class PublishActionDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private PublishActionDialog target;

  @UiThread
  public PublishActionDialog_ViewBinding(PublishActionDialog target, View source) {
    this.target = target;

    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.dialog_tv_title, "field 'tv_Title'", TextView.class);
    target.tv_Content = Utils.findRequiredViewAsType(source, R.id.dialog_tv_content, "field 'tv_Content'", TextView.class);
    target.btn_PublishOrBuy = Utils.findRequiredViewAsType(source, R.id.dialog_btn_PublishOrBuy, "field 'btn_PublishOrBuy'", Button.class);
    target.btn_Cancel = Utils.findRequiredViewAsType(source, R.id.dialog_btn_cancel, "field 'btn_Cancel'", Button.class);
    target.LL_Btnview = Utils.findRequiredViewAsType(source, R.id.dialog_LL_btnview, "field 'LL_Btnview'", LinearLayout.class);
    target.et_ChanceNum = Utils.findRequiredViewAsType(source, R.id.dialog_et_chanceNum, "field 'et_ChanceNum'", EditText.class);
    target.tv_RequestMoney = Utils.findRequiredViewAsType(source, R.id.dialog_tv_requestMoney, "field 'tv_RequestMoney'", TextView.class);
    target.tv_NotEnough = Utils.findRequiredViewAsType(source, R.id.dialog_tv_notEnough, "field 'tv_NotEnough'", TextView.class);
    target.btn_SubmitBuy = Utils.findRequiredViewAsType(source, R.id.dialog_btn_submit, "field 'btn_SubmitBuy'", Button.class);
    target.LL_BuyChance = Utils.findRequiredViewAsType(source, R.id.dialog_LL_buyChance, "field 'LL_BuyChance'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActionDialog target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the dialog sees null in every bound field, so any view access after
    // onDestroyView reads null.
    target.tv_Title = null;
    target.tv_Content = null;
    target.btn_PublishOrBuy = null;
    target.btn_Cancel = null;
    target.LL_Btnview = null;
    target.et_ChanceNum = null;
    target.tv_RequestMoney = null;
    target.tv_NotEnough = null;
    target.btn_SubmitBuy = null;
    target.LL_BuyChance = null;
  }
}

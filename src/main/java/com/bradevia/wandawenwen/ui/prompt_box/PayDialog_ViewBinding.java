/*
 * Binds PayDialog's four view fields to views in the inflated layout and routes clicks on the
 * find-password link to onViewClicked; unbind reverses both. If the layout lacks a required view,
 * the lookup throws an exception that names the field.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.PasswordInputView;

public class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View findPasswordView;

  @UiThread
  public PayDialog_ViewBinding(final PayDialog target, View source) {
    this.target = target;

    View view;
    target.dfPaypasswordTitle = Utils.findRequiredViewAsType(source, R.id.df_paypassword_title, "field 'dfPaypasswordTitle'", TextView.class);
    target.dfPaypasswordAlert = Utils.findRequiredViewAsType(source, R.id.df_paypassword_alert, "field 'dfPaypasswordAlert'", TextView.class);
    target.dfPaypasswordInputview = Utils.findRequiredViewAsType(source, R.id.df_paypassword_inputview, "field 'dfPaypasswordInputview'", PasswordInputView.class);
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.df_paypassword_findpasswrod, "field 'dfPaypasswordFindpasswrod' and method 'onViewClicked'");
    target.dfPaypasswordFindpasswrod = Utils.castView(view, R.id.df_paypassword_findpasswrod, "field 'dfPaypasswordFindpasswrod'", TextView.class);
    findPasswordView = view;
    // A debouncing listener drops a click that comes too soon after another, so one tap cannot
    // open the settings screen twice.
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
    PayDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dfPaypasswordTitle = null;
    target.dfPaypasswordAlert = null;
    target.dfPaypasswordInputview = null;
    target.dfPaypasswordFindpasswrod = null;

    // Removing the listener drops the view's reference to the listener, which holds the dialog.
    findPasswordView.setOnClickListener(null);
    findPasswordView = null;
  }
}

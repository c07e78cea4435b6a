/*
 * Assigns and clears SignUpPersonHolder's three text views for ButterKnife. The constructor stores
 * the holder and sets each field from the view tree by id. unbind sets those fields to null and
 * drops the holder reference, so a second unbind call throws.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

public class SignUpPersonHolder_ViewBinding implements Unbinder {
  private SignUpPersonHolder target;

  @UiThread
  public SignUpPersonHolder_ViewBinding(SignUpPersonHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // quoted string names the field in that error.
    target.signupNicename = Utils.findRequiredViewAsType(source, R.id.signup_nicename, "field 'signupNicename'", TextView.class);
    target.signupTelnum = Utils.findRequiredViewAsType(source, R.id.signup_telnum, "field 'signupTelnum'", TextView.class);
    target.signupDate = Utils.findRequiredViewAsType(source, R.id.signup_date, "field 'signupDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpPersonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signupNicename = null;
    target.signupTelnum = null;
    target.signupDate = null;
  }
}

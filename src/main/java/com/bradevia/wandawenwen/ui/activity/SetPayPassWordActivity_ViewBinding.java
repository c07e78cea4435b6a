/*
 * Finds SetPayPassWordActivity's hint label and password input view by id and assigns them to its
 * fields. The one-argument constructor searches from the activity window's decor view. unbind
 * clears both fields.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.PasswordInputView;

public class SetPayPassWordActivity_ViewBinding implements Unbinder {
  private SetPayPassWordActivity target;

  @UiThread
  public SetPayPassWordActivity_ViewBinding(SetPayPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPassWordActivity_ViewBinding(SetPayPassWordActivity target, View source) {
    this.target = target;

    target.hintmsg = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'hintmsg'", TextView.class);
    target.passwordinputview = Utils.findRequiredViewAsType(source, R.id.passwordinputview, "field 'passwordinputview'", PasswordInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPassWordActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintmsg = null;
    target.passwordinputview = null;
  }
}

/*
 * Finds the submit button by id in the given root and assigns it to the dialog's field, failing if
 * the button is missing or has another type. unbind clears the field, and a second call to unbind
 * throws.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

public class HintUnOpenGroupDialog_ViewBinding implements Unbinder {
  private HintUnOpenGroupDialog target;

  @UiThread
  public HintUnOpenGroupDialog_ViewBinding(HintUnOpenGroupDialog target, View source) {
    this.target = target;

    target.btn_Submit = Utils.findRequiredViewAsType(source, R.id.dialog_btn_submit, "field 'btn_Submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HintUnOpenGroupDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_Submit = null;
  }
}

/*
 * Looks up CenterDialog's annotated views by id and assigns them to its fields. unbind sets those
 * fields back to null and may run only once.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

public class CenterDialog_ViewBinding implements Unbinder {
  private CenterDialog target;

  @UiThread
  public CenterDialog_ViewBinding(CenterDialog target) {
    // The one-argument form searches the dialog window's decor view, so it finds the views only
    // after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CenterDialog_ViewBinding(CenterDialog target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.center_dialog_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.center_dialog_content, "field 'tv_content'", TextView.class);
    target.btn_btn1 = Utils.findRequiredViewAsType(source, R.id.center_dialog_btn1, "field 'btn_btn1'", Button.class);
    target.btn_btn2 = Utils.findRequiredViewAsType(source, R.id.center_dialog_btn2, "field 'btn_btn2'", Button.class);
    target.btn_btn3 = Utils.findRequiredViewAsType(source, R.id.center_dialog_btn3, "field 'btn_btn3'", Button.class);
    // The divider is stored as a plain View, so it needs no cast.
    target.line_divider = Utils.findRequiredView(source, R.id.center_dialog_line, "field 'line_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterDialog target = this.target;
    // A second unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
    target.btn_btn1 = null;
    target.btn_btn2 = null;
    target.btn_btn3 = null;
    target.line_divider = null;
  }
}

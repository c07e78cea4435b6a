/*
 * Binds a DialogFragment_AddTips to its layout. The text field goes into the dialog, and the
 * submit button only forwards clicks to onViewClicked. unbind clears the field and removes the
 * listener.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

public class DialogFragment_AddTips_ViewBinding implements Unbinder {
  private DialogFragment_AddTips target;

  /**
   * The submit button is stored only here and never in the dialog, so that unbind can detach its
   * listener.
   */
  private View submitView;

  @UiThread
  public DialogFragment_AddTips_ViewBinding(final DialogFragment_AddTips target, View source) {
    this.target = target;

    View view;
    target.tipsContent = Utils.findRequiredViewAsType(source, R.id.tips_content, "field 'tipsContent'", EditText.class);
    // The lookup names only a method, because the dialog has no field for this button.
    view = Utils.findRequiredView(source, R.id.addtips_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, because only one view calls it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragment_AddTips target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsContent = null;

    // Cleared last, after the dialog's field.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

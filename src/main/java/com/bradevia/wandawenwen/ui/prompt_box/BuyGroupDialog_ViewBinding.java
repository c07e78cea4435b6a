/*
 * Assigns BuyGroupDialog's annotated fields from the views with matching ids in the inflated
 * layout, and routes submit taps to onViewClicked. unbind undoes both.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

public class BuyGroupDialog_ViewBinding implements Unbinder {
  private BuyGroupDialog target;

  private View submitView;

  @UiThread
  public BuyGroupDialog_ViewBinding(final BuyGroupDialog target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field when the id is missing from the layout or has another
    // view type.
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.dialog_tv_title, "field 'tv_Title'", TextView.class);
    target.et_Buynum = Utils.findRequiredViewAsType(source, R.id.dialog_et_buynum, "field 'et_Buynum'", EditText.class);
    target.tv_Money = Utils.findRequiredViewAsType(source, R.id.dialog_tv_money, "field 'tv_Money'", TextView.class);
    target.tv_Hintmsg = Utils.findRequiredViewAsType(source, R.id.dialog_tv_hintmsg, "field 'tv_Hintmsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_btn_submit, "field 'btn_Submit' and method 'onViewClicked'");
    target.btn_Submit = Utils.castView(view, R.id.dialog_btn_submit, "field 'btn_Submit'", Button.class);
    // The view is kept so that unbind can remove its click listener.
    submitView = view;
    // The debouncing listener ignores further taps until its pending post has run on the main
    // thread, so a double tap calls onViewClicked once.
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
    BuyGroupDialog target = this.target;
    // Unbinding may happen only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.et_Buynum = null;
    target.tv_Money = null;
    target.tv_Hintmsg = null;
    target.btn_Submit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}

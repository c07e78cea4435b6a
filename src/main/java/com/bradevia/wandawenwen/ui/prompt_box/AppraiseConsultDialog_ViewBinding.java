/*
 * Binds the rating dialog's six views from its layout. Each lookup requires the view to exist and
 * have the expected type. The good icon, bad icon and submit button also get a debouncing click
 * listener that forwards to onViewClicked. Those three views are kept in fields so that unbind can
 * detach their listeners after clearing the dialog's view fields. unbind may run once per binding.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

public class AppraiseConsultDialog_ViewBinding implements Unbinder {
  private AppraiseConsultDialog target;

  /**
   * Held only so unbind can remove the click listeners that were set on these views.
   */
  private View goodiconView;
  private View badiconView;
  private View submitView;

  @UiThread
  public AppraiseConsultDialog_ViewBinding(final AppraiseConsultDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.appraise_goodicon, "field 'goodicon' and method 'onViewClicked'");
    target.goodicon = Utils.castView(view, R.id.appraise_goodicon, "field 'goodicon'", ImageView.class);
    goodiconView = view;
    // ButterKnife's DebouncingOnClickListener drops extra clicks that arrive in quick succession,
    // so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text views and the edit box only get fields and no listener, so they need no entry in unbind
    // beyond being nulled.
    target.goodtext = Utils.findRequiredViewAsType(source, R.id.appraise_goodtext, "field 'goodtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.appraise_badicon, "field 'badicon' and method 'onViewClicked'");
    target.badicon = Utils.castView(view, R.id.appraise_badicon, "field 'badicon'", ImageView.class);
    badiconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.badtext = Utils.findRequiredViewAsType(source, R.id.appraise_badtext, "field 'badtext'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.appraise_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.appraise_btn_submit, "field 'btn_submit' and method 'onViewClicked'");
    target.btn_submit = Utils.castView(view, R.id.appraise_btn_submit, "field 'btn_submit'", Button.class);
    submitView = view;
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
    AppraiseConsultDialog target = this.target;
    // Calling unbind a second time finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodicon = null;
    target.goodtext = null;
    target.badicon = null;
    target.badtext = null;
    target.et_content = null;
    target.btn_submit = null;

    // Removing listeners stops a late click from calling into the dialog after its fields are
    // null.
    goodiconView.setOnClickListener(null);
    goodiconView = null;
    badiconView.setOnClickListener(null);
    badiconView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

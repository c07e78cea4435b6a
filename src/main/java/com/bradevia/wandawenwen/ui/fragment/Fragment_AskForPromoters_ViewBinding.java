/*
 * Wires the views of a Fragment_AskForPromoters layout into that fragment's fields and sends their
 * clicks back to it, using ButterKnife's Utils lookups. The constructor finds each view under
 * source by id and stores it on target. The four image slots and the submit button are also kept
 * in private fields, and each gets a DebouncingOnClickListener that calls target.onViewClicked
 * with the clicked view. unbind reverses this: it nulls every target field, then detaches each
 * listener through the private fields. The constructor must run before unbind, and unbind may run
 * only once.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.VilidateCode;

public class Fragment_AskForPromoters_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value here marks the binding as already cleared.
   */
  private Fragment_AskForPromoters target;

  /**
   * Kept only so unbind can remove the listener set on this view; the other view fields below do
   * the same for their own views.
   */
  private View view2131296453;

  private View view2131296454;

  private View view2131296455;

  private View view2131296456;

  private View view2131296374;

  /**
   * Must run on the main thread. A lookup throws IllegalStateException if source has no view with
   * that id or the view has the wrong type, and the message names the field. Bindings made before
   * the failure stay set on target.
   */
  @UiThread
  public Fragment_AskForPromoters_ViewBinding(final Fragment_AskForPromoters target, View source) {
    this.target = target;

    View view;
    target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
    target.promotersLlCompanyimage = Utils.findRequiredViewAsType(source, R.id.ll_companyimage, "field 'promotersLlCompanyimage'", LinearLayout.class);
    target.rbPerson = Utils.findRequiredViewAsType(source, R.id.rb_person, "field 'rbPerson'", RadioButton.class);
    target.promotersLlCompanytext = Utils.findRequiredViewAsType(source, R.id.ll_companytext, "field 'promotersLlCompanytext'", LinearLayout.class);
    target.vVcode = Utils.findRequiredViewAsType(source, R.id.v_vcode, "field 'vVcode'", VilidateCode.class);
    target.promotersEtVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'promotersEtVcode'", EditText.class);
    target.promotersRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_radiogroup, "field 'promotersRadioGroup'", RadioGroup.class);
    target.promotersEtTelnum = Utils.findRequiredViewAsType(source, R.id.et_telnum, "field 'promotersEtTelnum'", EditText.class);
    // Clickable views take two steps: findRequiredView fetches a plain View so it can be stored
    // for unbind, then castView checks it and casts it to the field's type.
    view = Utils.findRequiredView(source, R.id.iv_addimage_1, "field 'ivImage1' and method 'onViewClicked'");
    target.ivImage1 = Utils.castView(view, R.id.iv_addimage_1, "field 'ivImage1'", ImageView.class);
    view2131296453 = view;
    // target is final so the anonymous listener can capture it, which keeps the fragment reachable
    // from the view until unbind clears the listener. The debouncing base drops a further click
    // from any debounced view until the main thread has run its re-enable post, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share one handler, which receives the clicked view p0 and can
        // tell them apart by it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_addimage_2, "field 'ivImage2' and method 'onViewClicked'");
    target.ivImage2 = Utils.castView(view, R.id.iv_addimage_2, "field 'ivImage2'", ImageView.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_addimage_3, "field 'ivImage3' and method 'onViewClicked'");
    target.ivImage3 = Utils.castView(view, R.id.iv_addimage_3, "field 'ivImage3'", ImageView.class);
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_addimage_4, "field 'ivImage4' and method 'onViewClicked'");
    target.ivImage4 = Utils.castView(view, R.id.iv_addimage_4, "field 'ivImage4'", ImageView.class);
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Overrides must call this through super. this.target is cleared before anything else, so a
   * second call finds null and throws instead of touching the views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    Fragment_AskForPromoters target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the fragment outlive its view hierarchy without holding on
    // to it.
    target.rbCompany = null;
    target.promotersLlCompanyimage = null;
    target.rbPerson = null;
    target.promotersLlCompanytext = null;
    target.vVcode = null;
    target.promotersEtVcode = null;
    target.promotersRadioGroup = null;
    target.promotersEtTelnum = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.ivImage4 = null;
    target.btnSubmit = null;

    // Removing the listeners breaks the view-to-fragment link that the anonymous listeners carry.
    // These calls need every view field set by a completed constructor, since each one is
    // dereferenced without a check.
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
  }
}

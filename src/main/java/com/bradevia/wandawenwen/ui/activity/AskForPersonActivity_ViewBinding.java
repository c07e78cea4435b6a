/*
 * Binds AskForPersonActivity's ten views from a view tree into its fields, some of them the custom
 * Line_EditTextView and VilidateCode types. Clicks on vGetVcode, tvIndustry and btnCommit go to
 * the activity's onViewClicked(View) with the tapped view. Those three views are also held in
 * private fields, so unbind can detach their listeners after it has nulled the activity's fields.
 * A second unbind throws.
 */
package com.bradevia.wandawenwen.ui.activity;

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
import com.bradevia.wandawenwen.ui.view_items.Line_EditTextView;
import com.bradevia.wandawenwen.ui.view_items.VilidateCode;

public class AskForPersonActivity_ViewBinding implements Unbinder {
  private AskForPersonActivity target;

  /**
   * Keeps the clickable view for unbind, because the activity's vGetVcode field is nulled before
   * the listeners are removed.
   */
  private View view2131296726;

  private View view2131296657;

  private View view2131296367;

  @UiThread
  public AskForPersonActivity_ViewBinding(AskForPersonActivity target) {
    // Searches the decor view, so the content layout must already be set or the lookups below
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskForPersonActivity_ViewBinding(final AskForPersonActivity target, View source) {
    this.target = target;

    View view;
    // The type check is against the custom class, so the layout must declare a Line_EditTextView
    // at et_telnum or binding throws.
    target.etTelnum = Utils.findRequiredViewAsType(source, R.id.et_telnum, "field 'etTelnum'", Line_EditTextView.class);
    view = Utils.findRequiredView(source, R.id.v_get_vcode, "field 'vGetVcode' and method 'onViewClicked'");
    // castView throws, naming the field, if the view at v_get_vcode is not a VilidateCode.
    target.vGetVcode = Utils.castView(view, R.id.v_get_vcode, "field 'vGetVcode'", VilidateCode.class);
    view2131296726 = view;
    // Debounced: a second tap before the main thread re-enables clicks is dropped, across all
    // three listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", Line_EditTextView.class);
    target.vEtCompany = Utils.findRequiredViewAsType(source, R.id.v_et_company, "field 'vEtCompany'", Line_EditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry' and method 'onViewClicked'");
    target.tvIndustry = Utils.castView(view, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etProfessional = Utils.findRequiredViewAsType(source, R.id.et_professional, "field 'etProfessional'", Line_EditTextView.class);
    target.etNeed = Utils.findRequiredViewAsType(source, R.id.et_need, "field 'etNeed'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tvContentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131296367 = view;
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
    AskForPersonActivity target = this.target;
    // Fails on a repeated unbind instead of touching fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTelnum = null;
    target.vGetVcode = null;
    target.etCode = null;
    target.vEtCompany = null;
    target.tvIndustry = null;
    target.etProfessional = null;
    target.etNeed = null;
    target.etMoney = null;
    target.tvContentNum = null;
    target.btnCommit = null;

    // After the nulling above, these kept fields are the only way left to reach the clickable
    // views and remove their listeners.
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}

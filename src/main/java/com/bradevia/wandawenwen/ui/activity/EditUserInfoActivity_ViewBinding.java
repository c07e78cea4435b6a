/*
 * Wires EditUserInfoActivity's annotated fields to views found under a root view, either the
 * window decor view or a given source. Clicks on the avatar, industry text and commit button all
 * go through debounced listeners to the single onViewClicked method. Those three views are kept in
 * fields so that unbind can detach their listeners after nulling every bound field. Unbinding is
 * allowed once.
 */
package com.bradevia.wandawenwen.ui.activity;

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
import com.bradevia.wandawenwen.ui.view_items.EditTagsView;
import com.bradevia.wandawenwen.ui.view_items.Line_EditTextView;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  /**
   * These three fields hold the views that carry click listeners; they are kept only so that
   * unbind can remove the listeners.
   */
  private View view2131296645;

  private View view2131297292;

  private View view2131296456;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Looks views up under the window decor view, so this must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onViewClicked'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    view2131296645 = view;
    // DebouncingOnClickListener forwards to doClick, and the shared onViewClicked tells the three
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v_nicename = Utils.findRequiredViewAsType(source, R.id.ll_nicename, "field 'v_nicename'", Line_EditTextView.class);
    target.v_telnum = Utils.findRequiredViewAsType(source, R.id.ll_telnum, "field 'v_telnum'", Line_EditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_industry_data, "field 'tvIndustry' and method 'onViewClicked'");
    target.tvIndustry = Utils.castView(view, R.id.tv_industry_data, "field 'tvIndustry'", TextView.class);
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v_company = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'v_company'", Line_EditTextView.class);
    target.v_professional = Utils.findRequiredViewAsType(source, R.id.ll_professional, "field 'v_professional'", Line_EditTextView.class);
    target.et_need = Utils.findRequiredViewAsType(source, R.id.et_need, "field 'et_need'", EditText.class);
    target.v_content_num = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'v_content_num'", TextView.class);
    target.v_fee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'v_fee'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'btn_commit' and method 'onViewClicked'");
    target.btn_commit = Utils.castView(view, R.id.commit, "field 'btn_commit'", Button.class);
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vEditTagsView = Utils.findRequiredViewAsType(source, R.id.v_edit_tagsview, "field 'vEditTagsView'", EditTagsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // A second unbind call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;
    target.v_nicename = null;
    target.v_telnum = null;
    target.tvIndustry = null;
    target.v_company = null;
    target.v_professional = null;
    target.et_need = null;
    target.v_content_num = null;
    target.v_fee = null;
    target.btn_commit = null;
    target.vEditTagsView = null;

    // Clearing the listeners drops the views' references to the activity through these anonymous
    // listeners.
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
  }
}

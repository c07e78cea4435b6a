/*
 * Wires SendQuestionActivity's views into its fields by id and routes clicks on the category label
 * and the submit button to the activity's onClick; unbind reverses all of it. The one-argument
 * constructor uses the activity window's decor view as the root to search.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

public class SendQuestionActivity_ViewBinding implements Unbinder {
  private SendQuestionActivity target;

  private View tvClassifyView;
  private View btnSubmitView;

  @UiThread
  public SendQuestionActivity_ViewBinding(SendQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendQuestionActivity_ViewBinding(final SendQuestionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.et_Title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_Title'", EditText.class);
    target.et_Content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_Content'", EditText.class);
    target.tv_Contentlenght = Utils.findRequiredViewAsType(source, R.id.tv_contentlenght, "field 'tv_Contentlenght'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_classify, "field 'tvClassify' and method 'onClick'");
    target.tvClassify = Utils.castView(view, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    // Kept so unbind can detach the click listeners later.
    tvClassifyView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one finishes
    // dispatching, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendQuestionActivity target = this.target;
    // A second unbind throws; target is cleared before the fields are nulled so this check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_Title = null;
    target.et_Content = null;
    target.tv_Contentlenght = null;
    target.tvClassify = null;

    tvClassifyView.setOnClickListener(null);
    tvClassifyView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

/*
 * Looks up each annotated view of QuestionDetailActivity in a root view, stores it in the matching
 * field, and sends clicks on the send button to onViewClicked; unbind clears those fields and the
 * listener again.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  /**
   * Keeps the send button so unbind can remove its click listener.
   */
  private View view2131296856;

  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and checked against the named type; the description string is used
    // in the error message when a view is missing.
    target.v_recyclerview = Utils.findRequiredViewAsType(source, R.id.question_detail_recyclerview, "field 'v_recyclerview'", RecyclerView.class);
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", TextView.class);
    target.questionContent = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'questionContent'", TextView.class);
    target.questionClassify = Utils.findRequiredViewAsType(source, R.id.question_classify, "field 'questionClassify'", TextView.class);
    target.questionData = Utils.findRequiredViewAsType(source, R.id.question_data, "field 'questionData'", TextView.class);
    target.questionAnswer = Utils.findRequiredViewAsType(source, R.id.question_answer, "field 'questionAnswer'", TextView.class);
    target.et_Replycontent = Utils.findRequiredViewAsType(source, R.id.question_detail_et_replycontent, "field 'et_Replycontent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.question_detail_btn_send, "field 'btn_Send' and method 'onViewClicked'");
    target.btn_Send = Utils.castView(view, R.id.question_detail_btn_send, "field 'btn_Send'", Button.class);
    view2131296856 = view;
    // The debouncing listener drops repeat clicks that arrive too quickly, then calls doClick.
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
    QuestionDetailActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_recyclerview = null;
    target.questionTitle = null;
    target.questionContent = null;
    target.questionClassify = null;
    target.questionData = null;
    target.questionAnswer = null;
    target.et_Replycontent = null;
    target.btn_Send = null;

    // Removes the listener so the button stops calling back into the activity.
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
  }
}

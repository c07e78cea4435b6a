/*
 * Binds the empty-state view, list, comment box, submit button and comment container of a
 * Fragment_PersonInner to its fields. Taps on submit go to target.onViewClicked with no argument.
 * unbind nulls the five fields and detaches the submit listener; a second unbind throws.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.NoInfoView;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;

public class Fragment_PersonInner_ViewBinding implements Unbinder {
  private Fragment_PersonInner target;

  /**
   * Keeps the submit button so unbind can remove its listener.
   */
  private View view2131296374;

  @UiThread
  public Fragment_PersonInner_ViewBinding(final Fragment_PersonInner target, View source) {
    this.target = target;

    View view;
    target.vNoinfo = Utils.findRequiredViewAsType(source, R.id.v_noinfo, "field 'vNoinfo'", NoInfoView.class);
    target.vRecyclerview = Utils.findRequiredViewAsType(source, R.id.v_recyclerview, "field 'vRecyclerview'", PullRecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296374 = view;
    // The listener holds the final target, so the button keeps the fragment reachable until
    // unbind. Debouncing drops a repeat tap that comes before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed on; the submit button is the only view wired to this handler.
        target.onViewClicked();
      }
    });
    target.LLComment = Utils.findRequiredViewAsType(source, R.id.LL_comment, "field 'LLComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind throw IllegalStateException.
    Fragment_PersonInner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vNoinfo = null;
    target.vRecyclerview = null;
    target.etComment = null;
    target.btnSubmit = null;
    target.LLComment = null;

    view2131296374.setOnClickListener(null);
    view2131296374 = null;
  }
}

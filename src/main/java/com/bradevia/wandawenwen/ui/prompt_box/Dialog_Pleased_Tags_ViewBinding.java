/*
 * Binds a Dialog_Pleased_Tags to its layout. It fills the recycler view, the change text and the
 * commit button fields, and sends clicks on both of the last two to one onViewClicked. unbind
 * clears the fields and detaches both listeners, and it can run only once.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

public class Dialog_Pleased_Tags_ViewBinding implements Unbinder {
  private Dialog_Pleased_Tags target;

  /**
   * Holds the change view so its listener can be removed in unbind.
   */
  private View changeView;

  /**
   * Holds the commit button for the same reason.
   */
  private View commitView;

  @UiThread
  public Dialog_Pleased_Tags_ViewBinding(final Dialog_Pleased_Tags target, View source) {
    this.target = target;

    View view;
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.v_recyclerView, "field 'vRecyclerView'", RecyclerView.class);
    // Each lookup reuses the local view variable, so each stored reference must be saved right
    // after its own lookup.
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same method with themselves as the argument, and onViewClicked
        // separates them by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    commitView = view;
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
    Dialog_Pleased_Tags target = this.target;
    // Throws if the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerView = null;
    target.tvChange = null;
    target.btnCommit = null;

    // Removes the listeners after the fields are nulled; each stored view is then dropped.
    changeView.setOnClickListener(null);
    changeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}

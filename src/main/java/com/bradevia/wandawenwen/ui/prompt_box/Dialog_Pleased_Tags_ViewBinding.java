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

  private View view2131296632;

  private View view2131296367;

  @UiThread
  public Dialog_Pleased_Tags_ViewBinding(final Dialog_Pleased_Tags target, View source) {
    this.target = target;

    View view;
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.v_recyclerView, "field 'vRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    Dialog_Pleased_Tags target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerView = null;
    target.tvChange = null;
    target.btnCommit = null;

    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}

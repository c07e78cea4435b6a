/*
 * Binds the red-packet detail screen's RecyclerView and its go-to-account text to
 * RedPacketDetailActivity. The text view is both stored in the activity and kept in
 * view2131296651. That way unbind can remove its debounced listener after nulling the two activity
 * fields.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

public class RedPacketDetailActivity_ViewBinding implements Unbinder {
  private RedPacketDetailActivity target;

  private View view2131296651;

  @UiThread
  public RedPacketDetailActivity_ViewBinding(RedPacketDetailActivity target) {
    // Searches from the decor view, so the layout must already be attached to the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketDetailActivity_ViewBinding(final RedPacketDetailActivity target, View source) {
    this.target = target;

    View view;
    target.vRecyclerview = Utils.findRequiredViewAsType(source, R.id.v_recyclerview, "field 'vRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_account, "field 'tvGotoAccount' and method 'onViewClicked'");
    target.tvGotoAccount = Utils.castView(view, R.id.tv_goto_account, "field 'tvGotoAccount'", TextView.class);
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler. This binding has a single click target, so nothing needs
        // the tapped view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketDetailActivity target = this.target;
    // A second unbind throws here instead of failing on the already-null view field below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerview = null;
    target.tvGotoAccount = null;

    view2131296651.setOnClickListener(null);
    view2131296651 = null;
  }
}

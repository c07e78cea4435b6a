/*
 * Wires three tappable views of the red-packet screen to RedPacketActivity.onViewClicked(View)
 * without storing any of them in the activity. Each view is kept only in its own view… field. That
 * is why unbind has no activity fields to clear and just detaches the three listeners after
 * checking that it has not run before.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

public class RedPacketActivity_ViewBinding implements Unbinder {
  private RedPacketActivity target;

  private View view2131296580;

  private View view2131296581;

  private View view2131296582;

  @UiThread
  public RedPacketActivity_ViewBinding(RedPacketActivity target) {
    // Looks views up from the window's decor view, so setContentView must have run first or the
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketActivity_ViewBinding(final RedPacketActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method because no activity field receives this view. The text
    // appears in the exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.redpacket_getrecord, "method 'onViewClicked'");
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward the tapped view, so onViewClicked must branch on its id to
        // tell redpacket_getrecord, redpacket_send and redpacket_sendrecord apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.redpacket_send, "method 'onViewClicked'");
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.redpacket_sendrecord, "method 'onViewClicked'");
    view2131296582 = view;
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
    RedPacketActivity target = this.target;
    // Throws on a repeated unbind, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
  }
}

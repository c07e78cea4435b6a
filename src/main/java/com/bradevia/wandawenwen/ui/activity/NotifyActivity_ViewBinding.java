package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.Text_Line_RadioButton;
import com.bradevia.wandawenwen.utils.MyViewPager;

public class NotifyActivity_ViewBinding implements Unbinder {
  private NotifyActivity target;

  private View view2131296519;

  private View view2131296525;

  private View view2131296523;

  @UiThread
  public NotifyActivity_ViewBinding(NotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyActivity_ViewBinding(final NotifyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.notify_consult, "field 'notifyConsult' and method 'onViewClicked'");
    target.notifyConsult = Utils.castView(view, R.id.notify_consult, "field 'notifyConsult'", Text_Line_RadioButton.class);
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notify_system, "field 'notifySystem' and method 'onViewClicked'");
    target.notifySystem = Utils.castView(view, R.id.notify_system, "field 'notifySystem'", Text_Line_RadioButton.class);
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notify_packet, "field 'notifyPacket' and method 'onViewClicked'");
    target.notifyPacket = Utils.castView(view, R.id.notify_packet, "field 'notifyPacket'", Text_Line_RadioButton.class);
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vViewpager = Utils.findRequiredViewAsType(source, R.id.v_viewpager, "field 'vViewpager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifyConsult = null;
    target.notifySystem = null;
    target.notifyPacket = null;
    target.vViewpager = null;

    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
  }
}

/*
 * Wires SettingActivity's six tappable views to one onViewClicked(View) handler and stores two of
 * them in the activity. Each clickable view is looked up under source, kept in its own view… field
 * and given a debounced listener that forwards the tapped view. Only settingPushbtn, a
 * ScrollButton, and tvCheckNewVersion are also written to activity fields. unbind nulls those two
 * fields, removes all six listeners, and throws if called again.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.ScrollButton;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131296743;

  private View view2131296595;

  private View view2131296594;

  private View view2131296597;

  private View view2131296598;

  private View view2131296596;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view, so this constructor only works once the activity's layout is
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // settingPushbtn is filled from id v_push_view, and castView throws at bind time if that view
    // is not a ScrollButton.
    view = Utils.findRequiredView(source, R.id.v_push_view, "field 'settingPushbtn' and method 'onViewClicked'");
    target.settingPushbtn = Utils.castView(view, R.id.v_push_view, "field 'settingPushbtn'", ScrollButton.class);
    view2131296743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCheckNewVersion is both a field, so the activity can change its text, and a click target
    // routed to the shared handler.
    view = Utils.findRequiredView(source, R.id.setting_check_new_version, "field 'tvCheckNewVersion' and method 'onViewClicked'");
    target.tvCheckNewVersion = Utils.castView(view, R.id.setting_check_new_version, "field 'tvCheckNewVersion'", TextView.class);
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The about, contact, exit and clear-cache views are bound for clicks only. The activity can
    // tell them apart only by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.setting_aboutus, "method 'onViewClicked'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_contactus, "method 'onViewClicked'");
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_exit, "method 'onViewClicked'");
    view2131296598 = view;
    // Debouncing ignores a second tap until the main thread runs the re-enable posted after the
    // first, so a fast double tap on setting_exit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clearcache, "method 'onViewClicked'");
    view2131296596 = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields and listeners so a repeated call is caught by the check above.
    this.target = null;

    target.settingPushbtn = null;
    target.tvCheckNewVersion = null;

    // All six listeners are removed, including the four whose views have no activity field, so
    // none can call into the activity after unbind.
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
  }
}

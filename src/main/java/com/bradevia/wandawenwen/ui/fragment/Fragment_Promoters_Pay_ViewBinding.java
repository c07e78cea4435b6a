/*
 * Binds a Fragment_Promoters_Pay's level and amount text, agreement icon and pay button to its
 * fields, and forwards taps on five views to target.onViewClicked with the clicked view. The level
 * text, agreement icon and pay button are both fields and click sources. The amount text is
 * display-only, and the provision and jump views are click-only. unbind nulls the four fields and
 * removes all five listeners.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

public class Fragment_Promoters_Pay_ViewBinding implements Unbinder {
  private Fragment_Promoters_Pay target;

  /**
   * Each private view field lets unbind find its view again to clear the listener.
   */
  private View view2131296677;

  private View view2131296474;

  private View view2131296370;

  private View view2131296542;

  private View view2131296676;

  @UiThread
  public Fragment_Promoters_Pay_ViewBinding(final Fragment_Promoters_Pay target, View source) {
    this.target = target;

    View view;
    // The level text is fetched untyped, so the same view can become the TextView field, the
    // private field and the listener's host.
    view = Utils.findRequiredView(source, R.id.tv_pay_level, "field 'promotersPayLevel' and method 'onViewClicked'");
    target.promotersPayLevel = Utils.castView(view, R.id.tv_pay_level, "field 'promotersPayLevel'", TextView.class);
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.promotersPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'promotersPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pay_agree, "field 'promotersPayAgree' and method 'onViewClicked'");
    target.promotersPayAgree = Utils.castView(view, R.id.iv_pay_agree, "field 'promotersPayAgree'", ImageView.class);
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Debouncing means a rapid second tap on pay, or on any other debounced view, is dropped if it
    // comes before the main thread re-enables clicks, so it does not reach onViewClicked twice.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'promotersPayBtn' and method 'onViewClicked'");
    target.promotersPayBtn = Utils.castView(view, R.id.btn_pay, "field 'promotersPayBtn'", Button.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // promoters_pay_provision and tv_pay_jump are click-only, and no type check is made, so a view
    // of any type at these ids binds.
    view = Utils.findRequiredView(source, R.id.promoters_pay_provision, "method 'onViewClicked'");
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_jump, "method 'onViewClicked'");
    view2131296676 = view;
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
    // Clearing target first makes a repeat call throw instead of dereferencing nulled fields.
    Fragment_Promoters_Pay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promotersPayLevel = null;
    target.promotersPayMoney = null;
    target.promotersPayAgree = null;
    target.promotersPayBtn = null;

    // The listeners hold the final target, so removing them stops the views from keeping the
    // fragment reachable.
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
  }
}

/*
 * Binds ConversationActivity's seven views from a view tree into its fields. Clicks on ivBack,
 * ivAvatar, btn_Reconnect and btn_Complete go to the activity's onViewClicked(View), which
 * receives the tapped view. Those four views are also kept in private fields so that unbind can
 * detach their listeners after the activity's fields are nulled. tvTitle, v_LLStatus and
 * tv_StatusTv are only bound and get no listener.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  /**
   * Keeps the back view for unbind, because the activity's ivBack field is nulled before the
   * listeners are removed.
   */
  private View view2131296460;

  private View view2131296459;

  private View view2131296397;

  private View view2131296396;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found untyped first, so one object can be cast into the field and also
    // get the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout must declare a RelativeLayout at conversation_LL_status, or the type check
    // throws.
    target.v_LLStatus = Utils.findRequiredViewAsType(source, R.id.conversation_LL_status, "field 'v_LLStatus'", RelativeLayout.class);
    target.tv_StatusTv = Utils.findRequiredViewAsType(source, R.id.conversation_status_tv, "field 'tv_StatusTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.conversation_status_reconnect, "field 'btn_Reconnect' and method 'onViewClicked'");
    target.btn_Reconnect = Utils.castView(view, R.id.conversation_status_reconnect, "field 'btn_Reconnect'", Button.class);
    view2131296397 = view;
    // Debounced: a tap is dropped until the main thread re-enables clicks, across all four
    // listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.conversation_complete, "field 'btn_Complete' and method 'onViewClicked'");
    target.btn_Complete = Utils.castView(view, R.id.conversation_complete, "field 'btn_Complete'", Button.class);
    view2131296396 = view;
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
    ConversationActivity target = this.target;
    // A second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivAvatar = null;
    target.v_LLStatus = null;
    target.tv_StatusTv = null;
    target.btn_Reconnect = null;
    target.btn_Complete = null;

    // The four kept fields still reach the views after the activity's fields were nulled above.
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}

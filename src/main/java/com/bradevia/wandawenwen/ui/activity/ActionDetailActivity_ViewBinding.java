/*
 * Binds ActionDetailActivity's eleven views from a view tree into its fields. Clicks on
 * tvGotoPerson, btnSignup and tvSignupNum go to the activity's onViewClicked(View), with the
 * tapped view passed so that one handler serves all three. Each of those three views is also kept
 * in a private field. unbind nulls the activity's fields, then removes the listeners through those
 * kept views, and throws if called again.
 */
package com.bradevia.wandawenwen.ui.activity;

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

public class ActionDetailActivity_ViewBinding implements Unbinder {
  private ActionDetailActivity target;

  /**
   * Holds the clickable view apart from the activity's tvGotoPerson field, which unbind nulls, so
   * its listener can still be removed afterwards.
   */
  private View view2131296652;

  private View view2131296373;

  private View view2131296691;

  @UiThread
  public ActionDetailActivity_ViewBinding(ActionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionDetailActivity_ViewBinding(final ActionDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped, then cast, so the same object both
    // fills the field and gets the listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // The description names both the field and the method, so the error for a missing view says
    // what required it.
    view = Utils.findRequiredView(source, R.id.tv_goto_person, "field 'tvGotoPerson' and method 'onViewClicked'");
    target.tvGotoPerson = Utils.castView(view, R.id.tv_goto_person, "field 'tvGotoPerson'", TextView.class);
    view2131296652 = view;
    // ButterKnife's debouncing listener drops a click that comes before the main thread has
    // re-enabled clicks; this check is shared by every such listener, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Hands over the tapped view, so the three listeners can share one handler.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_signup, "field 'btnSignup' and method 'onViewClicked'");
    target.btnSignup = Utils.castView(view, R.id.btn_signup, "field 'btnSignup'", Button.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signup_num, "field 'tvSignupNum' and method 'onViewClicked'");
    target.tvSignupNum = Utils.castView(view, R.id.tv_signup_num, "field 'tvSignupNum'", TextView.class);
    view2131296691 = view;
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
    ActionDetailActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.ivImage = null;
    target.tvValue = null;
    target.tvAddr = null;
    target.tvContent = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvGotoPerson = null;
    target.btnSignup = null;
    target.tvSignupNum = null;

    // The anonymous listener holds the final target, so removing it stops this view from keeping
    // the activity reachable.
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
  }
}

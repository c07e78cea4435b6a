/*
 * Binds ContactUsActivity's three TextViews from a view tree. Clicks on aboutus_qq and
 * aboutus_phone go to onViewClicked(View) with the tapped view. Those two views exist only in
 * private fields, not in the activity, so unbind nulls the activity's fields and then detaches
 * both listeners through them.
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

public class ContactUsActivity_ViewBinding implements Unbinder {
  private ContactUsActivity target;

  private View view2131296326;

  private View view2131296325;

  @UiThread
  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    this.target = target;

    View view;
    target.contactusQqnum = Utils.findRequiredViewAsType(source, R.id.contactus_qqnum, "field 'contactusQqnum'", TextView.class);
    target.contactusTelnum = Utils.findRequiredViewAsType(source, R.id.contactus_telnum, "field 'contactusTelnum'", TextView.class);
    // The field name tv_versionName differs from the id contactus_versionName it is bound from.
    target.tv_versionName = Utils.findRequiredViewAsType(source, R.id.contactus_versionName, "field 'tv_versionName'", TextView.class);
    // No activity field takes this view; the description names only the method, for the error
    // raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.aboutus_qq, "method 'onViewClicked'");
    view2131296326 = view;
    // Debounced: taps before the main thread re-enables clicks are dropped, across both listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutus_phone, "method 'onViewClicked'");
    view2131296325 = view;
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
    ContactUsActivity target = this.target;
    // Throws on a second unbind, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactusQqnum = null;
    target.contactusTelnum = null;
    target.tv_versionName = null;

    // Removing the listeners releases the captured target, which these views would otherwise keep
    // reachable.
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
  }
}

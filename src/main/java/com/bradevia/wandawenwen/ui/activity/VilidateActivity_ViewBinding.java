/*
 * Binds VilidateActivity's inputs at et_telnum and et_vcode, its hint text and its VilidateCode
 * control. Taps on that control and on the commit button go to onViewClicked(View). Both clickable
 * views are kept in view… fields for listener removal, but only vGetvcode is also stored in the
 * activity. unbind nulls the four activity fields and then detaches both listeners.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.VilidateCode;

public class VilidateActivity_ViewBinding implements Unbinder {
  private VilidateActivity target;

  private View view2131296727;

  private View view2131296367;

  @UiThread
  public VilidateActivity_ViewBinding(VilidateActivity target) {
    // Looks views up from the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VilidateActivity_ViewBinding(final VilidateActivity target, View source) {
    this.target = target;

    View view;
    target.etTelnum = Utils.findRequiredViewAsType(source, R.id.et_telnum, "field 'etTelnum'", EditText.class);
    // vGetvcode is both a field and a click target, and castView requires the view at v_getvcode
    // to be a VilidateCode.
    view = Utils.findRequiredView(source, R.id.v_getvcode, "field 'vGetvcode' and method 'onViewClicked'");
    target.vGetvcode = Utils.castView(view, R.id.v_getvcode, "field 'vGetvcode'", VilidateCode.class);
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The commit button is bound for clicks only. The activity has no field for it and must
    // recognize it by id in onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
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
    VilidateActivity target = this.target;
    // Throws on a second unbind, so the listener removal below never runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTelnum = null;
    target.vGetvcode = null;
    target.etVcode = null;
    target.tvHint = null;

    // Detaching both listeners releases the activity they captured, so taps after unbind do
    // nothing.
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}

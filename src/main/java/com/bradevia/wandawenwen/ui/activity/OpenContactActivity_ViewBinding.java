/*
 * Binds the views of an OpenContactActivity layout to the activity's fields, wires two click
 * handlers, and undoes both on unbind. The constructor looks up each view by id inside a root view
 * and fails if a view is absent or of the wrong type. The verification-code view and the submit
 * button both send their clicks to target.onViewClicked. Those two views are also kept in fields
 * so that unbind can detach their listeners later.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.LoadingView;
import com.bradevia.wandawenwen.ui.view_items.VilidateCode;

public class OpenContactActivity_ViewBinding implements Unbinder {
  private OpenContactActivity target;

  private View view2131296787;

  private View view2131296785;

  @UiThread
  public OpenContactActivity_ViewBinding(OpenContactActivity target) {
    // With no root passed in, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenContactActivity_ViewBinding(final OpenContactActivity target, View source) {
    this.target = target;

    View view;
    target.et_Telnum = Utils.findRequiredViewAsType(source, R.id.opencontact_telnum, "field 'et_Telnum'", EditText.class);
    target.et_Vcode = Utils.findRequiredViewAsType(source, R.id.opencontact_vcode, "field 'et_Vcode'", EditText.class);
    // Fetched as a plain View first because the same view both fills a field and gets a click
    // listener; the typed cast follows separately.
    view = Utils.findRequiredView(source, R.id.opencontact_getvcode, "field 'tv_Getvcode' and method 'onViewClicked'");
    target.tv_Getvcode = Utils.castView(view, R.id.opencontact_getvcode, "field 'tv_Getvcode'", VilidateCode.class);
    view2131296787 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_Money = Utils.findRequiredViewAsType(source, R.id.opencontact_et_money, "field 'et_Money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.opencontact_btn_submit, "field 'btn_Submit' and method 'onViewClicked'");
    target.btn_Submit = Utils.castView(view, R.id.opencontact_btn_submit, "field 'btn_Submit'", Button.class);
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.opencontact_loading, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenContactActivity target = this.target;
    // Taking and nulling target first means a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_Telnum = null;
    target.et_Vcode = null;
    target.tv_Getvcode = null;
    target.et_Money = null;
    target.btn_Submit = null;
    target.loadingView = null;

    // Removing the listeners stops these views from holding anonymous listeners that reference the
    // activity.
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
  }
}

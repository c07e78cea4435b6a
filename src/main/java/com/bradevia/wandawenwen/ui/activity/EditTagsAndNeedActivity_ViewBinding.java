/*
 * Binds EditTagsAndNeedActivity's need EditText, its EditTagsView and its commit button from a
 * view tree. Button clicks go to the activity's no-argument onViewClicked(). The button is also
 * held in view2131296367 so that unbind can detach its listener after nulling the three activity
 * fields; a second unbind throws.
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
import com.bradevia.wandawenwen.ui.view_items.EditTagsView;

public class EditTagsAndNeedActivity_ViewBinding implements Unbinder {
  private EditTagsAndNeedActivity target;

  private View view2131296367;

  @UiThread
  public EditTagsAndNeedActivity_ViewBinding(EditTagsAndNeedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTagsAndNeedActivity_ViewBinding(final EditTagsAndNeedActivity target, View source) {
    this.target = target;

    View view;
    target.etNeed = Utils.findRequiredViewAsType(source, R.id.et_need, "field 'etNeed'", EditText.class);
    // The type check is against the custom EditTagsView, so any other view at v_EditTagView makes
    // binding throw.
    target.vEditTagView = Utils.findRequiredViewAsType(source, R.id.v_EditTagView, "field 'vEditTagView'", EditTagsView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No argument is passed, so the handler is not given the tapped view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTagsAndNeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNeed = null;
    target.vEditTagView = null;
    target.btnCommit = null;

    // Reached through the kept field because btnCommit was nulled just above.
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}

/*
 * Binds a Fragment_Person_Classify's title bar, list and layout containers to its fields. Taps on
 * four views, the LL_parent and FL_superParent containers and the cancel and commit buttons, go to
 * target.onViewClicked with the clicked view. Only the two containers also get target fields; the
 * two buttons are kept just in private fields for unbind. unbind nulls the five target fields and
 * detaches all four listeners.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.TitleView;

public class Fragment_Person_Classify_ViewBinding implements Unbinder {
  private Fragment_Person_Classify target;

  /**
   * The private view fields exist only so unbind can reach each clicked view and remove its
   * listener.
   */
  private View view2131296317;

  private View view2131296296;

  private View view2131296365;

  private View view2131296367;

  @UiThread
  public Fragment_Person_Classify_ViewBinding(final Fragment_Person_Classify target, View source) {
    this.target = target;

    View view;
    target.vTitleView = Utils.findRequiredViewAsType(source, R.id.v_title_view, "field 'vTitleView'", TitleView.class);
    // The list is cast to the support RecyclerView, so any RecyclerView subclass at this id passes
    // the cast.
    target.vRecyclerview = Utils.findRequiredViewAsType(source, R.id.v_recyclerview, "field 'vRecyclerview'", RecyclerView.class);
    // The containers are themselves click targets, so a tap that no child consumes reaches
    // onViewClicked with the container as p0.
    view = Utils.findRequiredView(source, R.id.LL_parent, "field 'LLParent' and method 'onViewClicked'");
    target.LLParent = Utils.castView(view, R.id.LL_parent, "field 'LLParent'", LinearLayout.class);
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.LLBottom = Utils.findRequiredViewAsType(source, R.id.LL_bottom, "field 'LLBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.FL_superParent, "field 'FLSuperParent' and method 'onViewClicked'");
    target.FLSuperParent = Utils.castView(view, R.id.FL_superParent, "field 'FLSuperParent'", FrameLayout.class);
    view2131296296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Method-only binding: there is no cast and no target field, and the button is held solely for
    // listener cleanup.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // A second unbind finds target already null and throws.
    Fragment_Person_Classify target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitleView = null;
    target.vRecyclerview = null;
    target.LLParent = null;
    target.LLBottom = null;
    target.FLSuperParent = null;

    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}

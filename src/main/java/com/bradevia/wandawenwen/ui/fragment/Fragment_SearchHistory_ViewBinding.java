/*
 * Connects a Fragment_SearchHistory to its layout. The constructor finds four views by id, stores
 * them in the fragment's fields, and sends clicks on the parent layout and on the delete icon to
 * the fragment's onViewClicked. unbind reverses all of this and can run only once. The two
 * clickable views are also kept here, so their listeners can be removed afterwards.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.FlowTagView;

public class Fragment_SearchHistory_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private Fragment_SearchHistory target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View view2131296317;

  private View view2131296467;

  @UiThread
  public Fragment_SearchHistory_ViewBinding(final Fragment_SearchHistory target, View source) {
    this.target = target;

    View view;
    // The message passed here names the field and the method, and it appears in the exception if
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.LL_parent, "field 'LLParent' and method 'onViewClicked'");
    target.LLParent = Utils.castView(view, R.id.LL_parent, "field 'LLParent'", LinearLayout.class);
    view2131296317 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked can tell the parent layout from the
        // delete icon by its id.
        target.onViewClicked(p0);
      }
    });
    target.vHotSearch = Utils.findRequiredViewAsType(source, R.id.v_hot_search, "field 'vHotSearch'", FlowTagView.class);
    target.vRecordSearch = Utils.findRequiredViewAsType(source, R.id.v_record_search, "field 'vRecordSearch'", FlowTagView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view2131296467 = view;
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
    Fragment_SearchHistory target = this.target;
    // A second call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LLParent = null;
    target.vHotSearch = null;
    target.vRecordSearch = null;
    target.ivDelete = null;

    // Detaches the listener so the view no longer holds a path back to the fragment.
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}

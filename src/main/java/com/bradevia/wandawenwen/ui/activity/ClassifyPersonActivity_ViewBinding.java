/*
 * Binds ClassifyPersonActivity's two lists, a PullRecyclerView and a RecyclerView, from a view
 * tree. Clicks on tv_all_classify go to the activity's no-argument onViewClicked(). That view has
 * no activity field and is held only in view2131296628 until unbind detaches its listener.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;

public class ClassifyPersonActivity_ViewBinding implements Unbinder {
  private ClassifyPersonActivity target;

  private View view2131296628;

  @UiThread
  public ClassifyPersonActivity_ViewBinding(ClassifyPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyPersonActivity_ViewBinding(final ClassifyPersonActivity target, View source) {
    this.target = target;

    View view;
    target.rvDatas = Utils.findRequiredViewAsType(source, R.id.rv_datas, "field 'rvDatas'", PullRecyclerView.class);
    target.rvTopClassify = Utils.findRequiredViewAsType(source, R.id.rv_top_classify, "field 'rvTopClassify'", RecyclerView.class);
    // No field takes this view, so the description names only the method for the error raised when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_all_classify, "method 'onViewClicked'");
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyPersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDatas = null;
    target.rvTopClassify = null;

    // The kept view is the only reference to it here, since no activity field holds it.
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
  }
}

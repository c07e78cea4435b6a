/*
 * Connects SearchActivity's search bar, result area, loading overlay and tab pages to the
 * activity, and sends taps on three views to onViewClicked(View). The constructor looks each view
 * up under source and assigns a typed field. For each of the three clickable views it also keeps
 * the view in a view… field and attaches a debounced listener. unbind nulls the thirteen activity
 * fields and then detaches the three listeners; a second call throws.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.SearchLoadingView;
import com.bradevia.wandawenwen.ui.view_items.TabView;
import com.bradevia.wandawenwen.utils.MyViewPager;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131296477;

  private View view2131296369;

  private View view2131296372;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The search icon and btnSearch send clicks to the same handler with themselves as argument.
    // The activity must check the view's id to tell them apart from each other and from
    // btnGotoAsk.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvShowResultNum = Utils.findRequiredViewAsType(source, R.id.tv_show_result_num, "field 'tvShowResultNum'", TextView.class);
    // SearchLoadingView, TabView and MyViewPager are the app's own classes. The typed lookup
    // throws at bind time if the layout puts a different class at these ids.
    target.vLoadingView = Utils.findRequiredViewAsType(source, R.id.v_loading_view, "field 'vLoadingView'", SearchLoadingView.class);
    target.vTabview = Utils.findRequiredViewAsType(source, R.id.v_tabview, "field 'vTabview'", TabView.class);
    // The field viewPager is filled from id viewpager, a different spelling from the field name.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", MyViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_goto_ask, "field 'btnGotoAsk' and method 'onViewClicked'");
    target.btnGotoAsk = Utils.castView(view, R.id.btn_goto_ask, "field 'btnGotoAsk'", Button.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // FLcontainer is filled from the view with id FL_history. Because the field name and id
    // differ, renaming either side means updating this line.
    target.FLcontainer = Utils.findRequiredViewAsType(source, R.id.FL_history, "field 'FLcontainer'", FrameLayout.class);
    target.FLBody = Utils.findRequiredViewAsType(source, R.id.FL_body, "field 'FLBody'", FrameLayout.class);
    target.LLDatabody = Utils.findRequiredViewAsType(source, R.id.LL_databody, "field 'LLDatabody'", LinearLayout.class);
    // vCoverView is typed as plain View, so no cast is checked and any view class at v_cover_view
    // binds.
    target.vCoverView = Utils.findRequiredView(source, R.id.v_cover_view, "field 'vCoverView'");
    target.RLLoadingView = Utils.findRequiredViewAsType(source, R.id.RL_loading_view, "field 'RLLoadingView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    view2131296372 = view;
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
    SearchActivity target = this.target;
    // Throws if unbind already ran, so the listener removal below never hits a null view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled in the same order they were bound. Activity code that reads these fields after unbind
    // gets null.
    target.ivSearch = null;
    target.etSearch = null;
    target.tvShowResultNum = null;
    target.vLoadingView = null;
    target.vTabview = null;
    target.viewPager = null;
    target.btnGotoAsk = null;
    target.FLcontainer = null;
    target.FLBody = null;
    target.LLDatabody = null;
    target.vCoverView = null;
    target.RLLoadingView = null;
    target.btnSearch = null;

    // Detaching drops each listener and the activity it captured, so late taps are not delivered.
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
  }
}

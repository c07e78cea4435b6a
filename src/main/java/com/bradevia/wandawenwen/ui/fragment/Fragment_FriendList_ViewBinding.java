/*
 * Binds the search field, the add-friend icon and the pull-to-refresh list of a
 * Fragment_FriendList to its fields. Taps on the add-friend icon go to target.onClick, which takes
 * no view argument. unbind nulls the three fields, detaches that one listener, and throws if
 * called a second time.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;

public class Fragment_FriendList_ViewBinding implements Unbinder {
  private Fragment_FriendList target;

  /**
   * Holds the add-friend icon only so unbind can remove its listener.
   */
  private View view2131296452;

  @UiThread
  public Fragment_FriendList_ViewBinding(final Fragment_FriendList target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Fetched as a plain View first, so the same reference serves the cast field, the private
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_add_friend, "field 'ivAddFriend' and method 'onClick'");
    target.ivAddFriend = Utils.castView(view, R.id.iv_add_friend, "field 'ivAddFriend'", ImageView.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.vPullrecyclerview = Utils.findRequiredViewAsType(source, R.id.v_pullrecyclerview, "field 'vPullrecyclerview'", PullRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target before anything else makes a repeated unbind fail fast with
    // IllegalStateException.
    Fragment_FriendList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivAddFriend = null;
    target.vPullrecyclerview = null;

    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}

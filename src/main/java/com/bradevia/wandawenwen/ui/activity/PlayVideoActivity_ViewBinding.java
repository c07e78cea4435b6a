package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.MyStandardGSYVideoPlayer;
import com.bradevia.wandawenwen.ui.view_items.ShareViewItem;
import com.bradevia.wandawenwen.ui.view_items.UpvoteView;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  private PlayVideoActivity target;

  private View view2131296463;

  private View view2131296464;

  private View view2131296459;

  private View view2131296649;

  private View view2131296460;

  private View view2131296688;

  @UiThread
  public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_concact, "field 'ivConcact' and method 'onViewClicked'");
    target.ivConcact = Utils.castView(view, R.id.iv_concact, "field 'ivConcact'", ImageView.class);
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_consult, "field 'ivConsult' and method 'onViewClicked'");
    target.ivConsult = Utils.castView(view, R.id.iv_consult, "field 'ivConsult'", ImageView.class);
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.vUpvoteView = Utils.findRequiredViewAsType(source, R.id.v_upvote_view, "field 'vUpvoteView'", UpvoteView.class);
    target.LLTitle = Utils.findRequiredViewAsType(source, R.id.LL_title, "field 'LLTitle'", LinearLayout.class);
    target.LLBottom = Utils.findRequiredViewAsType(source, R.id.LL_bottom, "field 'LLBottom'", LinearLayout.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.vPlayer = Utils.findRequiredViewAsType(source, R.id.v_player, "field 'vPlayer'", MyStandardGSYVideoPlayer.class);
    target.ivCoverView = Utils.findRequiredViewAsType(source, R.id.iv_cover_view, "field 'ivCoverView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_free_time, "field 'tvFreeTime' and method 'onViewClicked'");
    target.tvFreeTime = Utils.castView(view, R.id.tv_free_time, "field 'tvFreeTime'", TextView.class);
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vShareItem = Utils.findRequiredViewAsType(source, R.id.v_share_item, "field 'vShareItem'", ShareViewItem.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view2131296688 = view;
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
    PlayVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivConcact = null;
    target.ivConsult = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.vUpvoteView = null;
    target.LLTitle = null;
    target.LLBottom = null;
    target.tvVideoTitle = null;
    target.vPlayer = null;
    target.ivCoverView = null;
    target.tvFreeTime = null;
    target.vShareItem = null;

    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
  }
}

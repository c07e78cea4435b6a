/*
 * Wires nine views of a video item into a VideoHolder: the constructor finds each by id in source,
 * checks its type, and stores it in the matching field; unbind nulls every field and the holder
 * reference. Most ids carry the showvideo_ prefix while tv_title_top, tv_delete and LL_info do
 * not, so the layout bound here must hold both groups. Any absent or mistyped view makes the
 * constructor throw with the field named.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.UpvoteView;

public class VideoHolder_ViewBinding implements Unbinder {
  private VideoHolder target;

  @UiThread
  public VideoHolder_ViewBinding(VideoHolder target, View source) {
    this.target = target;

    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.showvideo_iv_video, "field 'ivVideo'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.showvideo_iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNicename = Utils.findRequiredViewAsType(source, R.id.showvideo_tv_nicename, "field 'tvNicename'", TextView.class);
    // vUpvote is the app's own UpvoteView, so the layout must use that class at this id.
    target.vUpvote = Utils.findRequiredViewAsType(source, R.id.showvideo_v_upvote, "field 'vUpvote'", UpvoteView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.showvideo_tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.LLInfo = Utils.findRequiredViewAsType(source, R.id.LL_info, "field 'LLInfo'", LinearLayout.class);
    target.tvFreeorcharge = Utils.findRequiredViewAsType(source, R.id.showvideo_tv_freeorcharge, "field 'tvFreeorcharge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHolder target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideo = null;
    target.ivAvatar = null;
    target.tvNicename = null;
    target.vUpvote = null;
    target.tvTitle = null;
    target.tvTitleTop = null;
    target.tvDelete = null;
    target.LLInfo = null;
    target.tvFreeorcharge = null;
  }
}

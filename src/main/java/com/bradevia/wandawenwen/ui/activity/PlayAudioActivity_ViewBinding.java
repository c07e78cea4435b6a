/*
 * Connects PlayAudioActivity's view fields to the layout's views by id and sends avatar taps to
 * the activity's onClick, and unbind undoes both. The one-argument constructor searches the
 * activity window's decor view. The required-view lookups throw at once if an id is missing or a
 * view has the wrong type.
 */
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
import com.bradevia.wandawenwen.myaudioplayer.AudioPlayer;
import com.bradevia.wandawenwen.ui.view_items.ShareViewItem;
import com.bradevia.wandawenwen.ui.view_items.UpvoteView;

public class PlayAudioActivity_ViewBinding implements Unbinder {
  private PlayAudioActivity target;

  /**
   * Keeps the avatar view so unbind can remove its click listener.
   */
  private View view2131296369;

  @UiThread
  public PlayAudioActivity_ViewBinding(PlayAudioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayAudioActivity_ViewBinding(final PlayAudioActivity target, View source) {
    this.target = target;

    View view;
    // The avatar is fetched as a plain view first because it needs both the typed field and a
    // click listener.
    view = Utils.findRequiredView(source, R.id.audio_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.audio_avatar, "field 'ivAvatar'", ImageView.class);
    view2131296369 = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvNicename = Utils.findRequiredViewAsType(source, R.id.audio_nicename, "field 'tvNicename'", TextView.class);
    target.tvPublishDate = Utils.findRequiredViewAsType(source, R.id.audio_publishdate, "field 'tvPublishDate'", TextView.class);
    target.tvAudioTitle = Utils.findRequiredViewAsType(source, R.id.audio_title, "field 'tvAudioTitle'", TextView.class);
    target.tvFreeOrCharge = Utils.findRequiredViewAsType(source, R.id.audio_freeorcharge, "field 'tvFreeOrCharge'", TextView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.audio_player, "field 'player'", AudioPlayer.class);
    target.tvPlayedNum = Utils.findRequiredViewAsType(source, R.id.audio_played_num, "field 'tvPlayedNum'", TextView.class);
    target.vUpvoteView = Utils.findRequiredViewAsType(source, R.id.v_upvote_view, "field 'vUpvoteView'", UpvoteView.class);
    target.LLDelete = Utils.findRequiredViewAsType(source, R.id.audio_delete, "field 'LLDelete'", LinearLayout.class);
    target.vShareItem = Utils.findRequiredViewAsType(source, R.id.v_share_item, "field 'vShareItem'", ShareViewItem.class);
    target.tvFreeTime = Utils.findRequiredViewAsType(source, R.id.tv_free_time, "field 'tvFreeTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayAudioActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity's views be released along with the layout.
    target.ivAvatar = null;
    target.tvNicename = null;
    target.tvPublishDate = null;
    target.tvAudioTitle = null;
    target.tvFreeOrCharge = null;
    target.player = null;
    target.tvPlayedNum = null;
    target.vUpvoteView = null;
    target.LLDelete = null;
    target.vShareItem = null;
    target.tvFreeTime = null;

    // Removing the listener drops the activity reference it captured, and the field is then
    // cleared.
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
  }
}

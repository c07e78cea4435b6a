/*
 * Fills AudioHolder2's package-private view fields from the row view by resource id, and clears
 * them again in unbind. ButterKnife.bind in AudioHolder2's constructor creates this class, and
 * AudioHolder2 then reads the fields in bindData.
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
import com.bradevia.wandawenwen.myaudioplayer.AudioPlayer;
import com.bradevia.wandawenwen.ui.view_items.UpvoteView;

public class AudioHolder2_ViewBinding implements Unbinder {
    /**
     * Holds the holder until unbind; a null value marks the bindings as already cleared.
     */
    private AudioHolder2 target;

    @UiThread
    public AudioHolder2_ViewBinding(AudioHolder2 target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field if the id is missing
        // or the view has another type. The layout view_item_audio must therefore contain each id
        // with a matching class.
        target.audioAvatar = Utils.findRequiredViewAsType(source, R.id.audio_avatar, "field 'audioAvatar'", ImageView.class);
        target.audioNicename = Utils.findRequiredViewAsType(source, R.id.audio_nicename, "field 'audioNicename'", TextView.class);
        target.audioPublishdate = Utils.findRequiredViewAsType(source, R.id.audio_publishdate, "field 'audioPublishdate'", TextView.class);
        target.LLAudioUserinfo = Utils.findRequiredViewAsType(source, R.id.LL_audio_userinfo, "field 'LLAudioUserinfo'", LinearLayout.class);
        target.audioTitle = Utils.findRequiredViewAsType(source, R.id.audio_title, "field 'audioTitle'", TextView.class);
        target.audioFreeorcharge = Utils.findRequiredViewAsType(source, R.id.audio_freeorcharge, "field 'audioFreeorcharge'", TextView.class);
        // audio_player must be declared in the layout as an AudioPlayer, or the cast check fails
        // here.
        target.audioPlayer = Utils.findRequiredViewAsType(source, R.id.audio_player, "field 'audioPlayer'", AudioPlayer.class);
        target.audioPlayedNum = Utils.findRequiredViewAsType(source, R.id.audio_played_num, "field 'audioPlayedNum'", TextView.class);
        target.vUpvoteView = Utils.findRequiredViewAsType(source, R.id.v_upvote_view, "field 'vUpvoteView'", UpvoteView.class);
        target.tvFreeTime = Utils.findRequiredViewAsType(source, R.id.tv_free_time, "field 'tvFreeTime'", TextView.class);
        target.audioDelete = Utils.findRequiredViewAsType(source, R.id.audio_delete, "field 'audioDelete'", LinearLayout.class);
        // The untyped lookup is used because vBottom is declared as a plain View.
        target.vBottom = Utils.findRequiredView(source, R.id.v_bottom_divider, "field 'vBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioHolder2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the check above catches any repeated call.
        this.target = null;

        target.audioAvatar = null;
        target.audioNicename = null;
        target.audioPublishdate = null;
        target.LLAudioUserinfo = null;
        target.audioTitle = null;
        target.audioFreeorcharge = null;
        target.audioPlayer = null;
        target.audioPlayedNum = null;
        target.vUpvoteView = null;
        target.tvFreeTime = null;
        target.audioDelete = null;
        target.vBottom = null;
    }
}

/*
 * Looks up each of AudioHolder's annotated views in the inflated holder_audio row and assigns them
 * straight into the holder's package-private fields. unbind later sets those same fields back to
 * null. ButterKnife.bind in AudioHolder's constructor creates it, so every field is set before
 * bindData runs.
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

public class AudioHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
     */
    private AudioHolder target;

    @UiThread
    public AudioHolder_ViewBinding(AudioHolder target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is missing from holder_audio or
        // has the wrong view type. The row cannot be built with a partial layout.
        target.tvAudioTitle = Utils.findRequiredViewAsType(source, R.id.audio_title, "field 'tvAudioTitle'", TextView.class);
        target.tvFreeorcharge = Utils.findRequiredViewAsType(source, R.id.audio_freeorcharge, "field 'tvFreeorcharge'", TextView.class);
        target.tvPlayNumber = Utils.findRequiredViewAsType(source, R.id.tv_play_number, "field 'tvPlayNumber'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.vUpvoteView = Utils.findRequiredViewAsType(source, R.id.v_upvote_view, "field 'vUpvoteView'", UpvoteView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.audio_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvNicename = Utils.findRequiredViewAsType(source, R.id.audio_nicename, "field 'tvNicename'", TextView.class);
        target.tvPublishdate = Utils.findRequiredViewAsType(source, R.id.audio_publishdate, "field 'tvPublishdate'", TextView.class);
        target.LLAudioUserinfo = Utils.findRequiredViewAsType(source, R.id.LL_audio_userinfo, "field 'LLAudioUserinfo'", LinearLayout.class);
        target.LLDelete = Utils.findRequiredViewAsType(source, R.id.audio_delete, "field 'LLDelete'", LinearLayout.class);
        // vBottom and vDivider are plain Views, so no type cast is requested.
        target.vBottom = Utils.findRequiredView(source, R.id.v_bottom_divider, "field 'vBottom'");
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    }

    /**
     * Clears every assigned field so the holder stops referencing its views. A second call throws
     * IllegalStateException, and overriding subclasses must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        AudioHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes any later call hit the check above.
        this.target = null;

        target.tvAudioTitle = null;
        target.tvFreeorcharge = null;
        target.tvPlayNumber = null;
        target.tvDuration = null;
        target.vUpvoteView = null;
        target.ivAvatar = null;
        target.tvNicename = null;
        target.tvPublishdate = null;
        target.LLAudioUserinfo = null;
        target.LLDelete = null;
        target.vBottom = null;
        target.vDivider = null;
    }
}

/*
 * Mixes audio and video rows in one list: getItemViewType picks a video or audio type from each
 * item's isVideo flag, getHolder builds the matching VideoHolder or AudioHolder2, and bindHolder
 * passes display flags fixed at construction inside a ResourceConfig.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bradevia.wandawenwen.adapter.holder.AudioHolder2;
import com.bradevia.wandawenwen.adapter.holder.VideoHolder;
import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.bean.ResourceConfig;

public class AudioAndVideoAdapter extends MyBaseAdatper<AudioAndVideo, RecyclerView.ViewHolder> {
    private boolean showAvatar;
    private boolean showDel;
    private boolean showFreeTag;
    private boolean showHadbuy;
    private final int TYPE_AUDIO = 1;
    private final int TYPE_VIDEO = 2;

    /**
     * Argument order is showHadbuy then showFreeTag, the reverse of the ResourceConfig
     * constructors used below, so callers must match by name, not by position.
     */
    public AudioAndVideoAdapter(Context context, boolean showAvatar, boolean showDel, boolean showHadbuy, boolean showFreeTag) {
        super(context);
        this.showAvatar = showAvatar;
        this.showDel = showDel;
        this.showHadbuy = showHadbuy;
        this.showFreeTag = showFreeTag;
    }

    @Override
    public int getItemViewType(int position) {
        return getList().get(position).isVideo() ? TYPE_VIDEO : TYPE_AUDIO;
    }

    @Override
    public void bindHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // Video rows get the full list and a config carrying the position; audio rows get only
        // their own item and a config without a position.
        if (holder instanceof VideoHolder)
            ((VideoHolder) holder).bindData(context, getList(), new ResourceConfig(position, showAvatar, showDel, showFreeTag, showHadbuy));
        else if (holder instanceof AudioHolder2)
            ((AudioHolder2) holder).bindData(context, getList().get(position), new ResourceConfig(showAvatar, showDel, showFreeTag, showHadbuy));
    }

    @Override
    public RecyclerView.ViewHolder getHolder(Context context, ViewGroup viewGroup, int viewType) {
        return viewType == TYPE_VIDEO ? VideoHolder.getViewHolder(context, viewGroup) :
                (viewType == TYPE_AUDIO ? AudioHolder2.getViewHolder(context, viewGroup) : null);
    }
}

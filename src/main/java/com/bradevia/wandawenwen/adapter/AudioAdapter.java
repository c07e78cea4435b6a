package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bradevia.wandawenwen.adapter.holder.AudioHolder2;
import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.bean.ResourceConfig;

/**
 * Every row is an AudioHolder2 with the flags and delete listener of the config passed to the
 * constructor.
 */
public class AudioAdapter extends MyBaseAdatper<AudioAndVideo, AudioHolder2> {
    private ResourceConfig config;

    public AudioAdapter(Context context, ResourceConfig config) {
        super(context);
        this.config = config;
    }

    @Override
    public void bindHolder(Context context, AudioHolder2 holder, int position) {
        // The holder gets the item and a config of its own holding the row's position, which a
        // delete reports.
        holder.bindData(context, getList().get(position), new ResourceConfig(position, config.isShowAvtar(),
                config.isShowDelet(), config.isShowFreeTag(), config.isShowHadBuyTag(), config.getDeleteClickListener()));
    }

    @Override
    public AudioHolder2 getHolder(Context context, ViewGroup viewGroup, int viewType) {
        return AudioHolder2.getViewHolder(context, viewGroup);
    }
}

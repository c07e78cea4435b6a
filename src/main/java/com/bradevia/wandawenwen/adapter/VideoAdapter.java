/*
 * Lists AudioAndVideo items in video rows without a head, sharing the one ResourceConfig given at
 * construction across all rows.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bradevia.wandawenwen.adapter.holder.VideoHolder;
import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.bean.ResourceConfig;

/**
 * 无头部的视频Adapter
 */

public class VideoAdapter extends MyBaseAdatper<AudioAndVideo,VideoHolder> {
    private ResourceConfig config;
    public VideoAdapter(Context context,ResourceConfig config) {
        super(context);
        this.config = config;
    }

    @Override
    public void bindHolder(Context context, VideoHolder holder, int position) {
        // The shared config gets the current position just before each bind, so a holder must read
        // the position during bindData; a config kept for later would show whichever position was
        // bound last.
        config.setPosition(position);
        holder.bindData(context,getList(),config);
    }

    @Override
    public VideoHolder getHolder(Context context, ViewGroup parent, int viewType) {
        return VideoHolder.getViewHolder(context,parent);
    }
}

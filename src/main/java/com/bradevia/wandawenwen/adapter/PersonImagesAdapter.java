/*
 * Shows PersonImages rows with PersonImagesHolder; each bind hands the holder its item, the
 * position and the delete listener from the constructor.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bradevia.wandawenwen.adapter.holder.PersonImagesHolder;
import com.bradevia.wandawenwen.bean.PersonImages;

public class PersonImagesAdapter extends MyBaseAdatper<PersonImages, PersonImagesHolder> {
    private ViewClickListener listener;

    @Override
    public void bindHolder(Context context, PersonImagesHolder holder, int position) {
        holder.bindData(context, getList().get(position), position);
        // Set on every bind, so a recycled holder carries this adapter's listener for its new row.
        holder.setDeleteClickListener(listener);
    }

    @Override
    public PersonImagesHolder getHolder(Context context, ViewGroup viewGroup, int viewType) {
        return PersonImagesHolder.getHolder(context, viewGroup);
    }

    public PersonImagesAdapter(Context context, ViewClickListener deletClickListener) {
        super(context);
        this.listener = deletClickListener;
    }
}

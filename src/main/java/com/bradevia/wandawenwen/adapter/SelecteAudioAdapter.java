/*
 * Binds a list of FileItem entries through MyBaseAdatper, which holds the list: each row gets a
 * SelecteAudioHolder from its static factory, and binding passes the whole list with the position
 * so the holder reads its own item.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bradevia.wandawenwen.adapter.holder.SelecteAudioHolder;
import com.bradevia.wandawenwen.bean.FileItem;

public class SelecteAudioAdapter extends MyBaseAdatper<FileItem,SelecteAudioHolder> {
    public SelecteAudioAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindHolder(Context context, SelecteAudioHolder holder, final int position) {
        holder.bindData(getList(),position);
    }

    @Override
    public SelecteAudioHolder getHolder(Context context, ViewGroup parent, int viewType) {
        return SelecteAudioHolder.getHolder(context,parent);
    }
}

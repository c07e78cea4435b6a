/*
 * Lists FansGroup rows without the shared base adapter: it keeps its own list and context and
 * hands each FansGroupHolder the whole list plus its position.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bradevia.wandawenwen.adapter.holder.FansGroupHolder;
import com.bradevia.wandawenwen.bean.FansGroup;

import java.util.ArrayList;
import java.util.List;

public class FansGroupAdatper extends RecyclerView.Adapter<FansGroupHolder> {
    private Context context;
    private List<FansGroup> list = new ArrayList<>();

    public FansGroupAdatper(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(FansGroupHolder holder, int position) {
        holder.bindData(context, list, position);
    }

    @Override
    public FansGroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FansGroupHolder.getHolder(context, parent);
    }

    /**
     * Keeps the caller's list by reference and redraws every row; later changes to that list show
     * only after another notify.
     */
    public void setList(List<FansGroup> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}

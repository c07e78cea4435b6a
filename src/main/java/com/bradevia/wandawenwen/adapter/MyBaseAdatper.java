/*
 * Base for list adapters: subclasses supply getHolder and bindHolder, and the RecyclerView
 * callbacks forward to them with the context given to the constructor. The item list lives here
 * and decides getItemCount.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class MyBaseAdatper<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {
    private Context context;
    private List<T> list = new ArrayList<>();

    public MyBaseAdatper(Context context) {
        this.context = context;
    }

    public abstract void bindHolder(Context context, H holder, int position);

    /**
     * Called from onCreateViewHolder with the view type of the row to create.
     */
    public abstract H getHolder(Context context, ViewGroup viewGroup, int viewType);

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        return getHolder(context, parent, viewType);
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        bindHolder(context, holder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Stores the reference and does not notify; call notifyDataSetChanged afterwards, as
     * PersonAdapter.resetList does.
     */
    public void setList(List<T> list) {
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Appends to the current list object, which after setList is the caller's own list; this does
     * not notify either.
     */
    public void addList(List<T> list) {
        this.list.addAll(list);
    }

    public interface ViewClickListener {
        void onClick(Object bean, int position);
    }
}

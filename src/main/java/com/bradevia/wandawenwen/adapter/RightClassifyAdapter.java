/*
 * Shows one row per top-level ClassifyBean: its title plus a FlowTagView whose tags come from the
 * bean's child titles through EvaluateAdapter. A tag click is turned into the matching child's id
 * and handed to the single OnItemClickListener set through setOnItemClickListener; with none set,
 * clicks do nothing. setList replaces the list and refreshes every row.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.ClassifyBean;
import com.bradevia.wandawenwen.ui.view_items.FlowTagView;

import java.util.ArrayList;
import java.util.List;

public class RightClassifyAdapter extends RecyclerView.Adapter<RightClassifyAdapter.MyViewHolder> {
    private List<ClassifyBean> list = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;

    public RightClassifyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the layout params of
        // holder_classify_right while letting RecyclerView attach the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.holder_classify_right,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public void setList(List<ClassifyBean> list){
        this.list = list;
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView tvTitle;
        private FlowTagView vFTV;

        private MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            vFTV = (FlowTagView) itemView.findViewById(R.id.v_flowTagView);
        }
        /**
         * Every bind sets a fresh EvaluateAdapter and click listener tied to this row's position.
         */
        public void bindData(final int position) {
            tvTitle.setText(list.get(position).getClassifyTitle());
            vFTV.setAdapter(new EvaluateAdapter(context,list.get(position).getChildTitle()));
            vFTV.setItemClickListener(new FlowTagView.TagItemClickListener() {
                @Override
                public void itemClick(int pos) {
                    if(listener != null){
                        // pos indexes the tag among the child titles and is used to index
                        // getChild(), so both lists must share order and length; for example, tag
                        // 2 reports getChild().get(2).getId().
                        listener.onClick(list.get(position).getChild().get(pos).getId());
                    }
                }
            });
        }
    }



    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Receives the id of the clicked child classify, not the parent row's id.
     */
    public interface OnItemClickListener{
        void onClick(String id);
    }
}

/*
 * Shows a row of classify tabs with one selected, marked by orange text and an orange underline
 * view. setList prepends an entry with id "1", and curId holds the selected id. changeSeclected
 * updates curId, finds the new index, redraws the old and new rows, and asks the
 * ChangeSelectedListener to scroll two places past the new row in the direction of travel. A tap
 * selects through changeSeclected, then reports the id to OnItemClickListener. curSelectedPosition
 * is only learned during binding, so the row redrawn as the old selection is the one last bound as
 * selected.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.ClassifyBean;

import java.util.ArrayList;
import java.util.List;

public class TopClassifyAdapter extends RecyclerView.Adapter<TopClassifyAdapter.MyViewHolder> {
    private List<ClassifyBean> list = new ArrayList<>();
    private Context context;
    /**
     * -1 means no selection until changeSeclected runs; a null id passed there also becomes -1.
     */
    private String curId = "-1";
    /**
     * Index of the row whose bean id equals curId, recorded in bindData; changeSeclected redraws
     * this row as the one being deselected.
     */
    private int curSelectedPosition;
    private ChangeSelectedListener changeSelectedListener;


    public TopClassifyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the root layout params declared in item_classify_list are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_classify_list,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bindData(list,position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private OnItemClickListener onItemClickListener;


    public void changeSeclected(String id) {
        if(id == null){
            id = "-1";
        }
        curId = id;
        int oldSelectedPosition = curSelectedPosition;
        // Stays 0 when no bean matches, so an unknown id redraws and scrolls around the first row;
        // with duplicate ids the last match wins.
        int newSelectedPosition = 0;
        for(int i = 0; i < list.size(); i++){
            if(list.get(i).getId().equals(id)){
                newSelectedPosition = i;
            }
        }
        // Both rows are redrawn, and bindData then recolors each against the new curId.
        notifyItemChanged(oldSelectedPosition);
        notifyItemChanged(newSelectedPosition);
        if(changeSelectedListener != null){
            // Moving from 5 to 1 asks to scroll to max(-1, 0) = 0; moving from 1 to 5 asks for
            // min(7, list.size()).
            if(oldSelectedPosition > newSelectedPosition){
                changeSelectedListener.somllthToPosition(Math.max(newSelectedPosition - 2, 0));
            }else{
                changeSelectedListener.somllthToPosition(Math.min(newSelectedPosition + 2, list.size()));
            }
        }
    }

    public void setChangeSelectedListener(ChangeSelectedListener listener){
        this.changeSelectedListener = listener;
    }

    public interface ChangeSelectedListener{
        void somllthToPosition(int position);
    }


    public void setList(List<ClassifyBean> list){
        this.list = list;
        // Inserts into the caller's list itself, so the caller sees the new entry at index 0 and
        // the list must support add.
        this.list.add(0,new ClassifyBean("1","全部"));
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_name;
        private View v_line;

        private MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.item_classify_text);
            v_line = itemView.findViewById(R.id.item_classify_line);
        }

        public void bindData(final List<ClassifyBean> list, final int position) {
            final ClassifyBean bean = list.get(position);

            tv_name.setText(bean.getClassifyTitle());

            // Row 0 is also highlighted when curId is "1", the id given to the prepended entry.
            if(bean.getId().equals(curId ) || (position == 0 && curId.equals("1"))){
                tv_name.setTextColor(context.getResources().getColor(R.color.orange));
                v_line.setBackground(new ColorDrawable(context.getResources().getColor(R.color.orange)));
            }else{
                tv_name.setTextColor(context.getResources().getColor(R.color.black));
                v_line.setBackground(new ColorDrawable(context.getResources().getColor(R.color.white)));
            }

            // Only an exact id match records the position; the position-0 case above colors the
            // row without recording it.
            if(bean.getId().equals(curId)){
                curSelectedPosition = position;
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection changes first, so the highlight updates even when no
                    // OnItemClickListener is set.
                    changeSeclected(list.get(position).getId());

                    if(onItemClickListener != null){
                        onItemClickListener.onItemClick(list.get(position).getId());
                    }
                }
            });
        }
    }

    public void setItemOnClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(String id);
    }


}

/*
 * Lists classify titles as centered tags, one TextView per ClassifyBean, built in code rather than
 * inflated from a layout. setList swaps in the caller's list and redraws every row.
 * onBindViewHolder sets each title and a click handler that posts the item's id on the default
 * EventBus with the code 28738, so a subscriber to that event reacts, not a listener held by this
 * adapter.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.ClassifyBean;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ResourceClassifyAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so getItemCount is 0 before setList runs; setList replaces this reference with
     * the caller's list rather than copying it.
     */
    private List<ClassifyBean> list = new ArrayList<>();
    private Context context;

    public ResourceClassifyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        // Each tag fills the row width at a fixed 30dp height, with 5dp margins on all sides.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FormatUtils.dp2px(context, 30));
        params.topMargin = FormatUtils.dp2px(context, 5);
        params.bottomMargin = FormatUtils.dp2px(context, 5);
        params.leftMargin = FormatUtils.dp2px(context, 5);
        params.rightMargin = FormatUtils.dp2px(context, 5);
        tv.setLayoutParams(params);
        tv.setBackground(context.getResources().getDrawable(R.drawable.corner_border_gray_2));
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(context.getResources().getColor(R.color.black_text_6));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView;
        // onBindViewHolder casts itemView back to TextView.
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((TextView)holder.itemView).setText(list.get(position).getClassifyTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read when the tag is clicked, at the position captured when the row
                // was bound.
                EventBus.getDefault().post(new MessageEvent(28738,list.get(position).getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(List<ClassifyBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}

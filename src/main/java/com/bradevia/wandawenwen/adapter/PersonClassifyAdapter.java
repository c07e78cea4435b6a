/*
 * Draws a single-choice classification picker from plain TextViews: items whose id is "-1" are
 * section titles and the rest are selectable entries. The chosen id is kept in checkedID; a tap
 * stores it, redraws every row so only the matching entry shows the checked colours, and reports
 * it to the listener.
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
import com.bradevia.wandawenwen.utils.FormatUtils;

import java.util.List;

public class PersonClassifyAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ClassifyBean> list;
    private ClassifySelectedListener listener;
    private final int TYPE_TITLE = 1;
    private final int TYPE_CLASSIFY = 2;
    /**
     * Empty until setCheckedID or a tap, so at first no entry is highlighted unless its id is
     * empty.
     */
    private String checkedID = "";

    public PersonClassifyAdapter(Context context, List<ClassifyBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The same "-1" test in onBindViewHolder picks the title colours, so both checks must stay
        // in step.
        return list.get(position).getId().equals("-1") ? TYPE_TITLE : TYPE_CLASSIFY;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        final ClassifyBean bean = list.get(position);
        textView.setText(bean.getClassifyTitle());

        if (bean.getId().equals("-1")) {
            textView.setTextColor(context.getResources().getColor(R.color.gray_text_9));
            textView.setBackgroundColor(0xFFFFFFFF);
        } else {
            // Compared by id, not position, so after setList the entry with the stored id is still
            // the highlighted one.
            if (bean.getId().equals(checkedID)) {
                textView.setBackgroundColor(0xFFFFF1EC);
                textView.setTextColor(0xFFFD9E85);
            } else {
                textView.setBackgroundColor(0xFFF4F5F9);
                textView.setTextColor(0xFF5E5E5E);
            }
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title rows get this listener too; tapping one sets checkedID to "-1", which
                // leaves no entry highlighted, and still calls the listener.
                checkedID = bean.getId();
                notifyDataSetChanged();

                if (listener != null) {
                    listener.onItemSeclected(bean.getId());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setMaxLines(1);

        if (viewType == TYPE_TITLE) {
            textView.setGravity(Gravity.BOTTOM);
            // Titles are 30dp tall and bottom-aligned; entries are 32dp tall with 8dp margins on
            // each side and centred text.
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FormatUtils.dp2px(context, 30)));
        } else {
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FormatUtils.dp2px(context, 32));
            int margin = FormatUtils.dp2px(context, 8);
            params.setMargins(margin, margin, margin, margin);
            textView.setLayoutParams(params);
        }

        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    /**
     * Does not notify; follow with setCheckedID or notifyDataSetChanged to redraw.
     */
    public void setList(List<ClassifyBean> list) {
        this.list = list;
    }

    public void setCheckedID(String checkedID) {
        this.checkedID = checkedID;
        notifyDataSetChanged();
    }

    public String getCheckedID() {
        return checkedID;
    }

    public void setClassifySelectedListener(ClassifySelectedListener listener) {
        this.listener = listener;
    }

    public interface ClassifySelectedListener {
        void onItemSeclected(String classifyID);
    }
}

/*
 * Feeds a tag-flow view with one small text label per Evaluate item, drawing chosen items as a
 * filled orange tag and the rest as an orange outline. Items come either from a tag array given to
 * the constructor or from setItems, and getView reads each item's name and chosen flag on every
 * call.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.Evaluate;
import com.bradevia.wandawenwen.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * FlowTagView 的标签适配器，选中的标签显示为橙底白字
 */
public class EvaluateAdapter extends BaseAdapter {
    protected Context context;
    private List<Evaluate> list = new ArrayList<>();

    public EvaluateAdapter(Context context) {
        this.context = context;
    }

    /**
     * Each tag gets its array index as its id, so {"A","B"} becomes items with ids "0" and "1".
     */
    public EvaluateAdapter(Context context, String[] tags) {
        this.context = context;
        for (int i = 0; i < tags.length; i++) {
            list.add(new Evaluate(tags[i], String.valueOf(i)));
        }
    }

    /**
     * The given list is kept by reference, not copied, and the view is told to redraw from it.
     */
    public void setItems(List<Evaluate> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Evaluate getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A fresh TextView is built on every call; subclasses such as TagsAdapter restyle the view
     * this returns.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = new TextView(context);
        // Padding is 10dp left and right and 3dp top and bottom, converted to pixels for the
        // current screen.
        int h = FormatUtils.dp2px(context, 10), v = FormatUtils.dp2px(context, 3);
        tv.setPadding(h, v, h, v);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(12);
        tv.setText(getItem(position).getName());
        boolean chosen = getItem(position).isIs_choosed();
        tv.setBackgroundResource(chosen ? R.drawable.corner_orange_6 : R.drawable.corner_border_orange_6);
        tv.setTextColor(context.getResources().getColor(chosen ? R.color.white : R.color.orange));
        return tv;
    }
}

/*
 * Reuses the parent's tag view and its index-based ids, then restyles it as a smaller gray
 * outlined label.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;

/**
 * 推荐达人卡片上的灰色小标签
 */
public class TagsAdapter extends EvaluateAdapter {

    public TagsAdapter(Context context, String[] tags) {
        super(context, tags);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Size, background and color are all set after the parent call, so an item's chosen flag
        // changes nothing in this look.
        TextView tv = (TextView) super.getView(position, convertView, parent);
        tv.setTextSize(10);
        tv.setBackgroundResource(R.drawable.corner_border_gray_2);
        tv.setTextColor(context.getResources().getColor(R.color.black_text_6));
        return tv;
    }
}

/*
 * Shows one fan row with a round avatar, a nickname and a content line; the adapter creates rows
 * via getHolder and fills them with bindData.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.Fans;
import com.bradevia.wandawenwen.utils.ImageUtils;

import java.util.List;

public class FansHolder extends RecyclerView.ViewHolder{
    private ImageView avatar;
    private TextView name;
    private TextView content;

    /**
     * The third view uses the id myfans_money but is filled with the bean's content text.
     */
    public FansHolder(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.myfans_avatar);
        name = itemView.findViewById(R.id.myfans_name);
        content = itemView.findViewById(R.id.myfans_money);
    }

    public static FansHolder getHolder(Context context, ViewGroup parent){
        View view = LayoutInflater.from(context).inflate(R.layout.item_myfans,parent,false);
        return new FansHolder(view);
    }

    public void bindData(Context context, List<Fans> dataList, int position){

        // All three fields are read from the element at the given position, which must be a valid
        // index.
        ImageUtils.bindCircleImage(context,avatar, dataList.get(position).getAvatar());
        name.setText(dataList.get(position).getUser_nicename());
        content.setText(dataList.get(position).getContent());
    }
}

/*
 * Shows one past consultation: the counterpart's round avatar, the title, the date, the appraisal
 * text and a satisfied or unsatisfied label. Tapping the row opens the private chat for that
 * record. The adapter creates rows with getHolder and calls bindData for each position. The click
 * listener captures the bean from the latest bind, so a recycled row opens the chat for the record
 * it now shows.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.HistoryConsult;
import com.bradevia.wandawenwen.utils.ImageUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class ConsultHistoryRecordHolder extends RecyclerView.ViewHolder {
    private ImageView avatar;
    private TextView whose;
    private TextView date;
    private TextView appraise;
    private TextView satisfied;

    public ConsultHistoryRecordHolder(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.consult_avatar);
        whose = itemView.findViewById(R.id.whose_consult);
        date = itemView.findViewById(R.id.consult_date);
        appraise = itemView.findViewById(R.id.consult_appraise);
        satisfied = itemView.findViewById(R.id.consult_satisfied);
    }

    public static ConsultHistoryRecordHolder getHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_consultrecord, parent, false);
        return new ConsultHistoryRecordHolder(view);
    }

    public void bindData(final Context context, List<HistoryConsult> list, int position){
        final HistoryConsult bean = list.get(position);
        ImageUtils.bindCircleImage(context, avatar, bean.getAvatar());
        whose.setText(bean.getTitle());
        date.setText(bean.getDate());
        appraise.setText(bean.getContent());
        // There are only two labels, so the boolean picks one and each rebind overwrites the label
        // from the previous bind.
        if(bean.isSatisfied()){
            satisfied.setText("满意");
        }else{
            satisfied.setText("不满意");
        }
        // Replaces any listener left on this recycled row by an earlier bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags go to the chat screen as false, so a past record shows neither the
                // complete-order button nor the appraisal form there; the order id and target id
                // identify the record.
                Bundle bundle = new Bundle();
                bundle.putBoolean("booleanshowbuttoncomplete", false);//是否显示完成订单按钮
                bundle.putBoolean("requedappraise", false);//是否显示提交评价
                bundle.putString("consultorderid", bean.getId());
                bundle.putString("consulttargetuid", bean.getRongId());
                // The target id also serves as the conversation id, and the title becomes the
                // chat's title.
                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, bean.getRongId(), bean.getTitle(), bundle);
            }
        });
    }
}

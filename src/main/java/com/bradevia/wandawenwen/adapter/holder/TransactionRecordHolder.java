/*
 * Shows one wallet transaction row with a display amount, a time and a description. getHolder
 * inflates the row, the private constructor finds the three text views by id, and bindData fills
 * them from the list entry at position.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.TransactionRecord;

import java.util.List;

public class TransactionRecordHolder extends RecyclerView.ViewHolder {

    private TextView money;
    private TextView date;
    private TextView content;


    private TransactionRecordHolder(View itemView) {
        super(itemView);
        money = (TextView) itemView.findViewById(R.id.history_money);
        date = (TextView) itemView.findViewById(R.id.history_date);
        content = (TextView) itemView.findViewById(R.id.history_msg);
    }

    public static TransactionRecordHolder getHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_transaction_history, parent, false);
        return new TransactionRecordHolder(view);
    }

    /**
     * All three fields read the same entry at position. An expense shows its money in red, an
     * income in black, so a recycled row never keeps the other colour.
     */
    public void bindData(Context context, List<TransactionRecord> list, int position) {
        // position indexes the list directly, so it must be below list.size(), or get throws
        // IndexOutOfBoundsException.
        money.setText(list.get(position).getShowMoney());
        date.setText(list.get(position).getAddtime());
        content.setText(list.get(position).getContent());
        if(!list.get(position).moneyIsAdd()){
            // The colour is read from resources through the passed context on every bind rather
            // than stored in the holder.
            money.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            money.setTextColor(context.getResources().getColor(R.color.black));
        }

    }
}

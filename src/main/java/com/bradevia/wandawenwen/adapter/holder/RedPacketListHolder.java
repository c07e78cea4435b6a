/*
 * Shows one red-packet record row with the avatar, the user name, the amount with a yuan suffix,
 * and the time. The constructor looks up the four views by id once. bindData reads the list entry
 * one place before the adapter position.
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
import com.bradevia.wandawenwen.bean.RedPacket;
import com.bradevia.wandawenwen.utils.ImageUtils;

import java.util.List;

public class RedPacketListHolder extends RecyclerView.ViewHolder {

    private ImageView avatar;
    private TextView nicename;
    private TextView date;
    private TextView  money;


    public RedPacketListHolder(View itemView) {
        super(itemView);
        avatar = (ImageView) itemView.findViewById(R.id.packetrecord_avatar);
        nicename = (TextView) itemView.findViewById(R.id.packetrecord_nicename);
        money = (TextView) itemView.findViewById(R.id.packetrecord_money);
        date = (TextView) itemView.findViewById(R.id.packetrecord_date);
    }

    public static RedPacketListHolder getHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_packetrecord, parent, false);
        return new RedPacketListHolder(view);
    }

    public void bindData(Context context,List<RedPacket> list, int position) {
        // The index is position minus one, so adapter slot 0 is left for another row. For example,
        // position 1 binds list entry 0 and position 3 binds entry 2, so callers must pass
        // positions starting at 1.
        RedPacket redPacket = list.get(position-1);
        ImageUtils.bindAvatar( context,redPacket.getAvatar(),avatar);
        nicename.setText(redPacket.getUsername());
        money.setText(redPacket.getMoney()+"元");
        date.setText(redPacket.getAddtime());
    }
}

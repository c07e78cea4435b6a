/*
 * Fills the header of a red-packet record list. getHolder picks one of two header layouts by type,
 * and the constructor looks up the avatar and three text views by id. bindData then uses a type
 * value of its own to choose which counts and totals of the RedPacketHead appear. Both layouts
 * need the same four ids, because the constructor does one lookup for either of them.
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
import com.bradevia.wandawenwen.bean.RedPacketHead;
import com.bradevia.wandawenwen.utils.ImageUtils;

/*
 *红包记录头
 */

public class RedPacketRecordHeadHolder extends RecyclerView.ViewHolder {

    private TextView tv_nicename, tv_totalnum, tv_totalmoney;
    private ImageView iv_avatar;


    public RedPacketRecordHeadHolder(View itemView) {
        super(itemView);
        iv_avatar = itemView.findViewById(R.id.iv_avatar);
        // The field named for the nickname holds the in-or-out label view. bindData fills it with
        // either the sender's name plus a suffix or a fixed received or sent phrase.
        tv_nicename = itemView.findViewById(R.id.tv_inorout);
        tv_totalmoney = itemView.findViewById(R.id.tv_money);
        tv_totalnum = itemView.findViewById(R.id.tv_num);

    }

    //type 区分页面所以需要多个布局
    public static RedPacketRecordHeadHolder getHolder(Context context, ViewGroup parent,int type) {
        View view;
        // type picks the layout: 0 uses holder_redpacket_head_1 and any other value uses
        // holder_redpacket_head.
        if (type==0){
            view = LayoutInflater.from(context).inflate(R.layout.holder_redpacket_head_1, parent, false);// 已领取的
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.holder_redpacket_head, parent, false);// 收到 或者发出的红包
        }

        return new RedPacketRecordHeadHolder(view);
    }


    /**
     * type selects the page. 0 is a sender's packet using getShowNums, 1 is received using
     * getMoney, and 2 is sent using getTotal. Any other value binds only the avatar.
     */
    public void bindData(Context context, RedPacketHead head, int type) {
        ImageUtils.bindAvatar(context, head.getAvatar(), iv_avatar);
        switch (type) {
            case 0:
                tv_nicename.setText(head.getSendPersonName() + "的红包");
                tv_totalnum.setText(head.getShowNums());
                tv_totalmoney.setText(head.getMoney());
                break;
            case 1:
                tv_nicename.setText("我共收到");
                // The count gets a unit suffix appended, so a count of 5 shows 5 followed by the
                // unit.
                tv_totalnum.setText(head.getCount()+"个");
                tv_totalmoney.setText(head.getMoney());
                break;
            case 2:
                tv_nicename.setText("我共发出");
                tv_totalnum.setText(head.getCount()+"个");
                tv_totalmoney.setText(head.getTotal());
                break;
            default:
                break;
        }

    }
}

/*
 * Draws RedPacketMessage items in a chat list. newView inflates the item layout and stores a
 * ViewHolder in the view's tag; bindView reads that holder back, picks a left or right background
 * by message direction and shows the first description. getContentSummary gives the same
 * description as the text shown in conversation summaries, and clicks and long clicks do nothing.
 */
package com.bradevia.wandawenwen.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = RedPacketMessage.class, showReadState = true)
public class RedPackageItemProvider extends IContainerItemProvider.MessageProvider<RedPacketMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflating with a null root means the layout's own root layout parameters are not applied
        // here.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_redpacket_message, null);
        ViewHolder viewHolder = new ViewHolder();
        // Only the description view is looked up, so bindView can touch only this field and the
        // guarded background.
        viewHolder.tvDesc1 = (TextView) view.findViewById(R.id.tv_desc1);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View view, int i, RedPacketMessage redpacketMessage, final UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // 背景视图未在 newView 中绑定时跳过
        if (viewHolder.background != null) {
            // Sent messages get the right-side background and all received ones the left.
            if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                viewHolder.background.setBackgroundResource(R.mipmap.redpacket_background_right);
            } else {
                viewHolder.background.setBackgroundResource(R.mipmap.redpacket_background_left);
            }
        }
        viewHolder.tvDesc1.setText(redpacketMessage.getDesc1());
    }

    @Override
    public Spannable getContentSummary(RedPacketMessage redpacketMessage) {
        return new SpannableString(redpacketMessage.getDesc1());
    }

    @Override
    public void onItemClick(View view, int i, RedPacketMessage redpacketMessage, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, RedPacketMessage redPacketMessage, UIMessage uiMessage) {

    }

    private static class ViewHolder {
        RelativeLayout background;
        TextView tvTitle;
        TextView tvDesc1;
        TextView tvDesc2;
        TextView tvStoreName;
    }
}

/*
 * Binds one ongoing consultation row: avatar, name, time, an unread badge and a one-line preview
 * of the latest private message. bindData first fills every view from the Consult bean, then asks
 * the chat SDK for the newest message in the conversation. That answer arrives later and may
 * replace the preview and the time. Because rows are recycled, the bean stored as the row's tag
 * decides whether the late answer still applies. Tapping the row opens the private chat, with
 * extras that tell the chat screen which buttons to show and when the consultation began.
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
import com.bradevia.wandawenwen.bean.Consult;
import com.bradevia.wandawenwen.message.CustomInfomationNotificationMessage;
import com.bradevia.wandawenwen.utils.FormatTime;
import com.bradevia.wandawenwen.utils.ImageUtils;
import com.bradevia.wandawenwen.utils.LogUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.List;

public class ConsultHolder extends RecyclerView.ViewHolder{
    /**
     * Log tag for this class's debug output.
     */
    private final String TAG = "ConsultHolder";
    private TextView tv_notify_name;
    private TextView tv_notify_content;
    private TextView tv_notify_data;
    private ImageView iv_notify_avatar;
    private TextView tv_redpoint;

    /**
     * The constructor is private, so rows can only be built through getHolder, which inflates the
     * matching layout.
     */
    private ConsultHolder(View itemView) {
        super(itemView);
        tv_notify_name = (TextView) itemView.findViewById(R.id.notify_nicename);
        tv_notify_content = (TextView) itemView.findViewById(R.id.notify_content);
        tv_notify_data = (TextView) itemView.findViewById(R.id.notify_date);
        iv_notify_avatar = (ImageView) itemView.findViewById(R.id.notify_avatar);
        tv_redpoint = (TextView) itemView.findViewById(R.id.notify_redpoint);
    }

    public static ConsultHolder getHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_notify, parent, false);
        return new ConsultHolder(view);
    }

    /**
     * Fields are first bound from the bean. Preview and time may then be overwritten when the
     * latest-message query returns, if the row still shows this bean.
     */
    public void bindData(final Context context, List<Consult> dataList, int position) {
        final Consult bean = dataList.get(position);
        // Marks which consultation this row shows now; a late answer for another one is dropped.
        itemView.setTag(bean);
        ImageUtils.bindAvatar(context, bean.getAvatar(), iv_notify_avatar);
        tv_notify_name.setText(bean.getName());
        tv_notify_data.setText(bean.getAddtime());
        // Clears any preview left by the previous bean on a recycled row; it stays empty until the
        // query answers, and also when the answer holds a message type not handled below.
        tv_notify_content.setText("");
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转聊天页面
                Bundle bundle = new Bundle();
                bundle.putBoolean("booleanshowbuttoncomplete", bean.isMyConsult());//是否显示完成订单按钮
                bundle.putString("consultorderid", bean.getId());
                bundle.putBoolean("requedappraise", bean.requestAppraise());//是否显示提交评价
                bundle.putLong("indexMessageTime", bean.getStartTime());//标识进入聊天页面的时间，用于判断进入页面之前和之后的消息
                bundle.putString("consulttargetuid", bean.getTargetId());
                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, bean.getTargetId(), bean.getName(), bundle);
            }
        });
        // The badge shows the raw count with no cap: 5 unread shows "5", and 0 hides the badge.
        tv_redpoint.setVisibility(bean.getUnReadNumber() > 0 ? View.VISIBLE : View.GONE);
        tv_redpoint.setText(bean.getUnReadNumber() + "");
        // Asks for only the newest message; the callback may run after this row has already been
        // rebound.
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, bean.getTargetId(), 1, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (itemView.getTag() != bean) {
                    return;
                }
                // A message counts only if it was sent after the consultation's start time;
                // otherwise the row falls back to the bean's own time and prompt.
                if (messages.size() > 0 && messages.get(0).getSentTime() > bean.getStartTime()) {
                    Message msg = messages.get(0);
                    if(msg.getContent() instanceof CustomInfomationNotificationMessage){
                        LogUtil.showLog(TAG, "holder判断属于自定义消息true");
                        tv_notify_content.setText(bean.getName() + "向您咨询了，请快回复吧");
                    } else if (msg.getContent() instanceof TextMessage) {
                        tv_notify_content.setText(((TextMessage) msg.getContent()).getContent());
                    } else if (msg.getContent() instanceof ImageMessage) {
                        tv_notify_content.setText("[图片]");
                    } else if (msg.getContent() instanceof FileMessage) {
                        tv_notify_content.setText("[文件]");
                    }
                    // The received time in milliseconds is divided by 1000 and passed on as a
                    // seconds string, e.g. 123456789012 becomes "123456789".
                    tv_notify_data.setText(FormatTime.formatToM_D_H_M(String.valueOf(msg.getReceivedTime() / 1000)));
                }else{
                    tv_notify_data.setText(bean.getAddtime());
                    // For a consultation the user started, the preview stays empty; only a
                    // consultation from someone else gets the prompt to reply.
                    if(!bean.isMyConsult()) {
                        tv_notify_content.setText(bean.getName() + "向您咨询了，请快回复吧");
                    }
                }
            }

            // Errors are ignored, so the row keeps the bean's time and an empty preview.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}

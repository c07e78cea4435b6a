/*
 * Binds one fan-group row: group avatar, name, member count, unread badge, and a preview and time
 * taken from the group's newest message. Groups the user owns get a gray background. bindData
 * fills the views from the bean first, then queries the chat SDK for one message; the bean stored
 * as the row tag makes the holder drop a late answer meant for a row that has since been recycled.
 * A successful answer also writes the message's received time back into the bean. Tapping the row
 * opens the group chat through ConversationUtils.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.FansGroup;
import com.bradevia.wandawenwen.message.CustomInfomationNotificationMessage;
import com.bradevia.wandawenwen.utils.ConversationUtils;
import com.bradevia.wandawenwen.utils.FormatTime;
import com.bradevia.wandawenwen.utils.ImageUtils;
import com.bradevia.wandawenwen.utils.LogUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.List;

public class FansGroupHolder extends RecyclerView.ViewHolder {

    private TextView tv_name;
    private TextView tv_content;
    private TextView tv_data;
    private ImageView iv_avatar;
    private TextView tv_redpoint;
    private TextView tv_number;

    public FansGroupHolder(View itemView) {
        super(itemView);
        tv_name = (TextView) itemView.findViewById(R.id.cv_list_nicename);
        tv_content = (TextView) itemView.findViewById(R.id.cv_list_content);
        tv_data = (TextView) itemView.findViewById(R.id.cv_list_date);
        iv_avatar = (ImageView) itemView.findViewById(R.id.cv_list_avatar);
        tv_redpoint = (TextView) itemView.findViewById(R.id.cv_list_redpoint);
        tv_number = (TextView) itemView.findViewById(R.id.tv_number);
    }

    public static FansGroupHolder getHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_conversationlist, parent, false);
        return new FansGroupHolder(view);
    }

    public void bindData(final Context context, List<FansGroup> dataList, int position) {
        final FansGroup bean = dataList.get(position);
        // Marks which group this row shows now; a late answer for another one is dropped.
        itemView.setTag(bean);
        ImageUtils.bindAvatar(context, bean.getGroupAvatar(), iv_avatar);
        tv_name.setText(bean.getGroupName());
        tv_number.setText(bean.getGroup_number() + " 人");
        //把自己创建的粉丝群背景颜色改一下
        if (bean.isMyGroup()) {
            // Both branches set a color, so a recycled row never keeps the gray of a group it
            // showed before.
            itemView.setBackgroundColor(context.getResources().getColor(R.color.gray));
        } else {
            itemView.setBackgroundColor(Color.WHITE);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new helper is built on each tap with the bound context and receives the group
                // id, name, mid and avatar.
                ConversationUtils conversationUtils = new ConversationUtils(context);
                conversationUtils.startGroupConversation(bean.getGroupId(),bean.getGroupName(),bean.getMid(),bean.getAvatar());
            }
        });

        tv_redpoint.setVisibility(bean.getUnReadNumber() > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 are capped: 150 shows "99+", while 99 shows "99".
        tv_redpoint.setText(bean.getUnReadNumber()>99 ? "99+":bean.getUnReadNumber()+"");

        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.GROUP, bean.getGroupId(), 1, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (itemView.getTag() != bean) {
                    return;
                }
                // An empty result clears the preview and time, so a recycled row does not keep the
                // previous group's values.
                if(messages.size()>0) {
                    Message msg = messages.get(0);
                    LogUtil.showLog("tag",msg.getSenderUserId());
                    if (msg.getContent() instanceof TextMessage) {
                        tv_content.setText(((TextMessage) msg.getContent()).getContent());
                    } else if (msg.getContent() instanceof CustomInfomationNotificationMessage) {
                        final String content = ((CustomInfomationNotificationMessage) msg.getContent()).getMessage();
                        // Notifications containing this phrase lose their first 10 and last 8
                        // characters, and a joined-the-group suffix is appended; for example, a
                        // 30-character message keeps characters 10 through 21.
                        if(content.contains("很高兴进入该群聊")) {
                            tv_content.setText(content.substring(10, content.length() - 8)+"加入了该群");
                        }else{
                            tv_content.setText("[收到一条通知消息]");
                        }
                    } else if (msg.getContent() instanceof ImageMessage) {
                        tv_content.setText("[图片]");
                    } else if (msg.getContent() instanceof FileMessage) {
                        tv_content.setText("[文件]");
                    }else{
                        // Any other content type clears the preview rather than leave stale text.
                        tv_content.setText("");
                    }
                    // The received time in milliseconds is divided by 1000 and passed on as a
                    // seconds string.
                    tv_data.setText(FormatTime.formatToM_D_H_M(String.valueOf(msg.getReceivedTime() / 1000)));
                    // The bean stores the raw millisecond time, not the seconds value shown in the
                    // row.
                    bean.setLastMessageData(msg.getReceivedTime());
                }else{
                    tv_content.setText("");
                    tv_data.setText("");
                }
            }

            // Errors are ignored; unlike the empty-result branch, nothing is cleared here.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }
}

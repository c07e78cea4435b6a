/*
 * Binds one notification from a list into a RecyclerView row and routes a tap on that row to a
 * screen chosen by the notification's numeric type. getHolder inflates the row layout, and the
 * private constructor looks up every child view once, so holders can only be created through
 * getHolder. bindData fills the texts, avatar, unread dot and optional quoted-question block, then
 * installs a click listener that captures the bound Notify. A tap marks that Notify object as read
 * and hides the dot at once. It then opens the destination using the jump id, media id, group
 * fields or content carried by the same object.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.Notify;
import com.bradevia.wandawenwen.ui.activity.ActionDetailActivity;
import com.bradevia.wandawenwen.ui.activity.AskForPromotersActivity;
import com.bradevia.wandawenwen.ui.activity.PersonActivity;
import com.bradevia.wandawenwen.ui.activity.PlayAudioActivity;
import com.bradevia.wandawenwen.ui.activity.PlayVideoActivity;
import com.bradevia.wandawenwen.ui.activity.PromotersAccountInfoActivity;
import com.bradevia.wandawenwen.ui.activity.QuestionDetailActivity;
import com.bradevia.wandawenwen.ui.activity.RedPacketDetailActivity;
import com.bradevia.wandawenwen.ui.activity.SystemNotifyActivity;
import com.bradevia.wandawenwen.ui.activity.TransactionRecordActivity;
import com.bradevia.wandawenwen.utils.ConversationUtils;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.ImageUtils;

import java.util.List;

public class NotifyHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "NotifyHolder";
    private TextView tv_notify_name; //标题
    private TextView tv_notify_content; //内容
    private TextView tv_notify_data;//日期
    private ImageView iv_notify_avatar; //头像
    private TextView tv_question_name;//问题发出者昵称
    private TextView tv_question_content;//问题内容
    private TextView tv_question_title;//问题标题
    private ImageView iv_question_avatar;//问题发出者头像
    /**
     * Holds the question title, author and content views; bindData shows or hides it as a whole,
     * so the inner views only need filling when it is visible.
     */
    private RelativeLayout RL_question; //问题layout(包含上方标题内容)
    /**
     * Unread marker; its visibility follows Notify.showRedPoint() on bind, and it is hidden
     * directly on click.
     */
    private TextView tv_redpoint;

    /**
     * Private so rows are only made via getHolder, which supplies a view inflated from
     * holder_notify; every findViewById here assumes that layout contains these ids.
     */
    private NotifyHolder(View itemView) {
        super(itemView);
        tv_notify_name = (TextView) itemView.findViewById(R.id.notify_nicename);
        tv_notify_content = (TextView) itemView.findViewById(R.id.notify_content);
        tv_notify_data = (TextView) itemView.findViewById(R.id.notify_date);
        iv_notify_avatar = (ImageView) itemView.findViewById(R.id.notify_avatar);
        tv_question_name = (TextView) itemView.findViewById(R.id.question_personname);
        tv_question_content = (TextView) itemView.findViewById(R.id.question_qcontent);
        tv_question_title = (TextView) itemView.findViewById(R.id.question_qtitle);
        iv_question_avatar = (ImageView) itemView.findViewById(R.id.question_avatar);
        RL_question = (RelativeLayout) itemView.findViewById(R.id.notify_RL_questionlayout);
        tv_redpoint = (TextView) itemView.findViewById(R.id.notify_redpoint);
    }

    public static NotifyHolder getHolder(Context context, ViewGroup parent) {
        // attachToRoot is false, so the RecyclerView, not the inflater, adds the row to the
        // parent, while parent still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.holder_notify, parent, false);
        return new NotifyHolder(view);
    }

    /**
     * Reads the item at position from list, so position must be a valid index. Each call
     * overwrites every view, which matters because RecyclerView reuses holders for other items.
     */
    public void bindData(Context context, List<Notify> list, int position) {
        // Forces the dot to a 6 dp square, converted to pixels by FormatUtils.dp2px, on every
        // bind.
        tv_redpoint.getLayoutParams().width = FormatUtils.dp2px(context,6);
        tv_redpoint.getLayoutParams().height = FormatUtils.dp2px(context,6);
        final Notify bean = list.get(position);
        tv_notify_name.setText(bean.getTitle());
        tv_notify_content.setText(bean.getContent());
        tv_notify_data.setText(bean.getData());
        ImageUtils.bindAvatar(context, bean.getAvatar(), iv_notify_avatar);
        // GONE rather than INVISIBLE, so the dot takes no space once the item is read.
        tv_redpoint.setVisibility(bean.showRedPoint() ? View.VISIBLE : View.GONE);
        if (bean.showQuestion()) {
            RL_question.setVisibility(View.VISIBLE);
            tv_question_title.setText(bean.getQuestion_Title());
            tv_question_name.setText(bean.getQuestion_PersonName());
            // Glide loads the asker's avatar asynchronously, unlike the main avatar, which goes
            // through ImageUtils.bindAvatar.
            Glide.with(context).load(bean.getQuestion_PersonAvatar()).into(iv_question_avatar);
            tv_question_content.setText(bean.getQuestion_Content());
        } else {
            // This branch is required because a recycled holder that last showed a question would
            // otherwise keep the old block visible.
            RL_question.setVisibility(View.GONE);
        }

        // Installed last, after all views reflect bean, so the listener refers to the item
        // currently bound; each bind replaces the previous listener.
        setOnClickListener(context, bean);
    }

    private void setOnClickListener(final Context context, final Notify bean) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mutates the Notify held in the caller's list, so the read state stays with the
                // item object rather than with this holder.
                bean.setHasRead();
                // Hides the dot immediately instead of waiting for a rebind.
                tv_redpoint.setVisibility(View.GONE);
                // Read once for the cases that need it; types 5, 17, 18, 19, 20, 23 and 14 ignore
                // it and use other fields or no argument.
                String jId = bean.getJumpId();
                // jump target depends on the notification type
                switch (bean.getType()) {
                    // Types 10, 11 and 12 share the question detail screen, and 2, 3 and 4 share
                    // the person screen. A type without a case still marks the item read but opens
                    // nothing.
                    case 7:
                        RedPacketDetailActivity.startAction(context, jId);
                        break;
                    case 9:
                        ActionDetailActivity.startAction(context, jId);
                        break;
                    case 10:
                    case 11:
                    case 12:
                        QuestionDetailActivity.startAction(context, jId);
                        break;
                    case 5:
                        context.startActivity(new Intent(context, TransactionRecordActivity.class));
                        break;
                    case 2:
                    case 3:
                    case 4:
                        PersonActivity.startAction(context, jId);
                        break;
                    case 17:
                        // A new ConversationUtils is built per tap from this context; the group
                        // conversation takes the random string, group name, mid and the
                        // notification's avatar.
                        ConversationUtils utils = new ConversationUtils(context);
                        utils.startGroupConversation(bean.getRandstr(), bean.getQunname(), bean.getMid(), bean.getAvatar());
                        break;
                    case 18:
                        PlayVideoActivity.startAction(context, bean.getMediaid());
                        break;
                    case 19:
                        PlayAudioActivity.startAction(context, bean.getMediaid());
                        break;
                    case 20:
                        context.startActivity(new Intent(context, PromotersAccountInfoActivity.class));
                        break;
                    case 23:
                        context.startActivity(new Intent(context, AskForPromotersActivity.class));
                        break;
                    case 14:
                        // Type 14 passes the notification body itself, not a jump id, to the
                        // system notice screen.
                        SystemNotifyActivity.startAction(context,bean.getContent());

                }
            }
        });
    }
}

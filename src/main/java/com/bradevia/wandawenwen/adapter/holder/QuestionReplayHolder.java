/*
 * Binds one reply to a question into a RecyclerView row and turns a tap on its reply button into
 * an EventBus event. getHolder inflates holder_questionreply, the constructor finds the avatar,
 * name, date, content and button views, and bindData fills them from the item at position. The
 * holder opens no reply UI itself. It posts the reply's id and author nickname on the default
 * EventBus, tagged with a fixed event code.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.bean.QuestionReply;
import com.bradevia.wandawenwen.utils.ImageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class QuestionReplayHolder extends RecyclerView.ViewHolder {
    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_data;
    private TextView tv_content;
    private Button btn_reply;
    public QuestionReplayHolder(View itemView) {
        super(itemView);
        iv_avatar = (ImageView)itemView.findViewById(R.id.questionreply_iv_avatar);
        tv_name = (TextView) itemView.findViewById(R.id.questionreply_tv_nicename);
        tv_data = (TextView) itemView.findViewById(R.id.questionreply_tv_data);
        tv_content = (TextView) itemView.findViewById(R.id.questionreply_tv_content);
        btn_reply = (Button) itemView.findViewById(R.id.questionreply_btn_reply);
    }
    public static QuestionReplayHolder getHolder(Context context , ViewGroup parent){
        View inflate = LayoutInflater.from(context).inflate(R.layout.holder_questionreply, parent, false);
        return new QuestionReplayHolder(inflate);
    }

    /**
     * position must be a valid index into list; the button listener is replaced on each bind and
     * captures this item.
     */
    public void bindData(Context context, List<QuestionReply> list, final int position){
        final QuestionReply bean = list.get(position);
        ImageUtils.bindAvatar(context,bean.getAvatar(),iv_avatar);
        tv_name.setText(bean.getUser_nicename());
        tv_data.setText(bean.getAddtime());
        tv_content.setText(bean.getContent());
        btn_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh map is built per tap, keyed "id" and "name", so data already posted is
                // never changed by a later tap.
                Map<String, String> data = new HashMap<>();
                data.put("id",bean.getId());
                data.put("name",bean.getUser_nicename());
                // notify listeners that this reply is being replied to
                EventBus.getDefault().post(new MessageEvent(28696,data));
            }
        });
    }
}

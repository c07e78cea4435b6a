/*
 * Turns one activity record (an Action bean) into a RecyclerView row. getHolder inflates
 * holder_actionlist, and the private constructor caches the child views once. One of two bindData
 * overloads then fills the row. The single-bean overload only shows the image, title and content
 * and opens the detail screen on tap. The list overload also picks a sign-up styling or a
 * management mode with publish and delete buttons, shows a new-sign-up badge, and on tap marks it
 * read and posts a MessageEvent on the default EventBus before opening the detail screen.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.Action;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.ui.activity.ActionDetailActivity;
import com.bradevia.wandawenwen.utils.FormatUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActionHolder extends RecyclerView.ViewHolder {
    private TextView titleView;
    private TextView contentView;
    private ImageView imageView;
    /**
     * Shown only by the list overload of bindData, and only when a publish listener is passed;
     * otherwise it is set to GONE.
     */
    private ImageView btn_ivpublish;
    private ImageView btn_ivdelete;
    /**
     * Written only in sign-up mode, when both listeners are null; in other modes it keeps whatever
     * text the layout or an earlier bind left.
     */
    private TextView tvSignUpNum;

    /**
     * Private so that getHolder is the only way to build a holder; every id looked up here must
     * exist in holder_actionlist, or the field stays null and the first bind fails.
     */
    private ActionHolder(View itemView) {
        super(itemView);
        btn_ivdelete = (ImageView) itemView.findViewById(R.id.actionlist_icon_delete);
        btn_ivpublish = (ImageView) itemView.findViewById(R.id.actionlist_icon_publish);
        imageView = (ImageView) itemView.findViewById(R.id.actionlist_iv_image);
        titleView = (TextView) itemView.findViewById(R.id.actionlist_tv_title);
        contentView = (TextView) itemView.findViewById(R.id.actionlist_tv_content);
        tvSignUpNum = (TextView) itemView.findViewById(R.id.actionlist_tv_signup_num);
    }

    public static ActionHolder getHolder(Context context, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the root's layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.holder_actionlist, parent, false);
        return new ActionHolder(view);
    }

    /**
     * Does not touch the delete and publish buttons or the sign-up count, so those keep what the
     * layout or a previous bind set.
     */
    public void bindData(final Context context, final Action bean) {
        if (bean == null) {
            // INVISIBLE rather than GONE keeps the row's space in the list while hiding an empty
            // slot.
            itemView.setVisibility(View.INVISIBLE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.getImages()).into(imageView);
            titleView.setText(bean.getTitle());
            contentView.setText(bean.getContent());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionDetailActivity.startAction(context, bean.getId());
                }
            });
        }
    }

    /**
     * Binds only when position is inside the list. For example, position 5 with a 5-item list
     * leaves the row exactly as it was, without hiding it, unlike the null case of the other
     * overload. The listeners capture this list and position at bind time.
     */
    public void bindData(final Context context, final List<Action> list, final int position,
                         final OnPublishClickListener publishClickListener, final OnDeletClickListener deletClickListener) {
        if (position < list.size()) {
            final Action bean = list.get(position);
            Glide.with(context).load(bean.getImages()).into(imageView);
            // With no listeners the row is in public sign-up mode. The content view becomes a
            // 48×24 dp orange "Sign up" button, and the count line reads, for example, "12人已报名"
            // ("12 people signed up").
            if (publishClickListener == null && deletClickListener == null) {
                contentView.setText("报名");
                contentView.setBackground(context.getResources().getDrawable(R.drawable.corner_border_orange_12));
                contentView.getLayoutParams().height = FormatUtils.dp2px(context, 24);
                contentView.getLayoutParams().width = FormatUtils.dp2px(context, 48);
                contentView.setGravity(Gravity.CENTER);
                contentView.setTextColor(context.getResources().getColor(R.color.orange));
                tvSignUpNum.setText(bean.getSignUpNumberForHome() + "人已报名");
            } else {
                contentView.setText(bean.getContent());
            }
            //是否显示小红点
            if (bean.showNewSignUp()) {
                titleView.setText(bean.getTitle());
                // The intrinsic-bounds variant is needed because a drawable passed without bounds
                // would not show. The else branch clears the left icon with plain
                // setCompoundDrawables.
                titleView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.icon_new_signup), null, null, null);
            } else {
                titleView.setText(bean.getTitle());
                titleView.setCompoundDrawables(null, null, null, null);
            }
            // The tap handler checks showNewSignUp() again at click time, so the mark-read step
            // runs only once per bean even if the row is tapped repeatedly.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //设置为已读
                    if (bean.showNewSignUp()) {
                        titleView.setText(bean.getTitle());
                        bean.setSignUpStatusRead();
                        // Subscribers on the default EventBus receive the numeric code together
                        // with this action's id.
                        EventBus.getDefault().post(new MessageEvent(28741, bean.getId()));
                    }
                    ActionDetailActivity.startAction(context, bean.getId());
                }
            });

            // The delete callback receives the whole list and the bound position, so the caller
            // decides how to remove the item and refresh the adapter.
            if (deletClickListener != null) {
                btn_ivdelete.setVisibility(View.VISIBLE);
                btn_ivdelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deletClickListener.onClick(list, position);
                    }
                });
            } else {
                btn_ivdelete.setVisibility(View.GONE);
            }
            if (publishClickListener != null) {
                btn_ivpublish.setVisibility(View.VISIBLE);
                btn_ivpublish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        publishClickListener.onClick(list, position);
                    }
                });
            } else {
                btn_ivpublish.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Called with the list and the position captured when the row was last bound, not the
     * adapter's current position.
     */
    public interface OnDeletClickListener {
        void onClick(List<Action> list, int position);
    }

    public interface OnPublishClickListener {
        void onClick(List<Action> list, int position);
    }
}

/*
 * Binds one video card from a list of AudioAndVideo entries. A ResourceConfig chooses the
 * position, the free or paid tag, the delete button and the avatar, and the grid span decides the
 * layout. getViewHolder inflates the card and ButterKnife binds its nine views. bindData fills
 * them and wires three clicks: delete goes to config's listener, the avatar opens the poster's
 * page, and the cover opens PlayVideoActivity with the whole list and a VideoLoadMoreListener
 * found on screen. A bad index hides the card and a null only logs.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.bean.ResourceConfig;
import com.bradevia.wandawenwen.myinterface.VideoLoadMoreListener;
import com.bradevia.wandawenwen.ui.activity.BaseActivity;
import com.bradevia.wandawenwen.ui.activity.PersonActivity;
import com.bradevia.wandawenwen.ui.activity.PlayVideoActivity;
import com.bradevia.wandawenwen.ui.view_items.UpvoteView;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.ImageUtils;
import com.bradevia.wandawenwen.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表
 */
public class VideoHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "VideoHolder";
    @BindView(R.id.showvideo_iv_video)
    ImageView ivVideo;
    @BindView(R.id.showvideo_iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.showvideo_tv_nicename)
    TextView tvNicename;
    @BindView(R.id.showvideo_v_upvote)
    UpvoteView vUpvote;
    @BindView(R.id.showvideo_tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.LL_info)
    LinearLayout LLInfo;
    @BindView(R.id.showvideo_tv_freeorcharge)
    TextView tvFreeorcharge;

    private VideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static VideoHolder getViewHolder(Context context, ViewGroup parent) {
        final View view = LayoutInflater.from(context).inflate(R.layout.view_showvideo, parent, false);
        return new VideoHolder(view);
    }

    public void bindData(final Context context, final List<AudioAndVideo> list, final ResourceConfig config) {
        try {
            // The index comes from config, not from the adapter. For example, with 3 entries,
            // position 3 passes the check 3 > 2, so the card is hidden before any list access.
            final int position = config.getPosition();
            if(position > list.size() -1 ){//位置超出列表范围
                itemView.setVisibility(View.GONE);
                return;
            }
            // The card is reset to visible on every bind, because a recycled card may have been
            // hidden by an earlier out-of-range or deleted entry.
            itemView.setVisibility(View.VISIBLE);
            final AudioAndVideo bean = list.get(position);
            Glide.with(context).load(bean.getVFrameResourceUrl()).into(ivVideo);
            vUpvote.initPraise(bean);

            if (!config.isShowFreeTag()) {
                tvFreeorcharge.setVisibility(View.GONE);
            } else {
                tvFreeorcharge.setVisibility(View.VISIBLE);
                // Money is a string parsed to a float. Any value above zero, such as 0.5, marks
                // the video paid on red, and 0 marks it free.
                if (Float.parseFloat(bean.getMoney()) > 0) {
                    tvFreeorcharge.setText("付费");
                    tvFreeorcharge.setBackgroundColor(context.getResources().getColor(R.color.red));
                } else {
                    tvFreeorcharge.setText("免费");
                    tvFreeorcharge.setBackgroundColor(context.getResources().getColor(R.color.blue_bg));
                }
            }

            if(config.isShowDelet()){
                tvDelete.setVisibility(View.VISIBLE);
                // The listener is fetched from config at click time, so one set later still
                // applies. If it is null, the tap does nothing.
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(config.getDeleteClickListener() != null){
                            config.getDeleteClickListener().onDeleteClick(bean,position);
                        }
                    }
                });
            }else {
                tvDelete.setVisibility(View.GONE);
            }
            // Without an avatar, the name field shows the entry's date in grey instead of a name.
            if (!config.isShowAvtar()) {
                ivAvatar.setVisibility(View.GONE);
                tvNicename.setText(bean.getDate());
                tvNicename.setTextColor(context.getResources().getColor(R.color.gray_text_9));
            } else {
                ImageUtils.bindAvatar(context, bean.getAvatar(), ivAvatar);
                tvNicename.setText(bean.getNiceName());
            }
            // A span of at most one keeps the title under the cover. A wider span, or params of
            // another type, switches to the top title on a white card 260dp high with a 55dp info
            // bar.
            if (itemView.getLayoutParams() instanceof GridLayoutManager.LayoutParams &&
                    ((GridLayoutManager.LayoutParams) itemView.getLayoutParams()).getSpanSize() <= 1) {
                tvTitle.setText(bean.getTitle());
                tvTitle.setVisibility(View.VISIBLE);
                tvTitleTop.setVisibility(View.GONE);
            } else {
                itemView.setBackgroundColor(Color.WHITE);
                tvTitle.setVisibility(View.GONE);
                tvTitleTop.setVisibility(View.VISIBLE);
                tvTitleTop.setText(bean.getTitle());
                itemView.getLayoutParams().height = FormatUtils.dp2px(context, 260);
                LLInfo.getLayoutParams().height = FormatUtils.dp2px(context, 55);
            }
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a member id, the avatar tap does nothing.
                    if (bean.getMid() != null) {
                        PersonActivity.startAction(context, bean.getMid());
                    }
                }
            });
            ivVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is the context when it implements VideoLoadMoreListener, else a
                    // visible matching fragment of a BaseActivity or of its visible fragments (the
                    // resource tab keeps its pages as child fragments). Here the first match wins
                    // because of the break. If nothing matches, null is passed.
                    VideoLoadMoreListener listener = null;
                    if (context instanceof VideoLoadMoreListener) {
                        listener = (VideoLoadMoreListener) context;
                    } else {
                        if (context instanceof BaseActivity) {
                            BaseActivity activity = (BaseActivity) context;
                            // The top-level fragments are copied first, and the loop below walks
                            // the manager's own list. This lets child fragments be appended to the
                            // copy without changing the list being iterated.
                            List<Fragment> fragmentList = new ArrayList<>(activity.getSupportFragmentManager().getFragments());//获取当前页面的fragment
                            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                                if (fragment.getUserVisibleHint()) {
                                    fragmentList.addAll(fragment.getChildFragmentManager().getFragments());
                                }
                            }
                            for (Fragment fragment : fragmentList) {
                                if (fragment instanceof VideoLoadMoreListener && fragment.getUserVisibleHint()) {
                                    LogUtil.showLog(TAG, "找到匹配的fragment" + fragment.getClass().getName());
                                    listener = (VideoLoadMoreListener) fragment;
                                    break;
                                }
                            }
                        }
                    }
                    // position is the config index captured at bind time, so the player starts at
                    // the same entry this card shows.
                    PlayVideoActivity.startAction(context, list, position, listener);
                }
            });
        } catch (NullPointerException e) {
            // A null anywhere in the bind, such as a null bean, is only logged, and the card keeps
            // whatever was bound before the failure.
            LogUtil.showLog(TAG, "video is null,please check it!!!");
        }catch (IndexOutOfBoundsException exception){//删除后的错误处理
            itemView.setVisibility(View.GONE);
        }
    }
}

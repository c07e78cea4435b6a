/*
 * Fills one recommended-video card from a shared video list and opens the player on that list when
 * the cover is tapped. getHolder inflates the card and ButterKnife binds its views. bindData reads
 * the entry at config's position, shows its cover, play count and title, and wires the cover
 * click. That click searches the screen for a VideoLoadMoreListener and passes it to
 * PlayVideoActivity along with the whole list and the position.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.bean.ResourceConfig;
import com.bradevia.wandawenwen.myinterface.VideoLoadMoreListener;
import com.bradevia.wandawenwen.ui.activity.BaseActivity;
import com.bradevia.wandawenwen.ui.activity.PlayVideoActivity;
import com.bradevia.wandawenwen.utils.ImageUtils;

import java.util.List;

/**
 * desc： 搜索页  推荐视频的 holder
 */
public class RecommendVideoHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_shownumber)
    TextView tvShownumber;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_free_type)
    TextView tvFreeType;

    public RecommendVideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static RecommendVideoHolder getHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_recommendvideo, parent, false);
        return new RecommendVideoHolder(view);
    }

    public void bindData(final Context context, final List<AudioAndVideo> list, final ResourceConfig config) {
        // The index comes from config rather than from the adapter position. A null entry hides
        // the card instead of binding it.
        final AudioAndVideo bean = list.get(config.getPosition());
        if (bean == null) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            ImageUtils.bindImage(context, ivBg, bean.getVFrameResourceUrl());
            // The count is appended to a fixed label, so a count of 1200 shows that label followed
            // by 1200.
            tvShownumber.setText("播放次数" + bean.getPlayednum());
            tvTitle.setText(bean.getTitle());

            ivBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is the context itself if it implements the interface. Otherwise
                    // it is a top-level fragment of a BaseActivity that is visible and implements
                    // it. The loop has no break, so with two visible matches the later one in the
                    // list wins. With no match, null goes to the player.
                    VideoLoadMoreListener listener = null;
                    if (context instanceof VideoLoadMoreListener) {
                        listener = (VideoLoadMoreListener) context;
                    } else {
                        if (context instanceof BaseActivity) {
                            BaseActivity activity = (BaseActivity) context;
                            List<Fragment> fragmentList = activity.getSupportFragmentManager().getFragments();//获取当前页面的fragment
                            for (Fragment fragment : fragmentList) {
                                if (fragment instanceof VideoLoadMoreListener && fragment.getUserVisibleHint()) {
                                    listener = (VideoLoadMoreListener) fragment;
                                }
                            }
                        }
                    }
                    // The whole list is passed, not just this entry, together with the position of
                    // this entry within it.
                    PlayVideoActivity.startAction(context, list, config.getPosition(), listener);
                }
            });
        }
    }
}

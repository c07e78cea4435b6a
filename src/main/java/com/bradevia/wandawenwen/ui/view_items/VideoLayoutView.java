/*
 * A video cover card inflated from a layout and filled by initVideoView from the list entry at the
 * ResourceConfig position. initVideoView loads the cover frame with Glide, sets the title and
 * binds the nested UpvoteView to the same bean. Depending on the config flags it then shows a paid
 * or free tag, and either the avatar and nickname or the date. A tap shows a toast. A
 * NullPointerException during binding is logged and leaves the card partly filled.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.bean.ResourceConfig;
import com.bradevia.wandawenwen.utils.ImageUtils;
import com.bradevia.wandawenwen.utils.LogUtil;
import com.bradevia.wandawenwen.utils.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * Description:视频封面Item
 */
public class VideoLayoutView extends LinearLayout {
    private final String TAG = "VideoLayoutView";
    private TextView tv_freeorcharge;
    private TextView tv_title;
    private TextView tv_nicename;
    private ImageView iv_avatar;
    private ImageView iv_videobg;
    private UpvoteView v_upvoteView;
    private Context context;
    private AudioAndVideo resourceData;
    private List<AudioAndVideo> resourceDatasList;

    private boolean showFreeTags;//是否显示免费
    private boolean showDelet;//显示删除按钮
    private boolean showAvatar;//显示用户信息
    private View view;
    private ResourceConfig config;
    private int position;
    private Map<String, String> params;

    public VideoLayoutView(Context context) {
        super(context);
        init(context);
    }

    public VideoLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors share this method, so the child views are looked up once; initVideoView
     * relies on them.
     */
    private void init(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.view_showvideo, this);
        tv_freeorcharge = (TextView) view.findViewById(R.id.showvideo_tv_freeorcharge);
        tv_title = (TextView) view.findViewById(R.id.showvideo_tv_title);
        tv_nicename = (TextView) view.findViewById(R.id.showvideo_tv_nicename);
        iv_avatar = (ImageView) view.findViewById(R.id.showvideo_iv_avatar);
        iv_videobg = (ImageView) view.findViewById(R.id.showvideo_iv_video);
        v_upvoteView = (UpvoteView) view.findViewById(R.id.showvideo_v_upvote);
    }

    /**
     * 初始化数据
     */
    public void initVideoView(@NonNull List<AudioAndVideo> audioAndVideos, ResourceConfig config) {
        try {
            // The list and position are also kept in fields; an index outside the list throws
            // IndexOutOfBoundsException, which the catch below does not handle.
            resourceData = audioAndVideos.get(config.getPosition());
            position = config.getPosition();
            resourceDatasList = audioAndVideos;
            if (view != null) {
                showDelet = config.isShowDelet();
                showAvatar = config.isShowAvtar();
                showFreeTags = config.isShowFreeTag();
                Glide.with(context).load(resourceData.getVFrameResourceUrl()).into(iv_videobg);
                tv_title.setText(resourceData.getTitle());
                // The bean is shared, so likes toggled in the nested view also update this list
                // entry.
                v_upvoteView.initPraise(resourceData);
                if (!showFreeTags) {
                    tv_freeorcharge.setVisibility(GONE);
                } else {
                    // Any price above zero counts as paid, so "0" or "0.00" gives the free tag and
                    // "1.5" the paid one; a non-numeric string throws NumberFormatException, while
                    // null throws NullPointerException, which is caught below.
                    if (Float.parseFloat(resourceData.getMoney()) > 0) {
                        tv_freeorcharge.setText("付费");
                        tv_freeorcharge.setBackgroundColor(getResources().getColor(R.color.red));
                    } else {
                        tv_freeorcharge.setText("免费");
                        tv_freeorcharge.setBackgroundColor(getResources().getColor(R.color.blue_bg));
                    }
                }

                if (!showAvatar) {
                    iv_avatar.setVisibility(GONE);
                    // Without the avatar, the nickname view shows the date in grey instead.
                    tv_nicename.setText(resourceData.getDate());
                    tv_nicename.setTextColor(context.getResources().getColor(R.color.gray_text_9));
                } else {
                    ImageUtils.bindAvatar(context, resourceData.getAvatar(), iv_avatar);
                    tv_nicename.setText(resourceData.getNiceName());
                }

                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToast(context,"需要进入播放");
                    }
                });
            }
        } catch (NullPointerException e) {
            LogUtil.showLog(TAG, "video is null,please check it!!!");
        }
    }
}

/*
 * Shows a recommended video as a card: a cover frame loaded with Glide, a title, a viewer or buyer
 * count, and a paid tag. The constructors inflate the layout into this frame and bind the
 * annotated views with ButterKnife, so initPlayer can fill them for one AudioAndVideo bean.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.AudioAndVideo;

public class RecommendVideoPlayer extends FrameLayout{

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_shownumber)
    TextView tvShownumber;
    @BindView(R.id.tv_free_type)
    TextView tvFreeType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Context context;


    private final String TAG = "RecommendVideoPlayer";
    private ImageView imageView;
    private View view;

    public RecommendVideoPlayer(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RecommendVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecommendVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_recommendvideo, this);
        // Binding against the inflated root, which is this view, fills the four annotated fields.
        ButterKnife.bind(view);
    }

    public void initPlayer(AudioAndVideo bean) {

        // A money value above zero marks the item paid: the tag turns red and the count reads as
        // buyers. Zero or less leaves the tag as set by the layout, and the count reads as
        // viewers.
        if (Float.valueOf(bean.getMoney()) > 0) {
            tvFreeType.setText("付费");
            tvFreeType.setBackground(new ColorDrawable(getResources().getColor(R.color.red)));
            tvShownumber.setText(bean.getPlayednum() + "人已购买");
        } else {
            tvShownumber.setText(bean.getPlayednum() + "人已看过");
        }
        tvTitle.setText(bean.getTitle());
        // The frame shows in the bound background view.
        imageView = ivBg;
        // Center-crop fills the card and trims the frame's overflowing edges instead of
        // letterboxing.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(bean.getVFrameResourceUrl()).into(imageView);
    }
}

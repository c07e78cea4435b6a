/*
 * A title bar inflated from a layout, holding a centred title, a right text and icon, and a left
 * arrow, all configured from titleview_ attributes. By default the arrow calls onBackPressed on
 * the hosting Activity, and setLeftArrowClickListener replaces that behaviour. The getters hand
 * out the inner views so callers can change them further, and setBackgroundColorID recolours the
 * bar through its RelativeLayout.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;

public class TitleView extends LinearLayout {
    private TextView tv_center;
    private TextView tv_right;
    private ImageView iv_rightIcon;
    private ImageView iv_leftarrow;

    private String text_center;
    private String text_right;
    private float text_rightsize;
    private int text_righttextcolor;
    private int id_rightIconRes;
    private boolean hideLeftArrow;
    private RelativeLayout vRelativeLayout;

    public TitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Both constructors go through init, so inflation and attribute reading happen once per
     * instance.
     */
    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_titleview, this);
        tv_center = (TextView) view.findViewById(R.id.tv_title_center);
        tv_right = (TextView) view.findViewById(R.id.tv_title_right);
        iv_leftarrow = (ImageView) view.findViewById(R.id.iv_title_leftarrow);
        iv_rightIcon = (ImageView) view.findViewById(R.id.iv_title_rightImage);
        vRelativeLayout = (RelativeLayout) view.findViewById(R.id.RL_relativeLayout);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        // The right text size is in sp.
        text_center = typedArray.getString(R.styleable.TitleView_titleview_titleText);
        // Defaults to 14 when the attribute is absent.
        text_rightsize = typedArray.getFloat(R.styleable.TitleView_titleview_rightTextSize, 14);
        text_right = typedArray.getString(R.styleable.TitleView_titleview_rightText);
        text_righttextcolor = typedArray.getColor(R.styleable.TitleView_titleview_rightTextColor, getResources().getColor(R.color.orange));
        // getResourceId returns 0 when no icon is given, and the check below then leaves the
        // ImageView unchanged.
        id_rightIconRes = typedArray.getResourceId(R.styleable.TitleView_titleview_rightIcon, 0);
        hideLeftArrow = typedArray.getBoolean(R.styleable.TitleView_titleview_hideLeftArrow, false);
        typedArray.recycle();
        // The title and the right text are set only when present, so otherwise any text from the
        // inflated layout stays.
        if (text_center != null)
            tv_center.setText(text_center);
        if (text_right != null)
            tv_right.setText(text_right);
        tv_right.setTextSize(text_rightsize);
        tv_right.setTextColor(text_righttextcolor);
        if (id_rightIconRes > 0)
            iv_rightIcon.setImageResource(id_rightIconRes);
        if (hideLeftArrow) {
            // INVISIBLE, not GONE, keeps the arrow's space, so the rest of the bar does not shift
            // when the arrow is hidden.
            iv_leftarrow.setVisibility(INVISIBLE);
        } else {
            iv_leftarrow.setVisibility(VISIBLE);
        }

        iv_leftarrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the context is not an Activity, for example a wrapped context, tapping the
                // arrow does nothing.
                if (context instanceof Activity)
                    ((Activity) context).onBackPressed();
            }
        });



    }

    public void setTitle(String text) {
        if (tv_center != null)
            tv_center.setText(text);
    }

    public TextView getTextViewCenter() {
        return tv_center;
    }

    public TextView getTextViewRight() {
        return tv_right;
    }

    public ImageView getImageViewRight() {
        return iv_rightIcon;
    }

    /**
     * Replaces the default back handler set in init.
     */
    public void setLeftArrowClickListener(OnClickListener clickListener) {
        iv_leftarrow.setOnClickListener(clickListener);
    }

    public ImageView getImageViewLeft() {
        return iv_leftarrow;
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through getResources.
     */
    public void setBackgroundColorID(int ColorID) {
        vRelativeLayout.setBackgroundColor(getResources().getColor(ColorID));
    }

}

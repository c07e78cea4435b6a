/*
 * Renders a menu row of an optional icon and a title, configured from XML attributes in the
 * constructor and updatable afterwards through setTitle and setIcon. Values passed to the setters
 * are stored and applied to the inflated views at once.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.utils.FormatUtils;

public class Mine_Fm_LLayout extends LinearLayout {

    ImageView minefmLlIcon;
    TextView minefmLlTitle;
    private int iconid, resourceId;
    private float titletextsize;
    private String titletext, title;

    public Mine_Fm_LLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.item_minefm_ll, this);
        minefmLlIcon = (ImageView) view.findViewById(R.id.minefm_ll_icon);
        minefmLlTitle = (TextView) view.findViewById(R.id.minefm_ll_title);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Mine_Fm_LLayout);
        // -1 marks an absent icon attribute; the title size defaults to 16 when not given.
        iconid = typedArray.getResourceId(R.styleable.Mine_Fm_LLayout_mfl_icon, -1);
        titletextsize = typedArray.getFloat(R.styleable.Mine_Fm_LLayout_mfl_titleSize, 16);
        titletext = typedArray.getString(R.styleable.Mine_Fm_LLayout_mfl_title);
        typedArray.recycle();
        minefmLlTitle.setText(title == null ? titletext : title);
        minefmLlTitle.setTextSize(titletextsize);
        // Without an icon attribute the icon is hidden, and the title gets 15 dp of left padding,
        // converted to pixels, so the text does not sit against the edge.
        if (iconid != -1) {
            minefmLlIcon.setImageResource(resourceId == 0 ? iconid : resourceId);
        } else {
            minefmLlIcon.setVisibility(GONE);
            minefmLlTitle.setPadding(FormatUtils.dp2px(context, 15), 0, 0, 0);
        }
    }

    public void setTitle(String Title) {
        this.title = Title;
        if (minefmLlTitle != null) {
            minefmLlTitle.setText(Title);
        }
    }

    /**
     * Only the image changes, not its visibility, so an icon set on a row built without mfl_icon
     * stays hidden.
     */
    public void setIcon(int resourceId) {
        this.resourceId = resourceId;
        if (minefmLlIcon != null) {
            minefmLlIcon.setImageResource(resourceId);
        }
    }
}

/*
 * Shows an empty-state image with a caption. Both constructors run the same init, which inflates
 * the layout and applies the optional text and image attributes, and setTv_text and setImage
 * change them afterwards.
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

public class NoInfoView extends LinearLayout {

    private ImageView imageView;
    private TextView tv_text;

    public NoInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NoInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_noinfo, this);
        this.imageView = (ImageView) view.findViewById(R.id.noinfo_imageview);
        this.tv_text = (TextView) view.findViewById(R.id.noinfo_text);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NoInfoView);
        String text = array.getString(R.styleable.NoInfoView_noinfo_text);
        // -1 marks a missing image attribute.
        int imgid = array.getResourceId(R.styleable.NoInfoView_noinfo_image, -1);
        array.recycle();
        // Each attribute is applied only when present, so an absent one leaves whatever text or
        // image the layout itself defines.
        if (text != null) {
            tv_text.setText(text);
        }
        if (imgid != -1) {
            imageView.setImageResource(imgid);
        }
    }

    public void setTv_text(String text) {
        tv_text.setText(text);
    }

    public void setImage(int imgid) {
        imageView.setImageResource(imgid);
    }
}

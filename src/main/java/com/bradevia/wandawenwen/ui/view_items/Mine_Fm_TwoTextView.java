/*
 * Stacks two text lines, taking each line's text and size from XML attributes when constructed.
 * setTVone and setTVtwo later replace the text of the top and bottom line without touching their
 * sizes.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;

public class Mine_Fm_TwoTextView extends LinearLayout {

    private TextView TVone, TVtwo;
    private String textone, texttwo;
    private float sizeone, sizetwo;

    public Mine_Fm_TwoTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.item_twolinetext_white, this);
        TVone = (TextView) view.findViewById(R.id.item_two_textone);
        TVtwo = (TextView) view.findViewById(R.id.item_two_texttwo);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Mine_Fm_TwoTextView);
        // Sizes default to 10 sp (top) and 12 sp (bottom).
        textone = array.getString(R.styleable.Mine_Fm_TwoTextView_mftt_a_text);
        // A missing text attribute yields null, which leaves that line empty.
        texttwo = array.getString(R.styleable.Mine_Fm_TwoTextView_mftt_b_text);
        sizeone = array.getFloat(R.styleable.Mine_Fm_TwoTextView_mftt_a_textSize, 10);
        sizetwo = array.getFloat(R.styleable.Mine_Fm_TwoTextView_mftt_b_textSize, 12);
        // The array is recycled before its values are applied, which works because every needed
        // value has already been copied into fields.
        array.recycle();
        TVone.setText(textone);
        TVone.setTextSize(sizeone);
        TVtwo.setText(texttwo);
        TVtwo.setTextSize(sizetwo);
    }

    public void setTVone(String text) {
        TVone.setText(text);
    }

    public void setTVtwo(String text) {
        TVtwo.setText(text);
    }
}

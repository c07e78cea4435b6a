/*
 * A tab-like item made of a text label, an underline image and a red-dot badge, inflated from a
 * layout. Its colours follow the View selected flag: the overridden setSelected swaps the text and
 * line colours between the selected and unselected pairs read from the tlr_ attributes.
 * showRedPoint shows or hides the badge independently of selection.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;

public class Text_Line_RadioButton extends LinearLayout {
    private String textmsg;
    TextView text;
    ImageView line;
    private TextView redpoint;
    private float textsize;
    private int text_se_color;
    private int text_unse_color;
    private int line_se_color;
    private int line_unse_color;
    private boolean showPoint;

    public Text_Line_RadioButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view= LayoutInflater.from(context).inflate(R.layout.item_text_line,this);
        text= (TextView) view.findViewById(R.id.text);
        line= (ImageView) view.findViewById(R.id.line);
        redpoint= (TextView) view.findViewById(R.id.red_point);
        TypedArray ta=context.obtainStyledAttributes(attrs,R.styleable.Text_Line_RadioButton);
        textmsg=ta.getString(R.styleable.Text_Line_RadioButton_tlr_content);
        // The size is later passed to TextView.setTextSize(float), so it is in sp.
        textsize=ta.getFloat(R.styleable.Text_Line_RadioButton_tlr_contentSize,14);
        text_se_color=ta.getColor(R.styleable.Text_Line_RadioButton_tlr_textSelectedColor,Color.BLACK);
        text_unse_color=ta.getColor(R.styleable.Text_Line_RadioButton_tlr_textUnselectedColor,Color.GRAY);
        // The line colours default to the orange and white colour resources.
        line_se_color=ta.getColor(R.styleable.Text_Line_RadioButton_tlr_lineSelectedColor,getResources().getColor(R.color.orange));
        line_unse_color=ta.getColor(R.styleable.Text_Line_RadioButton_tlr_lineUnselectedColor,getResources().getColor(R.color.white));
        ta.recycle();
        text.setText(textmsg);
        text.setTextSize(textsize);
        // Called once here so the item starts with the unselected colours before any caller
        // selects it.
        setSelected(false);
        if (!showPoint){
            redpoint.setVisibility(GONE);
        }else {
            redpoint.setVisibility(VISIBLE);
        }
    }

    /**
     * Changes only the label; the textmsg field keeps the attribute value.
     */
    public void setTextmsg(String textmsg) {
        text.setText(textmsg);
    }

    @Override
    public void setSelected(boolean selected) {
        // The super call keeps the View's selected flag, and so its drawable state, in step with
        // the colours set below.
        super.setSelected(selected);
        if (selected){
            text.setTextColor(text_se_color);
            line.setBackgroundColor(line_se_color);
        }else {
            text.setTextColor(text_unse_color);
            line.setBackgroundColor(line_unse_color);
        }
    }

    /**
     * 设置显示小红点
     */
    public void showRedPoint(boolean show){
        showPoint=show;
        if (redpoint!=null){
            if (show){
                redpoint.setVisibility(VISIBLE);
            }else {
                redpoint.setVisibility(GONE);
            }
        }
    }

}

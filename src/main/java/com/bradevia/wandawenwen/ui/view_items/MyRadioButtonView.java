/*
 * A tab-style button made of an icon, a title and a badge. Attributes give the checked and
 * unchecked title colours and icons, and setChecked switches between them. The title can be
 * replaced or extended with a highlighted number, and showRedPointNum toggles the badge. The view
 * keeps no checked state of its own, so callers decide which button is checked.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.utils.textutils.ColorString;

public class MyRadioButtonView extends LinearLayout {

    private boolean showRedIcon;
    TextView myRadiobuttonTitle, redicon;
    ImageView myRadiobuttonIco;
    private String titletext;
    private float titlesize;
    private int checkedsrc, uncheckedsrc, checkedtitlecolor, uncheckedtitlecolor;
    private final String TAG = "MyRadioButtonView";

    public MyRadioButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_radiobutton, this);
        this.myRadiobuttonTitle = (TextView) findViewById(R.id.my_radiobutton_title);
        this.myRadiobuttonIco = (ImageView) findViewById(R.id.my_radiobutton_ico);
        this.redicon = (TextView) findViewById(R.id.my_radiobutton_redicon);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRadioButtonView);
        this.checkedtitlecolor = typedArray.getColor(R.styleable.MyRadioButtonView_mrb_checkedTitleColor, android.graphics.Color.BLACK);
        this.uncheckedtitlecolor = typedArray.getColor(R.styleable.MyRadioButtonView_mrb_uncheckedTitleColor, android.graphics.Color.GRAY);
        this.titletext = typedArray.getString(R.styleable.MyRadioButtonView_mrb_text);
        this.titlesize = typedArray.getFloat(R.styleable.MyRadioButtonView_mrb_textSize, 12);
        // -1 marks an icon attribute that was not supplied.
        this.checkedsrc = typedArray.getResourceId(R.styleable.MyRadioButtonView_mrb_checkedSrc, -1);
        this.uncheckedsrc = typedArray.getResourceId(R.styleable.MyRadioButtonView_mrb_uncheckedSrc, -1);
        typedArray.recycle();
        myRadiobuttonTitle.setText(titletext);
        myRadiobuttonTitle.setTextSize(titlesize);
        myRadiobuttonTitle.setTextColor(uncheckedtitlecolor);
        // Starts in the unchecked look, falling back to the checked icon when no unchecked one is
        // given; with neither, the layout's own image stays.
        if (!(uncheckedsrc == -1)) {
            myRadiobuttonIco.setImageResource(uncheckedsrc);
        } else if (!(checkedsrc == -1)) {
            myRadiobuttonIco.setImageResource(checkedsrc);
        }
        if (showRedIcon) {
            redicon.setVisibility(VISIBLE);
        }
    }

    /**
     * Goes through the two-argument constructor to the three-argument one with no attributes, so
     * every attribute takes its default.
     */
    public MyRadioButtonView(Context context) {
        this(context, null);
    }

    public MyRadioButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each state prefers its own icon and falls back to the other state's icon. A button with only
     * one icon therefore keeps that icon in both states, and only the title colour changes.
     */
    public void setChecked(boolean checked) {
        if (!checked) {
            myRadiobuttonTitle.setTextColor(uncheckedtitlecolor);
            if (!(uncheckedsrc == -1)) {
                myRadiobuttonIco.setImageResource(uncheckedsrc);
            } else if (!(checkedsrc == -1)) {
                myRadiobuttonIco.setImageResource(checkedsrc);
            }
        } else {
            myRadiobuttonTitle.setTextColor(checkedtitlecolor);
            if (!(checkedsrc == -1)) {
                myRadiobuttonIco.setImageResource(checkedsrc);
            } else if (!(uncheckedsrc == -1)) {
                myRadiobuttonIco.setImageResource(uncheckedsrc);
            }
        }
    }

    public void setTitletext(String titletext) {
        myRadiobuttonTitle.setText(titletext);
    }

    /**
     * Appends the number to the current title and colours from index 2 to the end. For example,
     * "ab" plus 12 gives "ab12" with "12" coloured. A second call appends again: adding 3 gives
     * "ab123" with "123" coloured.
     */
    public void addTitleNum(int num) {
        String str = myRadiobuttonTitle.getText().toString() + num;
        SpannableString spannableString = ColorString.getColorSpString(str, "#D9874C", 2, str.length());
        myRadiobuttonTitle.setText(spannableString);
    }

    /**
     * Stores the flag and updates the badge when it exists. The badge is only shown or hidden; its
     * text is left as it is.
     */
    public void showRedPointNum(boolean show) {
        this.showRedIcon = show;
        if (redicon != null) {
            if (!show) {
                redicon.setVisibility(GONE);
            } else {
                redicon.setVisibility(VISIBLE);
            }
        }
    }
}

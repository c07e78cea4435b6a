/*
 * Combines an inflated title label and an EditText into one form row, filled from the tet_name,
 * tet_hint and tet_maxLength attributes. Callers read the trimmed input with getContent, switch to
 * masked input with setPassStyle, empty the field with clearContent, or reach the EditText itself
 * through getEditText.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;

/**
 * 标题_编辑框自定义布局
 */
public class TextEdittextView extends LinearLayout{
    private String name;
    private String hint;
    private Context context;
    private EditText et_content;
    private int maxlength;
    private View view;

    public TextEdittextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        view=LayoutInflater.from(context).inflate(R.layout.item_textedittextview,this);
        TextView tv_name= (TextView) view.findViewById(R.id.textedit_title);
        et_content= (EditText) view.findViewById(R.id.textedit_content);
        // The maximum length defaults to 20.
        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.TextEdittextView);
        name=typedArray.getString(R.styleable.TextEdittextView_tet_name);
        hint=typedArray.getString(R.styleable.TextEdittextView_tet_hint);
        maxlength=typedArray.getInt(R.styleable.TextEdittextView_tet_maxLength,20);
        typedArray.recycle();
        tv_name.setText(name);
        et_content.setText("");
        et_content.setHint(hint);
        // The length filter caps typed and pasted input at maxlength characters and replaces any
        // filters set in the layout.
        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxlength)});
    }

    public String getContent(){
        // Returns the text with leading and trailing whitespace removed, or "" when the EditText
        // reports null text.
        return et_content.getText()==null?"":et_content.getText().toString().trim();
    }

    public EditText getEditText(){
        return et_content;
    }
    public void setPassStyle(){
        // Masks each character on screen only; getContent still returns the real text.
        et_content.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void clearContent(){
        et_content.setText("");
    }
}

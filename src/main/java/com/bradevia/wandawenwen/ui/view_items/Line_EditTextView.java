/*
 * Builds a labelled single-line input row from XML attributes. The constructor inflates a layout
 * holding a label and an EditText, reads the name, hint, input type, maximum length and font size
 * from the view's styled attributes, and applies them once. After that, callers read and write the
 * field through setText and getText, or use getEditText for anything else.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.utils.textutils.SetMaxLength;

public class Line_EditTextView extends LinearLayout {

    private TextView tv_Name;
    private EditText et_content;
    private String name, hint, type;
    private int maxlength;
    private float textsize;

    public Line_EditTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.item_line_et, this);
        this.tv_Name = (TextView) view.findViewById(R.id.item_line_tv);
        this.et_content = (EditText) view.findViewById(R.id.item_line_et);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Line_EditTextView);
        this.name = typedArray.getString(R.styleable.Line_EditTextView_let_name);
        this.hint = typedArray.getString(R.styleable.Line_EditTextView_let_hint);
        this.type = typedArray.getString(R.styleable.Line_EditTextView_let_type);
        // Missing attributes fall back to 30 characters and a font size of 14, which setTextSize
        // treats as scaled pixels for both the label and the field.
        this.maxlength = typedArray.getInt(R.styleable.Line_EditTextView_let_maxLength, 30);
        this.textsize = typedArray.getFloat(R.styleable.Line_EditTextView_let_fontSize, 14);
        typedArray.recycle();
        tv_Name.setText(name);
        et_content.setHint(hint);
        et_content.setMaxLines(1);
        // setFilters replaces any filters the layout set, so the length limit built here is the
        // only one active.
        et_content.setFilters(new InputFilter[]{SetMaxLength.maxLengthFilter(maxlength)});
        tv_Name.setTextSize(textsize);
        et_content.setTextSize(textsize);
        et_content.setFocusableInTouchMode(true);
        // Only the exact value "phone" switches to numeric input; a missing attribute or any other
        // string gives plain text input.
        if (type != null) {
            if (type.equals("phone")) {
                et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                et_content.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        } else {
            et_content.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    public void setText(String content) {
        et_content.setText(content);
    }

    public String getText() {
        // Leading and trailing whitespace is trimmed, so "  abc " comes back as "abc" and an
        // all-space entry as an empty string.
        return et_content.getText().toString().trim();
    }

    public EditText getEditText() {
        return et_content;
    }
}

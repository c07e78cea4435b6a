/*
 * Adds nothing to AppCompatEditText beyond the constructor used for XML inflation.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 输入框
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

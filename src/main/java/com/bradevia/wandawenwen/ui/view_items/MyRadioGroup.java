/*
 * Adds nothing to RadioGroup beyond the constructor used for XML inflation.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * 单选组
 */
public class MyRadioGroup extends RadioGroup {

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

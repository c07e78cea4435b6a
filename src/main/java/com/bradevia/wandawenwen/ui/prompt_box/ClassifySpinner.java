/*
 * Adds nothing to AppCompatSpinner; it only provides the two-argument constructor that layout
 * inflation calls for views declared in XML.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

/**
 * Describe: 选择内容的下拉选择控件
 */
public class ClassifySpinner extends AppCompatSpinner {
    public ClassifySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

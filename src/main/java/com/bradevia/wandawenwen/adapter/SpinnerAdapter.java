/*
 * Feeds ClassifyBean entries to a spinner, drawing both the closed item and the drop-down rows
 * from layout_spinner_item and filling its R.id.text view with each bean's toString().
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ArrayAdapter;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.ClassifyBean;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<ClassifyBean> {

    public SpinnerAdapter(@NonNull Context context, @NonNull List<ClassifyBean> objects) {
        super(context, R.layout.layout_spinner_item,R.id.text, objects);
        setDropDownViewResource(R.layout.layout_spinner_item);
    }
}

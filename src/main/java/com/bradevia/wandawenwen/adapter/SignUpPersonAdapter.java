/*
 * Lists sign-up entries of type Action.SignUpPersonInfo on top of MyBaseAdatper: getHolder creates
 * a SignUpPersonHolder for each row, and bindHolder hands it the adapter's whole list and the
 * position, leaving item lookup to the holder.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bradevia.wandawenwen.adapter.holder.SignUpPersonHolder;
import com.bradevia.wandawenwen.bean.Action;

/**
 * 报名管理
 */

public class SignUpPersonAdapter extends MyBaseAdatper<Action.SignUpPersonInfo,SignUpPersonHolder> {

    public SignUpPersonAdapter(Context context) {
        super(context);
    }


    @Override
    public void bindHolder(Context context, SignUpPersonHolder holder, int position) {
        holder.bindData(getList(),position);
    }

    @Override
    public SignUpPersonHolder getHolder(Context context, ViewGroup parent, int viewType) {
        return SignUpPersonHolder.getHolder(context,parent);
    }
}

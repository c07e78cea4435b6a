/*
 * Shows a two-option login and register switch: a background image plus two labels whose colours
 * setShowStyle swaps to mark the active side. The labels are exposed through getters so callers
 * can attach their own behaviour.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;

public class LoginandRegisterview extends LinearLayout {

    private Context context;
    private LinearLayout background;
    private TextView register, login;

    public LoginandRegisterview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_loginandregister, this);
        background = (LinearLayout) view.findViewById(R.id.background);
        register = (TextView) view.findViewById(R.id.register);
        login = (TextView) view.findViewById(R.id.login);
    }

    /**
     * True selects the second background image with register in orange and login in white; false
     * selects the other image and reverses the two colours.
     */
    public void setShowStyle(boolean isLogin) {
        if (isLogin) {
            background.setBackgroundResource(R.mipmap.login_btn_icon2);
            register.setTextColor(context.getResources().getColor(R.color.orange));
            login.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            background.setBackground(context.getResources().getDrawable(R.mipmap.login_btn_icon));
            register.setTextColor(context.getResources().getColor(R.color.white));
            login.setTextColor(context.getResources().getColor(R.color.orange));
        }
    }

    /**
     * Returns the inflated label itself, so any text or listener set on it acts directly on this
     * view.
     */
    public TextView getTextViewRegister() {
        return register;
    }

    public TextView getTextViewLogin() {
        return login;
    }
}

/*
 * Shows one sign-up entry with a name, a phone number and the sign-up time. The private
 * constructor is reached only through getHolder. ButterKnife.bind uses the
 * SignUpPersonHolder_ViewBinding class to assign the three text fields.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.Action;
import com.bradevia.wandawenwen.utils.FormatUtils;

import java.util.List;

public class SignUpPersonHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.signup_nicename)
    TextView signupNicename;
    @BindView(R.id.signup_telnum)
    TextView signupTelnum;
    @BindView(R.id.signup_date)
    TextView signupDate;

    private SignUpPersonHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static SignUpPersonHolder getHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_signup_person, parent, false);
        return new SignUpPersonHolder(view);
    }

    public void bindData(List<Action.SignUpPersonInfo> data, int position) {
        // position indexes data directly with no header offset, unlike the red-packet list row,
        // which reads position minus one.
        Action.SignUpPersonInfo info = data.get(position);
        signupNicename.setText(info.getName());
        signupTelnum.setText(info.getTel());
        signupDate.setText(FormatUtils.formatToM_D_H_M(info.getAddtime()));
    }
}

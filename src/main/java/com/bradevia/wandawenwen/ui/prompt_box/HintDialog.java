/*
 * Generic hint dialog with a title, a message and a button. The caller fills in their text and
 * click handling through the getters. Those getters return the bound views only after onCreateView
 * has run; before that they return null.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;

public class HintDialog extends DialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hintmsg)
    TextView tvHintmsg;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private View view;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_hint, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    public Button getButtonView() {
        return btnSubmit;
    }

    public TextView getContentView() {
        return tvHintmsg;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, so later calls to the getters should not be
        // relied on.
        unbinder.unbind();
    }
}

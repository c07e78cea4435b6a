/*
 * Shows the notice from its layout with a single button that closes the dialog.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;

public class HintUnOpenGroupDialog extends DialogFragment {
    @BindView(R.id.dialog_btn_submit)
    Button btn_Submit;
    Unbinder unbinder;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_hintunopengroup, null);
        unbinder = ButterKnife.bind(this, view);
        // init must run after bind, because it sets a click listener on the bound btn_Submit.
        init();
        return view;
    }

    private void init() {
        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HintUnOpenGroupDialog.this.dismiss();
            }
        });
    }
}

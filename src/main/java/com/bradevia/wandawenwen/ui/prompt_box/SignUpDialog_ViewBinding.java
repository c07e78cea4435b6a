/*
 * Wires SignUpDialog's four view fields to the views in the inflated layout and routes the submit
 * button's clicks to onViewClicked. ButterKnife.bind creates it, and the returned Unbinder undoes
 * the wiring. Each lookup is required, so a layout lacking any of the ids fails here rather than
 * later with a null field.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

public class SignUpDialog_ViewBinding implements Unbinder {
    private SignUpDialog target;

    /**
     * Kept only so that unbind can detach the click listener from the same view.
     */
    private View btnCommitView;

    @UiThread
    public SignUpDialog_ViewBinding(final SignUpDialog target, View source) {
        this.target = target;

        target.et_Name = Utils.findRequiredViewAsType(source, R.id.signup_commit_name, "field 'et_Name'", EditText.class);
        target.et_Telnum = Utils.findRequiredViewAsType(source, R.id.signup_commit_telnum, "field 'et_Telnum'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.signup_commit_btn, "field 'btn_CommitBtn' and method 'onViewClicked'");
        target.btn_CommitBtn = Utils.castView(view, R.id.signup_commit_btn, "field 'btn_CommitBtn'", Button.class);
        btnCommitView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // first one, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tv_Warning = Utils.findRequiredViewAsType(source, R.id.signup_commit_warning, "field 'tv_Warning'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SignUpDialog target = this.target;
        // A second unbind call fails loudly instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, the dialog's null checks on btn_CommitBtn and tv_Warning tell
        // pending callbacks that the view is gone.
        target.et_Name = null;
        target.et_Telnum = null;
        target.btn_CommitBtn = null;
        target.tv_Warning = null;

        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
    }
}

/*
 * Looks up the views of the recharge/withdraw screen in a given root view and stores them in the
 * activity's fields. It also sends taps on the submit button to the activity's onViewClicked
 * through a debouncing click listener. unbind undoes this by clearing those fields and the
 * button's listener. It may run only once per binding.
 */
package com.bradevia.wandawenwen.ui.activity;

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

public class RechargeOrWithDrawActivity_ViewBinding implements Unbinder {
    private RechargeOrWithDrawActivity target;

    private View btnSubmitView;

    @UiThread
    public RechargeOrWithDrawActivity_ViewBinding(RechargeOrWithDrawActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeOrWithDrawActivity_ViewBinding(final RechargeOrWithDrawActivity target, View source) {
        this.target = target;

        target.tvPayHint = Utils.findRequiredViewAsType(source, R.id.tv_paystyle1, "field 'tvPayHint'", TextView.class);
        target.tvPayText = Utils.findRequiredViewAsType(source, R.id.tv_paystyle2, "field 'tvPayText'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_paymoney, "field 'tvPayMoney'", TextView.class);
        target.etPayMoney = Utils.findRequiredViewAsType(source, R.id.et_paynum, "field 'etPayMoney'", EditText.class);
        target.mywalletHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mywalletHint'", TextView.class);
        View view;
        // The button is fetched once as a plain View so one reference serves the cast field, the
        // click listener and the btnSubmitView kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_Submit' and method 'onViewClicked'");
        target.btn_Submit = Utils.castView(view, R.id.btn_submit, "field 'btn_Submit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeOrWithDrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind call fail the null check above and throw.
        this.target = null;

        target.tvPayHint = null;
        target.tvPayText = null;
        target.tvPayMoney = null;
        target.etPayMoney = null;
        target.mywalletHint = null;
        target.btn_Submit = null;

        // Detaching the listener drops the anonymous class's captured reference to the activity.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}

/*
 * Finds the promoters_container view and assigns it to the activity's container field, failing if
 * the view is missing or of another type; the one-argument constructor searches the window's decor
 * view. unbind clears the field and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

public class AskForPromotersActivity_ViewBinding implements Unbinder {
    private AskForPromotersActivity target;

    @UiThread
    public AskForPromotersActivity_ViewBinding(AskForPromotersActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AskForPromotersActivity_ViewBinding(AskForPromotersActivity target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.promoters_container, "field 'container'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AskForPromotersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
    }
}

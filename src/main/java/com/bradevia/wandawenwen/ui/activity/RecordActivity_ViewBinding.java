/*
 * Fills RecordActivity's five bound view fields from a root view and forwards taps on the start
 * button to onViewClicked through a debouncing listener. unbind nulls those fields and detaches
 * the listener. A second call to unbind throws.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.WaveView;

public class RecordActivity_ViewBinding implements Unbinder {
    private RecordActivity target;

    private View recordStartView;

    @UiThread
    public RecordActivity_ViewBinding(RecordActivity target) {
        // The decor view is the root, so RecordActivity must have called setContentView before
        // binding, as its onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordActivity_ViewBinding(final RecordActivity target, View source) {
        this.target = target;

        target.waveview = Utils.findRequiredViewAsType(source, R.id.record_waveview, "field 'waveview'", WaveView.class);
        target.tv_recordDuration = Utils.findRequiredViewAsType(source, R.id.record_duration, "field 'tv_recordDuration'", TextView.class);
        View view;
        // The start button is kept both as the typed recordStart field and as recordStartView,
        // which unbind needs to remove the listener.
        view = Utils.findRequiredView(source, R.id.record_start, "field 'recordStart' and method 'onViewClicked'");
        target.recordStart = Utils.castView(view, R.id.record_start, "field 'recordStart'", Button.class);
        recordStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recordDurationtitle = Utils.findRequiredViewAsType(source, R.id.record_durationtitle, "field 'recordDurationtitle'", TextView.class);
        target.tv_recordSize = Utils.findRequiredViewAsType(source, R.id.record_size, "field 'tv_recordSize'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target here is what makes a repeated unbind fail the check above.
        this.target = null;

        target.waveview = null;
        target.tv_recordDuration = null;
        target.recordStart = null;
        target.recordDurationtitle = null;
        target.tv_recordSize = null;

        // Removing the listener lets the button stop holding the activity through the captured
        // target.
        recordStartView.setOnClickListener(null);
        recordStartView = null;
    }
}

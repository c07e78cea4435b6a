/*
 * Shows a dialog with an avatar loaded from the "avatar" argument and a submit button that posts a
 * MessageEvent. The layout and the event code come from getLayoutId and getEventCode, so a
 * subclass can reuse this avatar-and-button flow with another layout and code. The shown code
 * never dismisses the dialog itself.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.utils.ImageUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * A red packet to open, showing the sender's "avatar" argument. Opening posts 28721; the host
 * grabs the packet and closes this dialog.
 */
public class Dialog_ShowRedPacket extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching, so the dialog attaches the view itself. Any layout returned
        // by getLayoutId must contain iv_avatar and btn_submit.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Requires arguments to have been set before the dialog is shown.
        ImageUtils.bindAvatar(getContext(), getArguments().getString("avatar"), (ImageView) view.findViewById(R.id.iv_avatar));
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getEventCode is called at click time, so an override in a subclass decides the
                // code that is posted.
                EventBus.getDefault().post(new MessageEvent(getEventCode()));
            }
        });
        return view;
    }

    /**
     * Package-private so that subclasses in this package can swap the layout.
     */
    int getLayoutId() {
        return R.layout.dialog_showredpacket;
    }

    /**
     * The event code posted when the button is pressed; subclasses override it.
     */
    int getEventCode() {
        return 28721;
    }
}

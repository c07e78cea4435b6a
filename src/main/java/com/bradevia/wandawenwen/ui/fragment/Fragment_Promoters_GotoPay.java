/*
 * Inflates the promoter pay-prompt layout and wires its pay button to post a MessageEvent on the
 * default EventBus. Whatever subscriber handles that event decides the reaction.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Promoter status 1: the application is in but unpaid. The button posts 28704, on which
 * AskForPromotersActivity shows the payment fragment.
 */
public class Fragment_Promoters_GotoPay extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; passing container still lets the layout params resolve.
        View view = inflater.inflate(R.layout.fragment_promoters_gotopay, container, false);
        view.findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap posts a fresh event with no debounce, so a double tap delivers two
                // events.
                EventBus.getDefault().post(new MessageEvent(28704));
            }
        });
        return view;
    }
}

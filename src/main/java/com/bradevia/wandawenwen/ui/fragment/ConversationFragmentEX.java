package com.bradevia.wandawenwen.ui.fragment;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Message;

/**
 * The consult chat: it opens at the first message sent since the consult started, and its input
 * bar can be hidden once the consult is over.
 */
public class ConversationFragmentEX extends ConversationFragment {
    private long startTime;

    public void setStartTime(long ms) {
        startTime = ms;
    }

    public void hideRongExtension() {
        getRongExtension().setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ListView list = (ListView) ((ViewGroup) view).getChildAt(0);
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                Adapter adapter = list.getAdapter();
                if (startTime <= 0 || adapter.isEmpty()) return;
                // Only the first load is positioned; later messages scroll as usual.
                adapter.unregisterDataSetObserver(this);
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (((Message) adapter.getItem(i)).getSentTime() >= startTime) {
                        list.setSelection(i);
                        break;
                    }
                }
            }
        });
    }
}

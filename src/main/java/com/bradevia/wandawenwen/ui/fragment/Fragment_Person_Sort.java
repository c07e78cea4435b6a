/*
 * Lists persons of one sort type page by page on top of Fragment_LoadMore, which drives paging
 * through getData and shows rows with the PersonAdapter made here. The type comes from the "type"
 * argument, controls lazy loading and is sent with each request. While its view exists, the
 * fragment is subscribed to EventBus and reloads its list when one message value arrives.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradevia.wandawenwen.adapter.PersonAdapter;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.bean.Person;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_Person_Sort extends Fragment_LoadMore<Person, PersonAdapter> {
    private int type;

    @Override
    public void getBundle() {
        type = getArguments().getInt("type");
        // Every type except 1 loads lazily
        if (type != 1) {
            setLazyLoadMode(true);
        }
    }

    @Override
    public PersonAdapter getAdapter() {
        return new PersonAdapter(mContext);
    }

    @Override
    public List<Person> getData(int number, int curPage) throws Exception {
        // Fetches one page of the given size for the current user and this type.
        return mAction.getSortPersonList(UserInfoUtil.getUid(), type, number, curPage);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration is paired with unregistration in onDestroyView, so events arrive only while
        // the list's view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(MessageEvent event) {
        // Only this one message value causes a refresh, run on the main thread; every other value
        // is ignored.
        switch (event.getMessage_int()) {
            case 28742:
                onRefresh();
                break;
        }
    }
}

/*
 * Tabbed resource screen with three pages, supplied to PagerFragmentActivity through getFragments
 * and getTabViewTitle, whose entries match by position. Two pages are Fragment_Resource_Sort
 * lists, with type 1 and type 2, and the third is a Fragment_ResourceClassify. The activity
 * listens on the default EventBus from onCreate to onDestroy. On a message with code 28738 it
 * reloads both sort lists with the carried classify id and selects the first tab.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.ui.fragment.Fragment_ResourceClassify;
import com.bradevia.wandawenwen.ui.fragment.Fragment_Resource_Sort;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResourceSortActivity extends PagerFragmentActivity {
    private Fragment_Resource_Sort fm0, fm1;
    private String classifyId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the bus stops delivering to this activity
        // once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getTitleText() {
        return "推荐对您有帮助的内容";
    }

    @Override
    public List<Fragment> getFragments() {
        // fm0 and fm1 are kept as fields so the event handler can reach them; they stay null until
        // getFragments runs, hence the checks below.
        Bundle bundle0 = new Bundle();
        bundle0.putInt("type", 1);
        fm0 = new Fragment_Resource_Sort();
        fm0.setArguments(bundle0);

        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 2);
        fm1 = new Fragment_Resource_Sort();
        fm1.setArguments(bundle1);
        // Only the second list defers loading; the first loads as soon as it is shown.
        fm1.setLazyLoadMode(true);

        Fragment_ResourceClassify fm2 = new Fragment_ResourceClassify();
        List<Fragment> list = new ArrayList<>();
        list.add(fm0);
        list.add(fm1);
        list.add(fm2);
        return list;
    }

    @Override
    public String[] getTabViewTitle() {
        // Order must match getFragments: index 0 is fm0, 1 is fm1, 2 is the classify page.
        return new String[]{"综合", "最新", "分类"};
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMessage_int()) {
            // 选中资源分类后按分类重新加载
            case 28738:
                // The event's data is cast to String, so senders of this code must attach the id
                // as a String.
                classifyId = (String) messageEvent.getData();
                if (fm0 != null)
                    fm0.reLoadData(classifyId);
                if (fm1 != null)
                    fm1.reLoadData(classifyId);
                // Switches to tab 0, the fm0 list, so the reloaded results are in view.
                setCurSelectedPostion(0);
                break;
        }
    }

}

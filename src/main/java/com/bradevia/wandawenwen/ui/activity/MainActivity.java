package com.bradevia.wandawenwen.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.MyFragmentPagerAdapter;
import com.bradevia.wandawenwen.ui.view_items.MyRadioButtonView;
import com.bradevia.wandawenwen.utils.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the tabs sit in a pager with swiping off, switched by the bottom bar.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    public static int unReadNum_ConversationPrivate, unReadNum_RedPacket, unReadNum_System;
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_resource, R.id.main_tab_friend, R.id.main_tab_mine};
    private final List<Fragment> fragments = new ArrayList<>();
    private MyViewPager vViewPager;
    private MyRadioButtonView[] tabs = new MyRadioButtonView[TAB_IDS.length];

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main, true);
        vViewPager = (MyViewPager) findViewById(R.id.main_viewpager);
        vViewPager.setScanScroll(false);
        vViewPager.setOffscreenPageLimit(TAB_IDS.length - 1);
        vViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = (MyRadioButtonView) findViewById(TAB_IDS[i]);
            tabs[i].setOnClickListener(this);
        }
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].isChecked(i == position);
        }
        if (position < fragments.size()) {
            vViewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                selectTab(i);
            }
        }
    }
}

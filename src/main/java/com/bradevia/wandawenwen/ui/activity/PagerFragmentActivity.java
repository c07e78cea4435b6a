/*
 * Abstract base for screens that show a tab strip above a swipeable pager of fragments. Subclasses
 * supply the fragments, the tab titles and the page title. onCreate sets the layout and binds the
 * views before init runs. init links the tabs and the pager both ways: a tab click moves the
 * pager, and a page change marks the matching tab. The fragment list and the title array must have
 * the same length; otherwise only a log line is written and no adapter or listeners are set.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.MyFragmentPagerAdapter;
import com.bradevia.wandawenwen.ui.view_items.TabView;
import com.bradevia.wandawenwen.utils.LogUtil;
import com.bradevia.wandawenwen.utils.MyViewPager;

import java.util.List;

public abstract class PagerFragmentActivity extends BaseActivity {
    private final static String TAG = "PagerFragmentActivity";
    private MyFragmentPagerAdapter adapter;
    @BindView(R.id.v_tabview)
    TabView vTabview;
    @BindView(R.id.v_viewpager)
    MyViewPager vViewPager;

    public abstract List<Fragment> getFragments();
    public abstract String[] getTabViewTitle();
    public abstract String getTitleText();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pagerfragment);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // For example, three fragments with two titles take this branch and leave the pager empty.
        if (getFragments().size() != getTabViewTitle().length) {
            LogUtil.showLog(TAG, "fragment size must equels tabviewtitle size");
        } else {
            // v_TitleView is inherited from BaseActivity.
            v_TitleView.setTitle(getTitleText());

            vTabview.setTabText(getTabViewTitle());

            // getFragments is called again here, so the adapter gets the list returned by this
            // call, not the one whose size was checked above.
            adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), getFragments());
            vViewPager.setAdapter(adapter);
            vTabview.setClickListener(new TabView.ClickListener() {
                @Override
                public void onClick(int position) {
                    vViewPager.setCurrentItem(position, true);
                }
            });
            vViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int position) {
                    //选中某一个vTabview
                    vTabview.setSelectedPosition(position);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
            });
            // Ten pages on each side of the current one stay alive, so a screen with up to eleven
            // tabs never has its fragments torn down while swiping.
            vViewPager.setOffscreenPageLimit(10);
        }
    }

    public void setCurSelectedPostion(int postion) {
        // Accepts values up to and including the title count; for example, three titles let 0
        // through 3 through. Only the tab strip is told here, and the pager is not moved directly.
        if (postion <= getTabViewTitle().length) {
            vTabview.setSelectedPosition(postion);
        }
    }
}

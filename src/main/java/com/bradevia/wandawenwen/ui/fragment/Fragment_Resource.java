/*
 * Builds the resource screen as a horizontal tab strip over a pager of Fragment_Resource_Inner
 * pages and keeps the two in step in both directions. onCreateView binds the views, registers with
 * the EventBus and then calls init, so init can use the bound fields. getMessageEvent is the
 * EventBus subscriber; it refreshes the inner pages that the child fragment manager holds.
 * onDestroyView undoes the registration and the binding.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.MyFragmentPagerAdapter;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.ui.view_items.TabView;
import com.bradevia.wandawenwen.utils.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The resource tab of the main screen: one Fragment_Resource_Inner page per tab, whose index is
 * its "type".
 */
public class Fragment_Resource extends BaseFragment {
    @BindView(R.id.v_tabview)
    TabView vTabview;
    @BindView(R.id.v_viewpager)
    MyViewPager vViewPager;
    @BindView(R.id.HSV_top)
    HorizontalScrollView HSVTop;
    Unbinder unbinder;

    /**
     * Each title's index becomes that page's "type" argument, so reordering titles changes which
     * page gets which type. The array length also sets the page count, the offscreen limit and the
     * tab width used when scrolling.
     */
    private final String[] titles = {"关注", "推荐", "免费视频", "免费音频", "付费视频", "付费音频"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent, so it takes no layout parameters from the
        // container.
        View view = inflater.inflate(R.layout.fragment_resource, null);
        unbinder = ButterKnife.bind(this, view);
        // Registers after binding so events can reach getMessageEvent; it is paired with the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);
        init();
        return view;
    }

    private void init() {
        List<Fragment> fragments = new ArrayList<>();
        // Creates a new page per title on every onCreateView, each carrying only its index.
        for (int i = 0; i < titles.length; i++) {
            Fragment_Resource_Inner fm = new Fragment_Resource_Inner();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            fm.setArguments(bundle);
            fragments.add(fm);
        }
        vTabview.setTabText(titles);
        // The child fragment manager owns the pages, which is why getMessageEvent can find them
        // through getChildFragmentManager().
        vViewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments));
        vTabview.setClickListener(new TabView.ClickListener() {
            @Override
            public void onClick(int position) {
                // A tap on the strip moves the pager with animation, and the page-change listener
                // below then marks the tab and scrolls.
                vViewPager.setCurrentItem(position, true);
            }
        });
        vViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With six titles on a 720-pixel strip each tab is 120 px wide, so selecting
                // position 3 scrolls to x = 240, the left edge of tab 2. Position 0 gives a
                // negative target.
                vTabview.setSelectedPosition(position);
                // Keeps the selected tab and its left neighbour in sight.
                HSVTop.smoothScrollTo((position - 1) * vTabview.getWidth() / titles.length, 0);
            }
        });
        // A limit equal to the page count keeps every page alive once created, so a refresh event
        // reaches pages that are not on screen.
        vViewPager.setOffscreenPageLimit(titles.length);
    }

    /**
     * After a publish (28722) every page reloads, and the home tab's resource row with it (28693).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(MessageEvent messageEvent) {
        // Other event codes are ignored.
        if (messageEvent.getMessage_int() == 28722) {
            // Walks the child fragments and skips anything that is not an inner page.
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof Fragment_Resource_Inner) {
                    ((Fragment_Resource_Inner) fragment).onRefresh();
                }
            }
            // Posted only after all the inner pages have started their refresh.
            EventBus.getDefault().post(new MessageEvent(28693));
        }
    }

    @Override
    public void onDestroyView() {
        // Without this the EventBus keeps a reference to the fragment and calls it after its views
        // are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }
}

/*
 * Supplies a pager screen with a fixed title and three tabs, each backed by a Fragment_Person_Sort
 * list.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bradevia.wandawenwen.ui.fragment.Fragment_Person_Sort;

import java.util.ArrayList;
import java.util.List;

public class PersonSortActivity extends PagerFragmentActivity {

    @Override
    public String getTitleText() {
        return "推荐对您有帮助的人";
    }

    @Override
    public String[] getTabViewTitle() {
        return new String[]{"综合","最新","最热"};
    }

    @Override
    public List<Fragment> getFragments() {
        // Builds three Fragment_Person_Sort instances that differ only in their int "type"
        // argument (1, 2 or 3). They are added in the same order as the three tab titles.
        List<Fragment> fragments = new ArrayList<>();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        Fragment_Person_Sort fragmentOverall = new Fragment_Person_Sort();
        fragmentOverall.setArguments(bundle1);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        Fragment_Person_Sort fragmentNewest = new Fragment_Person_Sort();
        fragmentNewest.setArguments(bundle2);
        // Only the second and third fragments get setLazyLoadMode(true); the first keeps whatever
        // the fragment's default is.
        fragmentNewest.setLazyLoadMode(true);
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 3);
        Fragment_Person_Sort fragmentHottest = new Fragment_Person_Sort();
        fragmentHottest.setArguments(bundle3);
        fragmentHottest.setLazyLoadMode(true);
        fragments.add(fragmentOverall);
        fragments.add(fragmentNewest);
        fragments.add(fragmentHottest);
        return fragments;
    }
}

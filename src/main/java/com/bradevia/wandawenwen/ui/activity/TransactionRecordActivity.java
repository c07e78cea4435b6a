/*
 * Transaction history screen with three tabs: all, income and expense. Each page is the same
 * fragment class, told what to show by an int "type" argument. A tab click moves the pager, and a
 * page change moves the tab highlight, which keeps the two in step in both directions.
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
import com.bradevia.wandawenwen.ui.fragment.Fragment_Transaction_Record_Innerfm;
import com.bradevia.wandawenwen.ui.view_items.TabView;
import com.bradevia.wandawenwen.utils.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 说    明: 交易明细
 */
public class TransactionRecordActivity extends BaseActivity {


    @BindView(R.id.v_tabview)
    TabView vTabview;
    @BindView(R.id.FL_viewPager)
    MyViewPager vViewPager;

    private Fragment_Transaction_Record_Innerfm fm_record_all, fm_record_in, fm_record_out;
    private MyFragmentPagerAdapter adapter;
    private final String TAG = "TransactionRecordActivity";

    /**
     * These type codes start at 1 while tab positions start at 0, so position 0 maps to TYPE_ALL,
     * 1 to TYPE_IN and 2 to TYPE_OUT.
     */
    private final int TYPE_ALL = 1, TYPE_IN = 2, TYPE_OUT = 3;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_transaction_history);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 初始化 视图
     */
    private void initViews() {
        vTabview.setTabText(new String[]{"全部", "收入", "支出"});
        v_TitleView.setTitle("交易明细");
        // Position 0 matches the pager's first page, so the highlight is correct before any swipe.
        vTabview.setSelectedPosition(0);
        vTabview.setClickListener(new TabView.ClickListener() {
            @Override
            public void onClick(int position) {
                vViewPager.setCurrentItem(position);
            }
        });
        List<Fragment> list = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPE_ALL);
        fm_record_all = new Fragment_Transaction_Record_Innerfm();
        fm_record_all.setArguments(bundle);

        // A fresh Bundle is made for each fragment because setArguments keeps the Bundle it is
        // given; reusing one would leave all three pages with the last type.
        bundle = new Bundle();
        bundle.putInt("type", TYPE_IN);
        fm_record_in = new Fragment_Transaction_Record_Innerfm();
        fm_record_in.setArguments(bundle);

        bundle = new Bundle();
        bundle.putInt("type", TYPE_OUT);
        fm_record_out = new Fragment_Transaction_Record_Innerfm();
        fm_record_out.setArguments(bundle);


        // The order in which pages are added must match the tab text order, because both sides
        // share plain positions.
        list.add(fm_record_all);
        list.add(fm_record_in);
        list.add(fm_record_out);
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), list);
        vViewPager.setAdapter(adapter);
        vViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This keeps the tab highlight in step with swipes, which do not go through the
                // tab click listener.
                vTabview.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}

/*
 * Hosts three notification pages (consult, system and packet) in a ViewPager with a matching row
 * of tabs. It keeps the tab highlight, the current page and curType in step whether the user taps
 * a tab or swipes. The "openid" extra picks the opening tab, and red dots on the tabs reflect
 * unread counts held in MainActivity. EventBus messages refresh the consult and system pages or
 * redraw the dots; the activity registers in onCreate and unregisters in onDestroy.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.MyFragmentPagerAdapter;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.ui.fragment.Fragment_Notify;
import com.bradevia.wandawenwen.ui.view_items.Text_Line_RadioButton;
import com.bradevia.wandawenwen.utils.LogUtil;
import com.bradevia.wandawenwen.utils.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通知Activity
 */
public class NotifyActivity extends BaseActivity {

    @BindView(R.id.notify_consult)
    Text_Line_RadioButton notifyConsult;

    @BindView(R.id.notify_system)
    Text_Line_RadioButton notifySystem;

    @BindView(R.id.notify_packet)
    Text_Line_RadioButton notifyPacket;

    @BindView(R.id.v_viewpager)
    MyViewPager vViewpager;

    /**
     * Copies of MainActivity's unread counters, updated only by upDataRedPoint. A count above zero
     * turns that tab's dot on.
     */
    private int redPointNum_RedPacket;
    private int redPointNum_SystemNotify;
    private int redPointNum_conversationprivate;
    private final String TAG = "NotifyActivity";

    /**
     * Index of the selected tab, also used as the pager's page index. It starts at 0, which is the
     * consult tab.
     */
    private int curType;
    private final int TYPE_CONSULT = 0;
    private final int TYPE_SYSTEM = 1;
    private final int TYPE_PACKET = 2;


    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Created once in initViews and kept so the event handler can call onRefresh on them.
     */
    private Fragment_Notify fmPacket;
    private Fragment_Notify fmSystem;
    private Fragment_Notify fmConsult;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        v_TitleView.setTitle("通知消息");
        String openid = getIntent().getStringExtra("openid");
        // callOnClick goes through the @OnClick handler, so it relies on ButterKnife.bind having
        // run earlier in onCreate. Only an openid of exactly "2" opens the system tab; null or any
        // other value, such as "1", opens consult.
        if (openid != null && ("2".equals(openid))) {
            notifySystem.callOnClick();
        } else {
            notifyConsult.callOnClick();
        }
        upDataRedPoint();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        fmPacket = new Fragment_Notify();
        fmPacket.setArguments(bundle1);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        fmSystem = new Fragment_Notify();
        fmSystem.setArguments(bundle2);
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 3);
        fmConsult = new Fragment_Notify();
        fmConsult.setArguments(bundle3);
        // The list order must match the TYPE_ constants, because page index and curType are used
        // interchangeably. Index 0 = TYPE_CONSULT shows fmConsult (type 3), 1 = TYPE_SYSTEM shows fmSystem
        // (type 2), 2 = TYPE_PACKET shows fmPacket (type 1).
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(fmConsult);
        fragments.add(fmSystem);
        fragments.add(fmPacket);
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vViewpager.setAdapter(pagerAdapter);
        // The tab chosen above was set before the pager had pages, so the pager is moved to it here.
        vViewpager.setCurrentItem(curType);
        vViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes. The page position is used
                // directly as a curType value.
                setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Reads the MainActivity counts at the moment of the call, so the dots change only when this
     * runs again: at start-up and on message 28726. A count of zero or less hides a dot. For
     * example, unread system 3 and packet 0 light only the system tab.
     */
    private void upDataRedPoint() {
        redPointNum_conversationprivate = MainActivity.unReadNum_ConversationPrivate;
        redPointNum_RedPacket = MainActivity.unReadNum_RedPacket;
        redPointNum_SystemNotify = MainActivity.unReadNum_System;
        if (redPointNum_conversationprivate > 0) {
            notifyConsult.showRedPoint(true);
        } else {
            notifyConsult.showRedPoint(false);
        }
        if (redPointNum_RedPacket > 0) {
            notifyPacket.showRedPoint(true);
        } else {
            notifyPacket.showRedPoint(false);
        }
        if (redPointNum_SystemNotify > 0) {
            notifySystem.showRedPoint(true);
        } else {
            notifySystem.showRedPoint(false);
        }
    }

    /**
     * The packet tab maps to TYPE_PACKET, which is 2, matching the third page added to the pager.
     */
    @OnClick({R.id.notify_consult, R.id.notify_packet, R.id.notify_system})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notify_consult:
                setSelected(TYPE_CONSULT);
                break;
            case R.id.notify_packet:
                setSelected(TYPE_PACKET);
                break;
            case R.id.notify_system:
                setSelected(TYPE_SYSTEM);
                break;
        }
        // curType was just set by setSelected, so a tab click moves the pager to the page with the
        // same index.
        vViewpager.setCurrentItem(curType);
    }

    private void setSelected(int type) {
        // A value outside 0 to 2 is still stored in curType but changes no highlight.
        curType = type;
        if (curType == TYPE_CONSULT) {
            notifyConsult.setSelected(true);
            notifySystem.setSelected(false);
            notifyPacket.setSelected(false);
        } else if (curType == TYPE_SYSTEM) {
            notifyConsult.setSelected(false);
            notifySystem.setSelected(true);
            notifyPacket.setSelected(false);
        } else if (curType == TYPE_PACKET) {
            notifyConsult.setSelected(false);
            notifySystem.setSelected(false);
            notifyPacket.setSelected(true);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, so the handler, which touches the fragments and
        // tabs, gets no event once teardown begins.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent messageEvent) {
        if (messageEvent.getMessage_int() == 28673) {
            LogUtil.showLog(TAG, "收到聊天信息改变的通知,刷新列表数据");
            // Only the consult and system pages are refreshed; the packet page (fmPacket) is left as it
            // is.
            fmConsult.onRefresh();
            fmSystem.onRefresh();
        } else if (messageEvent.getMessage_int() == 28726) {
            upDataRedPoint();
        }else if (messageEvent.getMessage_int() == 28723) {
            LogUtil.showLog(TAG, "评价完成");
            fmConsult.onRefresh();
            fmSystem.onRefresh();
        }
    }

    /**
     * Passes openid as an extra; "2" opens the system tab, as initViews checks.
     */
    public static void startAction(Context context, String openid) {
        context.startActivity(new Intent(context, NotifyActivity.class).putExtra("openid",openid));
    }
}

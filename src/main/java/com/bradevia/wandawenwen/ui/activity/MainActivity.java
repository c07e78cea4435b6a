package com.bradevia.wandawenwen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.MyFragmentPagerAdapter;
import com.bradevia.wandawenwen.bean.Action;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.bean.Notify;
import com.bradevia.wandawenwen.ui.fragment.Fragment_FriendList;
import com.bradevia.wandawenwen.ui.fragment.Fragment_Home;
import com.bradevia.wandawenwen.ui.fragment.Fragment_Mine;
import com.bradevia.wandawenwen.ui.fragment.Fragment_Resource;
import com.bradevia.wandawenwen.ui.view_items.MyRadioButtonView;
import com.bradevia.wandawenwen.ui.view_items.PublishItemView;
import com.bradevia.wandawenwen.utils.MyViewPager;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * The main screen: the four tabs sit in a pager with swiping off, switched by the bottom bar, and
 * the publish panel. It keeps the unread counts that the tabs and NotifyActivity show.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, RongIMClient.OnReceiveMessageListener {
    public static int unReadNum_ConversationPrivate, unReadNum_RedPacket, unReadNum_System;
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_resource, R.id.main_tab_friend, R.id.main_tab_mine};
    private static final int UNREAD = 1;
    /** The text ConversationActivity sends when the asker ends a consult. */
    private static final String END_CONSULT = "我已经结束了本次的会话内容，很感谢您的解答。";
    private MyViewPager vViewPager;
    private PublishItemView vPublishItem;
    private MyRadioButtonView[] tabs = new MyRadioButtonView[TAB_IDS.length];

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main, true);
        vViewPager = (MyViewPager) findViewById(R.id.main_viewpager);
        vViewPager.setScanScroll(false);
        vViewPager.setOffscreenPageLimit(TAB_IDS.length - 1);
        vViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), Arrays.<Fragment>asList(
                new Fragment_Home(), new Fragment_Resource(), new Fragment_FriendList(), new Fragment_Mine())));
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = (MyRadioButtonView) findViewById(TAB_IDS[i]);
            tabs[i].setOnClickListener(this);
        }
        selectTab(0);
        vPublishItem = (PublishItemView) findViewById(R.id.main_publishitem);
        vPublishItem.addClickListener(new PublishItemView.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    PublishResourceActivity.startAction(mContext, 2);
                } else if (position == 1) {
                    PublishResourceActivity.startAction(mContext, 1);
                } else {
                    startActivity(new Intent(mContext, position == 2 ? PublishImagesActivity.class : SendQuestionActivity.class));
                }
            }
        });
        findViewById(R.id.main_publish).setOnClickListener(this);
        RongIM.setOnReceiveMessageListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUnread();
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setChecked(i == position);
        }
        vViewPager.setCurrentItem(position, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_publish) {
            vPublishItem.showView(true);
        }
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                selectTab(i);
            }
        }
    }

    @Override
    public boolean onReceived(Message message, int left) {
        if (message.getContent() instanceof TextMessage
                && END_CONSULT.equals(((TextMessage) message.getContent()).getContent())) {
            EventBus.getDefault().post(new MessageEvent(28724, message.getSenderUserId()));
        }
        if (left == 0) {
            refreshUnread();
        }
        return false;
    }

    /** Chats from the IM kit, notices and sign-ups from the server; each answer posts its count. */
    private void refreshUnread() {
        request(UNREAD, false);
        RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, null, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                unReadNum_ConversationPrivate = count;
                postTotalUnread();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.GROUP, null, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                EventBus.getDefault().post(new MessageEvent(28736, count));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private void postTotalUnread() {
        EventBus.getDefault().post(new MessageEvent(28726, unReadNum_ConversationPrivate + unReadNum_RedPacket + unReadNum_System));
    }

    private int countUnread(int type) throws Exception {
        int count = 0;
        for (Object notify : mAction.getNotifyList(UserInfoUtil.getUid(), type, 20, 1)) {
            count += ((Notify) notify).showRedPoint() ? 1 : 0;
        }
        return count;
    }

    @Override
    public Object doInBackground(int requestCode) throws Exception {
        if (requestCode == UNREAD) {
            unReadNum_RedPacket = countUnread(1);
            unReadNum_System = countUnread(2);
            int newSignUps = 0;
            for (Action action : mAction.getActionList(UserInfoUtil.getUid(), "1", 20, 1)) {
                newSignUps += action.showNewSignUp() ? 1 : 0;
            }
            return newSignUps;
        }
        return super.doInBackground(requestCode);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (requestCode == UNREAD) {
            EventBus.getDefault().post(new MessageEvent(28739, result));
            postTotalUnread();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The counts refresh in the background: a failure keeps the last ones without a message.
        if (requestCode == UNREAD) {
            removeLoadingCover();
        } else {
            super.onFailure(requestCode, state, result);
        }
    }
}

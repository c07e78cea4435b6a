package com.bradevia.wandawenwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bradevia.wandawenwen.bean.Action;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.ui.fragment.Fragment_AddAction;
import com.bradevia.wandawenwen.ui.fragment.Fragment_MyAction;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 某人的活动：已发布的活动；自己的页面另有未发布的活动和新建活动
 */
public class MyActionActivity extends PagerFragmentActivity {
    private final int CREATEACTION = 1;
    private final int READSIGNUP = 2;

    private String uid;
    private List<Fragment> fragments;
    private Fragment_AddAction fmAddAction;
    private Action newAction;
    private String readActionId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, which builds the pages from it.
        uid = getIntent().getStringExtra("uid");
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (fmAddAction != null) {
            final TextView tvSubmit = v_TitleView.getTextViewRight();
            tvSubmit.setText("提交");
            showView(tvSubmit, false);
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // null when a field is missing; the fragment has already shown why.
                    newAction = fmAddAction.getActionBean();
                    if (newAction != null) request(CREATEACTION, true);
                }
            });
            vViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    showView(tvSubmit, fragments.get(position) == fmAddAction);
                }
            });
        }
    }

    private boolean isMine() {
        return uid.equals(UserInfoUtil.getUid());
    }

    @Override
    public String getTitleText() {
        return isMine() ? "我的活动" : "TA的活动";
    }

    @Override
    public String[] getTabViewTitle() {
        return isMine() ? new String[]{"已发布", "未发布", "新建活动"} : new String[]{"已发布"};
    }

    /**
     * Built once, because the base class asks for the list more than once.
     */
    @Override
    public List<Fragment> getFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(actionList(1));
            if (isMine()) {
                fragments.add(actionList(0));
                fmAddAction = new Fragment_AddAction();
                fragments.add(fmAddAction);
            }
        }
        return fragments;
    }

    private Fragment actionList(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("uid", uid);
        Fragment fragment = new Fragment_MyAction();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        switch (REQUEST_CODE) {
            case CREATEACTION:
                return mAction.requestCreateAction(UserInfoUtil.getUid(), newAction);
            case READSIGNUP:
                return mAction.requestReadActionSignUp(readActionId);
        }
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        if (REQUEST_CODE == CREATEACTION) {
            if ((Boolean) result) {
                fmAddAction.clear();
                EventBus.getDefault().post(new MessageEvent(1800));
                // A new action starts unpublished.
                vViewPager.setCurrentItem(1);
                ToastUtil.showShortToast(mContext, "活动已创建，发布后即可报名");
            } else {
                ToastUtil.showShortToast(mContext, "创建活动失败");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(MessageEvent event) {
        switch (event.getMessage_int()) {
            case 1800:// 活动列表有变化
                for (Fragment fragment : fragments) {
                    if (fragment instanceof Fragment_MyAction) ((Fragment_MyAction) fragment).onRefresh();
                }
                break;
            case 28741:// 新报名已查看，data 为活动id
                readActionId = (String) event.getData();
                request(READSIGNUP, false);
                break;
        }
    }

    public static void startAction(Context context, String uid) {
        context.startActivity(new Intent(context, MyActionActivity.class).putExtra("uid", uid));
    }
}

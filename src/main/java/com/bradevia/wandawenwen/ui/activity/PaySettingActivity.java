/*
 * Payment-settings screen with entries to set, find and change a payment password. On creation,
 * and again when a matching bus event arrives, it hides the "set" entry if UserInfoUtil reports
 * that a pay password exists. The activity registers with the default EventBus in onCreate and
 * unregisters in onDestroy, which limits event delivery to its lifetime.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.ui.view_items.Mine_Fm_LLayout;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaySettingActivity extends BaseActivity {

    private final String TAG = "PaySettingActivity";

    @BindView(R.id.v_setsecret)
    Mine_Fm_LLayout vSetsecret;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_set);
        ButterKnife.bind(this);
        // Registering before init means an event posted from here on can trigger the recheck; the
        // unregister in onDestroy keeps the bus from holding a destroyed activity.
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        v_TitleView.setTitle("支付设置");
        boolean isSetpaypass = UserInfoUtil.isSetPayPass();
        // Only hides, never shows, so calling init again can remove the entry but cannot bring it
        // back.
        if (isSetpaypass) {
            vSetsecret.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @OnClick({R.id.v_setsecret, R.id.v_findsecret, R.id.v_changesecret})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_setsecret:
                // The number passed picks the flow in the started screen: 1 and 2 go through
                // VilidateActivity, while 3 opens SetPayPassWordActivity directly.
                VilidateActivity.startAction(mContext, 1);
                break;
            case R.id.v_findsecret:
                VilidateActivity.startAction(mContext, 2);
                break;
            case R.id.v_changesecret:
                SetPayPassWordActivity.startAction(mContext, 3);
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(MessageEvent event){
        switch (event.getMessage_int()){
            case 28737://设置支付密码成功
                init();
                break;
        }
    }
}

/*
 * Shows the user's wallet balance and opens the recharge, withdrawal, transaction history and
 * payment settings screens. The balance text is always built from UserInfoUtil.getMoney(). init
 * draws it at once, and it is drawn again when a background requestAllMoney call returns true. A
 * wallet-change event from EventBus starts that request again; the activity registers in onCreate
 * and unregisters in onDestroy.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.btn_withdraw_cash)
    Button btnWithdrawCash;
    private final int UPDATAALLMONEY =1;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Starts the balance request. init shows the stored amount whatever the request later
        // returns.
        request(UPDATAALLMONEY,true);
        init();
    }

    private void init() {
        v_TitleView.setTitle("我的账户");
        upDataAllMoney();
    }

    public void upDataAllMoney(){
        // Puts the yuan sign in front, so a stored amount of 12.50 shows as ¥12.50.
        tvBalance.setText("¥"+ UserInfoUtil.getMoney());
    }
    @OnClick({R.id.btn_withdraw_cash, R.id.btn_recharge, R.id.v_history, R.id.v_paysets})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // RechargeOrWithDrawActivity takes the mode as a number: 2 for this button and 1 for
            // recharge below.
            case R.id.btn_withdraw_cash:
                //提现
                RechargeOrWithDrawActivity.startAction(mContext,2);
                break;
            case R.id.btn_recharge:
                //充值
                RechargeOrWithDrawActivity.startAction(mContext,1);
                break;
            case R.id.v_history:
                //交易记录
                startActivity(new Intent(mContext, TransactionRecordActivity.class));
                break;
            case R.id.v_paysets:
                //支付设置
                startActivity(new Intent(mContext, PaySettingActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        if(REQUEST_CODE == UPDATAALLMONEY){
            return mAction.requestAllMoney(UserInfoUtil.getUid());
        }
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        switch (REQUEST_CODE){
            case UPDATAALLMONEY:
                // The result must be a Boolean, and a null would throw on unboxing. A false result
                // leaves the shown balance unchanged.
                boolean b = (boolean) result;
                if (b){
                   upDataAllMoney();
                }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(MessageEvent messageEvent){
        switch (messageEvent.getMessage_int()){
            // 28677: wallet changed
            case 28677:
                request(UPDATAALLMONEY,true);
                break;
        }
    }
}

/*
 * Serves both recharge and withdrawal on one screen, chosen by the "type" extra: 1 means recharge
 * and any other value means withdrawal. Recharge requires WeChat to be installed, locks the submit
 * button and sends RECHARGE; a 28678 or 28677 message completes the outcome. Withdrawal checks the
 * amount against the stored balance, collects a password through PayDialog, then sends
 * WITHDRAWCASH and ends in a notice dialog. EventBus registration in onCreate and removal in
 * onDestroy bracket the message handler.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.ui.prompt_box.CenterDialog;
import com.bradevia.wandawenwen.ui.prompt_box.PayDialog;
import com.bradevia.wandawenwen.utils.SystemUtils;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;
import com.bradevia.wandawenwen.utils.textutils.DecimalDigitsInputFilter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeOrWithDrawActivity extends BaseActivity {
    @BindView(R.id.tv_paystyle1)
    TextView tvPayHint;//支付方式提示
    @BindView(R.id.tv_paystyle2)
    TextView tvPayText;//显示充值方式
    @BindView(R.id.tv_paymoney)
    TextView tvPayMoney;//充值金额
    @BindView(R.id.et_paynum)
    EditText etPayMoney;
    @BindView(R.id.btn_submit)
    Button btn_Submit;
    @BindView(R.id.tv_hint)
    TextView mywalletHint;

    /**
     * domoney is read at each submit and used by both requests; allmoney is set only in withdrawal
     * mode; password comes from the pay dialog.
     */
    private String domoney,allmoney,password;
    private int TYPE;
    /**
     * Request codes for request(), separate from the TYPE value even though RECHARGE also equals
     * 1.
     */
    private final int RECHARGE = 1, WITHDRAWCASH = 2;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet_recharge);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        // With no extra, the screen defaults to recharge.
        TYPE = getIntent().getIntExtra("type", 1);
        etPayMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});

        if (TYPE == 1) {
            v_TitleView.setTitle("充值");
            tvPayHint.setText("支付方式");
            tvPayText.setText("微信支付");
            tvPayMoney.setText("充值金额");
            mywalletHint.setVisibility(View.GONE);
        } else {
            // Withdrawal needs allmoney to be a number, since it is parsed as a float here and
            // again at submit.
            allmoney = UserInfoUtil.getMoney();
            v_TitleView.setTitle("提现");
            tvPayHint.setText("提现方式");
            tvPayText.setText("微信零钱");
            tvPayMoney.setText("提现金额");
            // Example: allmoney "0" shows the zero-balance notice, and "25.5" shows
            // "最大可提现金额为25.5元".
            String detail=(Float.parseFloat(allmoney)-0.00f)==0.00f?"当前账户余额为0，暂不可提现":"最大可提现金额为"+allmoney+"元";
            mywalletHint.setText(detail);
            mywalletHint.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        domoney=etPayMoney.getText().toString().trim();
        // Empty input, or a value that parses to zero such as "0.00", falls to the "请输入金额" toast.
        if (!TextUtils.isEmpty(domoney)&&Float.parseFloat(domoney)!=0.00f){
            if (TYPE==1){
                if (!SystemUtils.isWeixinAvilible()){
                    ToastUtil.showShortToast(mContext,"未安装微信客户端，充值失败");
                }else {
                    // The button stays unclickable and relabelled until a failed order or message
                    // 28678 restores it. Message 28677 closes the screen instead.
                    btn_Submit.setText("跳转中…");
                    btn_Submit.setClickable(false);
                    request(RECHARGE,true);
                }
            }else {
                // Example: 30 against a balance of 25.5 is refused, and the hint turns red for
                // 2000 ms before going back to gray.
                if (Float.parseFloat(etPayMoney.getText().toString())>Float.parseFloat(allmoney)){
                    ToastUtil.showShortToast(mContext,"账户余额不足，不能提现");
                    mywalletHint.setTextColor(getResources().getColor(R.color.red));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mywalletHint.setTextColor(getResources().getColor(R.color.gray_text));
                        }
                    },2000);
                }else {
                    // The request is sent only after the dialog reports a password through
                    // success.
                    PayDialog dialog=new PayDialog();
                    dialog.setInputSuccessListener(new PayDialog.InputSuccessListener() {
                        @Override
                        public void success(String pwd) {
                            password=pwd;
                            request(WITHDRAWCASH,true);
                        }
                    });
                    dialog.show(getSupportFragmentManager(),"paydialog");
                }
            }
        }else {
            ToastUtil.showShortToast(mContext,"请输入金额");
        }
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        switch (REQUEST_CODE){
            case RECHARGE:
                // Recharge sends only the amount.
                return mAction.requestChargeAccount(domoney);
            case WITHDRAWCASH:
                // Withdrawal sends the user id, the amount and the password from the dialog.
                return mAction.requestWithDrawCash(UserInfoUtil.getUid(),domoney,password);
        }
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        switch (REQUEST_CODE){
            case RECHARGE:
                // The RECHARGE result must be a Boolean. On true a loading cover stays up until
                // message 28678 removes it; on false the button is given back at once.
                boolean isSuccess=(Boolean)result;
                if (isSuccess){
                    addLoadingCover();
                }else {
                    ToastUtil.showShortToast(mContext,"充值跳转失败");
                    btn_Submit.setText("充值");
                    btn_Submit.setClickable(true);
                }
                break;
            case WITHDRAWCASH:
                // The WITHDRAWCASH result itself is not read; success just shows the notice.
                openCenterdialog();
                break;
        }
    }

    private void openCenterdialog() {
        CenterDialog dialog=new CenterDialog(mContext,true);
        // Untitled notice with a single "知道了" button.
        dialog.setTitle(null).setContent("每周五下午进行处理，请耐心等待，手续费10%").setButton1("知道了",-1.0f,null).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(MessageEvent event){
        switch (event.getMessage_int()){
            case 28677:
                // Message 28677 closes the screen in either mode.
                finish();
                break;
            case 28678:
                removeAllLoadingCover();
                // Restores the label to match the mode, and the button, once the cover is gone.
                btn_Submit.setText(TYPE==1?"充值":"提现");
                btn_Submit.setClickable(true);
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no more messages reach a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    public static void startAction(Context context, int TYPE) {
        // TYPE goes into the "type" extra that init reads; 1 opens recharge.
        context.startActivity(new Intent(context, RechargeOrWithDrawActivity.class).putExtra("type", TYPE));
    }
}

/*
 * Lets the user send red packets. The user enters a total amount and a packet count, the screen
 * checks them against the stored balance and some limits, then collects a pay password through
 * PayDialog. The send request uses the money, number and password fields set by the click handler
 * and the dialog. On success, a follow-up push request uses the returned packet id. The amount
 * watcher refreshes the balance warning on each edit.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.ui.prompt_box.PayDialog;
import com.bradevia.wandawenwen.ui.view_items.MyEditText;
import com.bradevia.wandawenwen.utils.KeyBoardUtils;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;
import com.bradevia.wandawenwen.utils.textutils.DecimalDigitsInputFilter;

import org.greenrobot.eventbus.EventBus;

public class SendRedPacketActivity extends BaseActivity {
    @BindView(R.id.v_money)
    MyEditText vMoney;
    @BindView(R.id.v_num)
    MyEditText vNum;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_not_enough_money)
    TextView tvNotEnough;
    @BindView(R.id.tv_money_low)
    TextView tvAlertLow;

    /**
     * money is written by both the amount watcher and the submit handler; number by submit;
     * password by the dialog; rid by the send result.
     */
    private float money;
    private int number;
    private String password, rid;

    private final int SENDPACKET = 1;
    private final int PULLREDPACKET = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_redpacket);
        ButterKnife.bind(this);
        initViews();
        setListener();
    }

    private void initViews() {
        v_TitleView.setTitle("发红包");
        tvNotEnough.setVisibility(View.GONE);
        tvAlertLow.setVisibility(View.GONE);
        // setFilters replaces any filters already on the field with this single one.
        vMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
    }

    private void setListener() {
        vMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvNotEnough.setVisibility(View.GONE);
                tvAlertLow.setVisibility(View.GONE);
                // Empty text counts as 0.00. With a balance of "10" and a typed "12.5", the
                // difference is 2.5 > 0, so the warning shows; the message echoes the typed
                // amount.
                money = Float.parseFloat(TextUtils.isEmpty(s.toString()) ? "0.00" : s.toString());
                if (money - Float.valueOf(UserInfoUtil.getMoney()) > 0) {
                    tvNotEnough.setVisibility(View.VISIBLE);
                    tvNotEnough.setText("当前余额不足" + s.toString() + "元，请前去充值");
                } else {
                    tvNotEnough.setVisibility(View.GONE);
                }
            }
        });

        vNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // tvNotEnough also shows the count error, so editing the count hides it.
                tvNotEnough.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        switch (REQUEST_CODE) {
            case SENDPACKET:
                // Amount and count are sent as strings built from the float and int fields.
                return mAction.requestSendRedPacket(UserInfoUtil.getMid(), String.valueOf(money), String.valueOf(number), password);
            case PULLREDPACKET:
                // The push result is ignored; an empty string is returned so onSuccess still gets
                // a result.
                mAction.requestPushSendPacket(rid);
                return "";
        }
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        switch (REQUEST_CODE) {
            case SENDPACKET:
                // The result array holds a status code first and the packet id second. "1" means
                // success, and "-1" and "-3" get their own toasts; any other status shows nothing.
                String[] resultArray = (String[]) result;
                String from = resultArray[0];
                String redPackId = resultArray[1];
                if (from.equals("1")) {
                    ToastUtil.showShortToast(mContext, "红包发送成功");
                    EventBus.getDefault().post(new MessageEvent(28691));
                    finish();
                    // rid is set before the push request so doInBackground reads the new id.
                    rid = redPackId;
                    request(PULLREDPACKET, false);
                } else if (from.equals("-1")) {
                    ToastUtil.showLongToast(mContext, "您发的红包还没领完");
                } else if (from.equals("-3")) {
                    ToastUtil.showLongToast(mContext, "余额不足，请先充值");
                }
                break;

            case PULLREDPACKET:
                break;
        }


    }


    /**
     * Clicks on tv_money_low have no case of their own, so they reach default and do nothing.
     */
    @OnClick({R.id.btn_submit, R.id.tv_money_low})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                KeyBoardUtils.hideKeyBoard(mContext, vNum);
                // An empty count becomes 0, which the first check below rejects.
                if (vNum.getText().toString().equals("")) {
                    number = 0;
                } else {
                    number = Integer.valueOf(vNum.getText().toString());
                }

                if (vMoney.getText().toString().equals("")) {
                    money = 0.00f;
                } else {
                    money = Float.valueOf(vMoney.getText().toString());
                }
                // The checks run in order: count at least 1, amount at least 1, then enough cents
                // for one per packet; the first failure stops the submit.
                if (number < 1) {
                    tvNotEnough.setVisibility(View.VISIBLE);
                    tvNotEnough.setText("红包数量必须大于1");
                    break;
                } else if (money < 1f) {
                    ToastUtil.showShortToast(mContext, "红包金额必须大于1元");
                    break;
                } else if (!TextUtils.isEmpty(vNum.getText().toString())) {
                    // The amount is converted to cents. For example, 1.50 gives 150, so 200
                    // packets fails and shows the low-amount label.
                    int maxNumber = (int) (money * 100);
                    if (maxNumber - number < 0) {
                        tvAlertLow.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                // The dialog appears only after validation passes; the send request starts when
                // the password is entered.
                PayDialog dialog = new PayDialog();
                dialog.setInputSuccessListener(new PayDialog.InputSuccessListener() {

                    @Override
                    public void success(String s) {
                        password = s;
                        request(SENDPACKET, true);
                    }
                });
                dialog.show(getSupportFragmentManager(), "paydialog");
                break;
            default:
                break;
        }
    }


}

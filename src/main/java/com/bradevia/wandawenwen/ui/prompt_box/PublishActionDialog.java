/*
 * Shows one of three panels for publishing an activity: a confirmation that spends one of the
 * remaining chances, a notice that none are left, or a form to buy more. The caller passes the
 * price, the remaining chances and the mode through initStyle before the view is created;
 * setShowStyle then picks a panel and initView fills it. Buying asks for a count and prices it
 * against the cached balance. It then either opens the recharge screen or hands over to a
 * PayDialog, whose accepted password is sent with the purchase request. Results are reported as
 * MessageEvent codes on the default EventBus.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.myinterface.RequestCallback;
import com.bradevia.wandawenwen.sever.httprequest.Request;
import com.bradevia.wandawenwen.ui.view_items.LoadingView;
import com.bradevia.wandawenwen.utils.ActivityUtil;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishActionDialog extends DialogFragment {

    @BindView(R.id.dialog_tv_title)
    TextView tv_Title;
    @BindView(R.id.dialog_tv_content)
    TextView tv_Content;
    @BindView(R.id.dialog_btn_PublishOrBuy)
    Button btn_PublishOrBuy;
    @BindView(R.id.dialog_btn_cancel)
    Button btn_Cancel;
    @BindView(R.id.dialog_LL_btnview)
    LinearLayout LL_Btnview;
    @BindView(R.id.dialog_et_chanceNum)
    EditText et_ChanceNum;
    @BindView(R.id.dialog_tv_requestMoney)
    TextView tv_RequestMoney;
    @BindView(R.id.dialog_tv_notEnough)
    TextView tv_NotEnough;
    @BindView(R.id.dialog_btn_submit)
    Button btn_SubmitBuy;
    @BindView(R.id.dialog_LL_buyChance)
    LinearLayout LL_BuyChance;
    Unbinder unbinder;
    /**
     * Set by initStyle; true opens straight on the buy form.
     */
    private boolean buy;
    /**
     * Remaining publish chances: 0 shows the out-of-chances notice, and any positive count shows
     * the confirmation.
     */
    private int chanceNum;
    /**
     * Price of one chance as a decimal string, parsed again on every recount.
     */
    private String onceMoney;
    /**
     * Balance read once when the dialog object is created, so a recharge made while the dialog is
     * open is not seen.
     */
    private String curCountMoney = UserInfoUtil.getMoney();
    /**
     * Count typed in the buy form; the price watcher counts an empty field as 0.
     */
    private int buyChanceNum = 1;
    //是否点击过发布按钮
    private boolean clickpublish;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_publishaction, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        setShowStyle();
        return view;
    }

    private void init() {
        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Recomputes the price on every edit and binds the submit button again each time, so it
        // switches between buy and recharge as the total crosses the balance.
        et_ChanceNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String result = s.toString();
                // An empty field counts as 0 chances and gives a total of 0; text that is not an
                // int makes Integer.valueOf throw.
                if (TextUtils.isEmpty(s.toString())) {
                    result = "0";
                }
                buyChanceNum = Integer.valueOf(result);
                initView(1);
                // Example: 3 chances at "1.50" give 4.5, which is rounded half up to 2 places and
                // shown as "4.5", because String.valueOf prints a float without trailing zeros.
                float resultnum = buyChanceNum * Float.parseFloat(onceMoney);
                // new BigDecimal(float) takes the float's exact binary value, so the rounding
                // works on that value, not on the decimal text that was typed.
                resultnum = new java.math.BigDecimal(resultnum).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                tv_RequestMoney.setText(String.valueOf(resultnum));
            }
        });
        // Before any edit, the total shows one chance's price, matching buyChanceNum's starting
        // value of 1.
        tv_RequestMoney.setText(onceMoney);
    }

    @Override
    public void dismiss() {
        // Every close except the one from the publish button posts 28688, including cancel and the
        // hand-off to PayDialog in requestBuyChance.
        if (!clickpublish) {
            EventBus.getDefault().post(new MessageEvent(28688));
        }
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Compares count times price with the cached balance; a null price counts as free. Example: 2
     * chances at "5" need 10, more than a balance of "8", so the result is false and the form
     * offers recharge.
     */
    private boolean moneyEnough() {
        float onceFee = 0;
        if (onceMoney == null) {
            onceFee = 0;
        } else {
            onceFee = Float.parseFloat(onceMoney);
        }
        float requestMoney = buyChanceNum * onceFee;
        float curHadFee = Float.parseFloat(curCountMoney);
        return requestMoney <= curHadFee;
    }


    /**
     * Must be called before the dialog is shown, since onCreateView reads these fields to pick a
     * panel and the price watcher parses onceMoney.
     */
    public void initStyle(String onceMoney, int chanceNum, boolean buy) {
        this.chanceNum = chanceNum;
        this.onceMoney = onceMoney;
        this.buy = buy;
    }

    private void setShowStyle() {
        if (buy) {
            //直接显示购买次数界面
            initView(1);
        } else {
            // A negative count with buy false matches neither branch, so no panel is set up and
            // the layout shows as inflated.
            if (chanceNum == 0) {
                //次数已用完，缺少购买
                initView(4);
            } else if (chanceNum > 0) {
                //次数足够 提示一下
                initView(3);
            }
        }
    }

    /**
     * Panel 1 is the buy form, 3 the publish confirmation and 4 the out-of-chances notice; each
     * sets the title and shows one of the two button rows, and panel 1 also binds the submit
     * button again.
     */
    private void initView(int i) {
        switch (i) {
            case 1:
                tv_Title.setText("购买发布活动次数");
                LL_BuyChance.setVisibility(View.VISIBLE);
                tv_Content.setVisibility(View.GONE);
                LL_Btnview.setVisibility(View.GONE);
                // Decided from the current count and price, so each edit can switch this button
                // between buy and recharge.
                if (moneyEnough()) {
                    //购买
                    tv_NotEnough.setVisibility(View.INVISIBLE);
                    btn_SubmitBuy.setText("购买");
                    btn_SubmitBuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestBuyChance();
                        }
                    });
                } else {
                    //充值
                    tv_NotEnough.setVisibility(View.VISIBLE);
                    btn_SubmitBuy.setText("充值");
                    btn_SubmitBuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityUtil.gotoChargeAcount(getActivity());
                        }
                    });
                }
                break;
            case 3:
                tv_Title.setText("提示");
                tv_Content.setVisibility(View.VISIBLE);
                // Shows the count left after this publish: chanceNum 3 reads as 2 left.
                tv_Content.setText("发布活动后，您的发布次数还剩余" + (chanceNum - 1) + "次，确定要发布活动？");
                LL_Btnview.setVisibility(View.VISIBLE);
                LL_BuyChance.setVisibility(View.GONE);
                btn_PublishOrBuy.setText("发布");
                btn_PublishOrBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Set before dismiss, so that closing does not also post 28688; 28681 is
                        // posted after the close.
                        clickpublish = true;
                        dismiss();
                        EventBus.getDefault().post(new MessageEvent(28681));
                    }
                });

                break;
            case 4:
                tv_Title.setText("提示");
                tv_Content.setVisibility(View.VISIBLE);
                tv_Content.setText("您发布活动次数已用完，请先购买才可以发布哦");
                LL_Btnview.setVisibility(View.VISIBLE);
                LL_BuyChance.setVisibility(View.GONE);
                btn_PublishOrBuy.setText("购买");
                btn_PublishOrBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Switches this same dialog to the buy form instead of opening another
                        // one.
                        initView(1);
                    }
                });
                break;
        }
    }

    private void requestBuyChance() {
        String num = et_ChanceNum.getText().toString().trim();
        // An empty field means 1 here, unlike in the price watcher, which counts it as 0.
        if (TextUtils.isEmpty(num)) {
            num = "1";
        }
        int buyNum = Integer.valueOf(num);
        if (buyNum < 1) {
            ToastUtil.showShortToast(getContext(), "购买次数必须大于1");
            return;
        }
        // The purchase waits for PayDialog: only the password that PayDialog reports as accepted
        // is sent with the request.
        PayDialog dialog = new PayDialog();
        dialog.setInputSuccessListener(new PayDialog.InputSuccessListener() {
            @Override
            public void success(String result) {
                //请求购买
                new Request().requestBuyActionChance(null, UserInfoUtil.getUid(), String.valueOf(buyNum), result, new RequestCallback() {
                    @Override
                    public void onSuccessed(JSONObject jsonObject, LoadingView loadingView) {
                        try {
                            // Only msgCode "1" posts 28689; other codes and failed requests post
                            // no event.
                            if (jsonObject.getString("msgCode").equals("1")) {
                                PublishActionDialog.this.dismiss();
                                EventBus.getDefault().post(new MessageEvent(28689));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String s, LoadingView loadingView) {

                    }
                });
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "paydialog");
        // This dialog closes as the password dialog opens, so its dismiss posts 28688 before any
        // purchase result arrives.
        dismiss();
    }
}

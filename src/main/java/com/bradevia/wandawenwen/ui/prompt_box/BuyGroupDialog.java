/*
 * Lets the user buy or renew the group feature by the year. It fetches the yearly price,
 * multiplies it by the number of years typed in, and on submit compares the total with the stored
 * balance. With too little balance, the first tap only changes the button text and the second tap
 * opens the charging screen. With enough balance, the dialog closes and posts a MessageEvent
 * carrying the year count on the default EventBus.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.myinterface.RequestCallback;
import com.bradevia.wandawenwen.sever.httprequest.Request;
import com.bradevia.wandawenwen.ui.view_items.LoadingView;
import com.bradevia.wandawenwen.utils.ActivityUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyGroupDialog extends DialogFragment {
	private View view;
	@BindView(R.id.dialog_tv_title)
	TextView tv_Title;			//标题
	@BindView(R.id.dialog_et_buynum)
	EditText et_Buynum;			//编辑年数
	@BindView(R.id.dialog_tv_money)
	TextView tv_Money;			//金额
	@BindView(R.id.dialog_tv_hintmsg)
	TextView tv_Hintmsg;		//说明
	@BindView(R.id.dialog_btn_submit)
	Button btn_Submit;			//支付

	private Request action;
	Unbinder unbinder;
	private boolean showbuy;
	/**
	 * The number of years never drops below 1, because the watcher turns empty text or 0 into 1.
	 */
	private int num_year = 1;

	private float money_oneyear;
	private float money_requestpay;
	private float accountmoney;	//账户金额
	/**
	 * This is false after a submit found the balance short, and it decides where the next tap
	 * goes.
	 */
	private boolean enoughMoney = true;
	/**
	 * Holds 0 or 1, and is set to 1 right after the short-balance prompt, so the next tap acts
	 * instead of prompting again.
	 */
	int chargePrompted = 0;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.dialog_buygroup, null);
		unbinder = ButterKnife.bind(this, view);
		init();
		return view;
	}

	private void init() {
		action = new Request();
		// Needs an arguments bundle; if the flag is missing, the dialog shows the renewal texts.
		showbuy = getArguments().getBoolean("booleanbuygroup",false);
		accountmoney = Float.parseFloat(UserInfoUtil.getMoney());
		et_Buynum.setSelection(et_Buynum.getText().length());		//把光标指到末尾・

		//拿价格
		action.requestGetGroupMoney(new RequestCallback() {
			@Override
			public void onSuccessed(JSONObject jsonObject, LoadingView loadingView) {
				// Closed before the price came: its views are unbound.
				if (tv_Money == null) return;
				try {
					String data = jsonObject.getString("data");
					money_oneyear = Float.parseFloat(data);
					tv_Money.setText(String.valueOf(num_year*money_oneyear));
					// Until this reply arrives, the yearly price and the amount due both stay 0,
					// so a submit before then passes the balance check with 0. The years typed
					// before it count.
					money_requestpay = num_year*money_oneyear;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailed(String message, LoadingView loadingView) {

			}
		});

		//监听年份
		et_Buynum.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				String text = s.toString().trim();
				// Empty text and 0 both count as one year, so clearing the field still charges for
				// 1.
				if (TextUtils.isEmpty(text) || Integer.valueOf(text) == 0){
					num_year=1;
				}else {
					num_year = Integer.valueOf(text);
				}
				money_requestpay = num_year*money_oneyear;
				tv_Money.setText(String.valueOf(money_requestpay));
			}
		});

		//对不同状态的控件处理
		if (showbuy) {
			tv_Title.setText("开通粉丝群");
			btn_Submit.setText("确定开通");
			tv_Hintmsg.setText("提示：开通该功能费用只能按年购买");
		} else {
			tv_Title.setText("续费");
			btn_Submit.setText("支付费用");
			tv_Hintmsg.setText("提示：续费该功能费用只能按年续费的");
		}
	}
	//充值返回重置部分控件
	public void chargeSuccess(){
		enoughMoney = true;
		accountmoney = Float.parseFloat(UserInfoUtil.getMoney());
		// Setting the text runs the watcher, which recomputes the amount due for one year.
		et_Buynum.setText("1");
		if (showbuy){
			btn_Submit.setText("确定开通");
		}else {
			btn_Submit.setText("续费");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Sets the bound views to null, which the price callback checks for; a second unbind
		// throws IllegalStateException.
		unbinder.unbind();
	}

	@OnClick(R.id.dialog_btn_submit)
	public void onViewClicked() {
		// Example: with 60.0 due and a 50.0 balance, the first tap only shows the charge prompt.
		// The second tap reaches the else branch with enoughMoney still false and opens charging.
		if (money_requestpay > accountmoney && chargePrompted == 0){		//钱不够・
			btn_Submit.setText("余额不足，去充值？");
			enoughMoney = false;
			chargePrompted = 1;
		}else {
			// Checked again because the years may have been lowered since the prompt, so the
			// amount may now fit.
			if (money_requestpay <= accountmoney){
				enoughMoney = true;		//钱够了
				if (showbuy) {
					btn_Submit.setText("确定开通");
				} else {
					btn_Submit.setText("续费");
				}
			}
			chargePrompted = 0;
			if (!enoughMoney){
				ActivityUtil.gotoChargeAcount(getActivity());
			}else{
				// Dismisses before posting; the event carries only the year count, not the amount.
				dismiss();
				EventBus.getDefault().post(new MessageEvent(28711,num_year));
			}
		}
	}


}

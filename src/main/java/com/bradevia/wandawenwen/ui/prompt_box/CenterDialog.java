/*
 * Shows a centered dialog built with chained setters: a title, content and up to three buttons,
 * each with text, a color, an optional callback and an optional amount to pay. The setters only
 * store values. onCreate, which runs on the first show, applies them, so they must be called
 * before show; the change methods edit views that already exist. A button with an amount above 0
 * first checks that a payment password is set and that the balance covers the amount. If either
 * check fails, it turns into a link to the setup or charging screen.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.utils.ActivityUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

public class CenterDialog extends Dialog{
	private final String TAG = "CenterDialog";
	/**
	 * Opaque black is used for any text whose color setter is never called.
	 */
	private final int defultcolor = 0xff000000;
	private int title_color = defultcolor;
	private int content_color = defultcolor;
	private int btn1_color = defultcolor;
	private int btn2_color = defultcolor;
	private int btn3_color = defultcolor;
	@BindView(R.id.center_dialog_title)
	TextView tv_title;
	@BindView(R.id.center_dialog_content)
	TextView tv_content;
	@BindView(R.id.center_dialog_btn1)
	Button btn_btn1;
	@BindView(R.id.center_dialog_btn2)
	Button btn_btn2;
	@BindView(R.id.center_dialog_btn3)
	Button btn_btn3;
	@BindView(R.id.center_dialog_line)
	View line_divider;

	private View view;
	private Callback btn1_callback,btn2_callback,btn3_callback;
	private String title;
	private String content;
	private String btn1_text,btn2_text,btn3_text;
	private Context mContext;
	private CenterDialog centerDialog;
	/**
	 * Both cancelling with the back key and cancelling by touching outside follow this flag.
	 */
	private boolean candismiss;
	/**
	 * The amount each button charges: above 0 turns on the password and balance checks, while -1
	 * from the short overloads and 0 skip them.
	 */
	private float paynum1,paynum2,paynum3;
	/**
	 * Both values are read once, as field initializers when the dialog is constructed, so later
	 * changes to the password or balance are not seen by this dialog.
	 */
	private boolean hasSetPayPass = UserInfoUtil.isSetPayPass();	//是否设置过支付密码
	private float CurAcountBalence = Float.parseFloat(UserInfoUtil.getMoney());		//用户账户余额

	public CenterDialog(Context context,boolean candismiss) {
		super(context);
		this.candismiss = candismiss;
		mContext = context;
		if (centerDialog != null){
			centerDialog.dismiss();
		}
		// Every setter returns this self-reference for chaining.
		centerDialog = this;
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = LayoutInflater.from(mContext).inflate(R.layout.center_dialog,null);
		setContentView(view);
		// Binds through the window's decor view, so it must come after setContentView.
		ButterKnife.bind(this);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		// Example: a screen 1080 px wide gives a dialog 864 px wide.
		lp.width = (int) (metrics.widthPixels * 0.80);
		dialogWindow.setAttributes(lp);
		// The window background is transparent, so only the layout's own background is drawn.
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		centerDialog.setCancelable(candismiss);
		centerDialog.setCanceledOnTouchOutside(candismiss);
		initViews();
	}

	private void initViews() {
		// A null or empty title hides the view, and the color applies only when the title is
		// shown.
		if (!TextUtils.isEmpty(title)){
			tv_title.setText(title);
			tv_title.setTextColor(title_color);
		}else {
			tv_title.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(content)){
			tv_content.setText(content);
			tv_content.setTextColor(content_color);
		}else {
			tv_content.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(btn1_text)){
			btn_btn1.setVisibility(View.VISIBLE);
			btn_btn1.setText(btn1_text);
			btn_btn1.setTextColor(btn1_color);
			btn_btn1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The password check runs before the balance check. Either one rewires this
					// button and keeps the dialog open instead of calling the callback.
					if (paynum1 > 0){
						if (!hasSetPayPass){
							showToSetPayPass(btn_btn1);	//去设置
							return;
						}else {
							// Example: a balance of 50.0 and an amount of 60.0 give -10.0, so the
							// charge notice shows; an amount equal to the balance passes.
							if ((CurAcountBalence-paynum1) < 0){	//钱不够
								showMoneyNotEnought(btn_btn1,paynum1);
								return;
							}
						}
					}
					// Without a callback the tap just dismisses; with one, dismissing is left to
					// the callback.
					if (btn1_callback != null)
						btn1_callback.click(centerDialog);
					else centerDialog.dismiss();
				}
			});
		}else {
			btn_btn1.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(btn2_text)){
			btn_btn2.setVisibility(View.VISIBLE);
			btn_btn2.setText(btn2_text);
			btn_btn2.setTextColor(btn2_color);
			btn_btn2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (paynum2 > 0){
						if (!hasSetPayPass){
							showToSetPayPass(btn_btn2);	//去设置
							return;
						}else{
							if ((CurAcountBalence - paynum2) < 0){	//钱不够
								showMoneyNotEnought(btn_btn2,paynum2);
								return;
							}
						}
					}
					if (btn2_callback != null)
						btn2_callback.click(centerDialog);
					else centerDialog.dismiss();
				}
			});
		}else {
			btn_btn2.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(btn3_text)){
			btn_btn3.setVisibility(View.VISIBLE);
			btn_btn3.setText(btn3_text);
			btn_btn3.setTextColor(btn3_color);
			btn_btn3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (paynum3 > 0){
						if (!hasSetPayPass){
							showToSetPayPass(btn_btn3);	//去设置
							return;
						}else {
							if ((CurAcountBalence - paynum3) < 0){	//钱不够
								showMoneyNotEnought(btn_btn3,paynum3);
								return;
							}
						}
					}
					if (btn3_callback != null)
						btn3_callback.click(centerDialog);
					else centerDialog.dismiss();
				}
			});
		}else {
			btn_btn3.setVisibility(View.GONE);
		}
		// The divider is hidden only when all three buttons are hidden.
		if (TextUtils.isEmpty(btn1_text)&&TextUtils.isEmpty(btn2_text)&&TextUtils.isEmpty(btn3_text)){
			line_divider.setVisibility(View.GONE);
		}
	}

	public CenterDialog setTitle(@Nullable String title){
		this.title = title;
		return centerDialog;
	}
	public CenterDialog setContent(String content){
		this.content = content;
		return centerDialog;
	}
	public CenterDialog setButton1(String text,float paynum,@Nullable Callback callback){
		btn1_text = text;
		btn1_callback = callback;
		paynum1 = paynum;
		return centerDialog;
	}
	public CenterDialog setButton1(String text,@Nullable Callback callback){
		// -1 marks the button as not a payment, so its tap skips the checks.
		return setButton1(text,-1f,callback);
	}
	public CenterDialog setButton2(String text,@Nullable Callback callback){
		return setButton2(text,-1f,callback);
	}
	public CenterDialog setButton3(String text,@Nullable Callback callback){
		return setButton3(text,-1f,callback);
	}
	public CenterDialog setButton2(String text,float paynum,@Nullable Callback callback){
		btn2_text = text;
		paynum2 = paynum;
		btn2_callback = callback;
		return centerDialog;
	}
	public CenterDialog setButton3(String text,float paynum,@Nullable Callback callback){
		btn3_text = text;
		btn3_callback = callback;
		paynum3 = paynum;
		return centerDialog;
	}
	public CenterDialog setBtn1_Color(int color){
		btn1_color = color;
		return centerDialog;
	}
	public CenterDialog setBtn2_Color(int color){
		btn2_color = color;
		return centerDialog;
	}
	public CenterDialog setBtn3_Color(int color){
		btn3_color = color;
		return centerDialog;
	}
	public CenterDialog setTitleColor(int color){
		title_color = color;
		return centerDialog;
	}
	public CenterDialog setContentColor(int color){
		content_color = color;
		return centerDialog;
	}
	/**
	 * Empty text hides the title. Non-empty text shows it, also when no title was set.
	 */
	public void changeTitleText(String newtitle){
		if (TextUtils.isEmpty(newtitle)){
			tv_title.setVisibility(View.GONE);
		}else {
			tv_title.setText(newtitle);
			tv_title.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Empty text hides the button; other text is set without touching visibility, so a hidden
	 * button stays hidden.
	 */
	public void changeButton1Text(String text){
		if (TextUtils.isEmpty(text)){
			btn_btn1.setVisibility(View.GONE);
		}else {
			btn_btn1.setText(text);
		}
	}
	public void changeTitleColor(int color){
		tv_title.setTextColor(color);
	}

	public void changeContentText(String newcontent){
		if (TextUtils.isEmpty(newcontent)){
			tv_content.setVisibility(View.GONE);
		}else {
			tv_content.setText(newcontent);
			tv_content.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Replaces the content with a red notice that prints the amount as a float, such as 60.0. It
	 * also swaps the button's listener, so that button's callback no longer runs.
	 */
	public void showMoneyNotEnought(Button button,float money){
		changeContentText("账户余额不足"+money+"元，请先前去充值");
		tv_content.setTextColor(mContext.getResources().getColor(R.color.red));
		button.setText("前去充值");
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				centerDialog.dismiss();
				ActivityUtil.gotoChargeAcount(mContext);
			}
		});
	}

	/**
	 * Puts the notice in the title in red and hides the content by passing null. The button then
	 * dismisses the dialog and opens the password setup screen.
	 */
	public void showToSetPayPass(Button button){
		changeTitleText("您未设置支付密码，请先设置支付密码");
		tv_title.setTextColor(mContext.getResources().getColor(R.color.red));
		changeContentText(null);
		button.setText("前去设置");
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				centerDialog.dismiss();
				ActivityUtil.gotoSetPayPass(mContext);
			}
		});
	}

	/**
	 * The tapped dialog is passed in so the handler can dismiss it or change its texts.
	 */
	public interface Callback{
		void click(CenterDialog dialog);
	}
}

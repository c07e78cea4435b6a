/*
 * Shows one action, identified by the actionid extra, and keeps a live countdown to its end time.
 * init requests the detail only when that extra is present. onSuccess stores the Action, and
 * upDataView then fills the views, or closes the screen if the returned Action has no id. The
 * sign-up count is held in curSignUpNumber. It is set from the detail and raised by one on each
 * 28690 event from EventBus, so the register call in onCreate is paired with the unregister in
 * onDestroy, which also cancels the countdown timer. The buttons open the sign-up dialog, the
 * publisher's page or the sign-up list.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.Action;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.ui.prompt_box.SignUpDialog;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.ImageUtils;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动详情界面
 */

public class ActionDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_goto_person)
    TextView tvGotoPerson;
    @BindView(R.id.btn_signup)
    Button btnSignup;
    @BindView(R.id.tv_signup_num)
    TextView tvSignupNum;

    private final int GETACTIONINFO = 1;

    private String actionid;
    private Action actionbean;
    private Timer countTimer;
    /**
     * Seconds left until the end time. The timer task decrements it and the UI-thread runnable
     * reads it.
     */
    private int leadTime;
    /**
     * Count shown in tvSignupNum. Only the detail load and the 28690 event change it.
     */
    private int curSignUpNumber;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actiondetail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        actionid = getIntent().getStringExtra("actionid");
        v_TitleView.setTitle("活动详情");
        if (actionid != null) request(GETACTIONINFO, true);
    }

    /**
     * 更新视图界面
     */
    private void upDataView(Action actionbean) {
        if (actionbean.getId() == null) {
            acitonNotExist();
        } else {
            // Any status other than "1" hides the sign-up button. Nothing here makes it visible
            // again, so a later expiry only repeats the hide.
            if (!actionbean.getStatus().equals("1")){
                btnSignup.setVisibility(View.GONE);
            }
            ImageUtils.bindImage(mContext, ivImage, actionbean.getImages());
            tvTitle.setText(actionbean.getTitle());
            tvValue.setText("价值点：" + actionbean.getValues());
            tvAddr.setText("  " + actionbean.getAddr());

            SpannableString ss_Intorduce = new SpannableString("活动介绍：" + actionbean.getContent());
            // "活动介绍：" is five characters, so a span from index 5 colours only the content after
            // the label.
            ss_Intorduce.setSpan(new ForegroundColorSpan(0xff2d2d2f), 5, ss_Intorduce.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvContent.setText(ss_Intorduce);

            ImageUtils.bindCornerImage(mContext, ivAvatar, actionbean.getAvatar(), 5);

            SpannableString ss = new SpannableString(actionbean.getUser_nicename()+"\n发布人信息");
            // The appended text is six characters, a line break plus the five-character label, so
            // both spans cover exactly that tail under the nickname.
            ss.setSpan(new ForegroundColorSpan(0xff666666), ss.length() - 6, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(0.8f), ss.length() - 6, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvUserName.setText(ss);

            //报名人数
            curSignUpNumber=actionbean.getSignUpNumber();
            setSignupNumberText(curSignUpNumber);

            //设置时间
            startTimer(actionbean.getE_time());
        }
    }

    private void setSignupNumberText(int number){
        SpannableString ss_signupnumber = new SpannableString("已报名" + number + "人");
        // The prefix "已报名" is three characters and "人" is one, so the colour covers only the
        // digits. For 12 the text is 已报名12人 with length 6, and the span runs from 3 to 5.
        ss_signupnumber.setSpan(new ForegroundColorSpan(0xffff6633), 3, ss_signupnumber.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvSignupNum.setText(ss_signupnumber);
    }

    /**
     * 倒计时
     *
     * @param endtime 结束时间（秒）
     */
    private void startTimer(String endtime) {
        // endtime is Unix seconds as a decimal string, and Integer.valueOf throws
        // NumberFormatException on anything else. For example, an end of 1000100 and a current
        // time of 1000000 give leadTime 100.
        leadTime = Integer.valueOf(endtime) - (int) (System.currentTimeMillis() / 1000);
        if (leadTime <= 0) {//无需倒计时
            tvTime.setText("  已过期");
            tvTime.setTextColor(0xffff0000);
            btnSignup.setVisibility(View.GONE);
        } else {
            // The first tick comes one second after scheduling, then one follows each second, and
            // each tick lowers leadTime by one. So leadTime 100 reaches 0 on the hundredth tick,
            // which shows the expired text, cancels the timer and hides the button.
            countTimer = new Timer();
            countTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    leadTime--;
                    // The Timer runs its task off the main thread, so the view updates are posted
                    // to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (leadTime <= 0) {
                                tvTime.setText("  已过期");
                                tvTime.setTextColor(0xffff0000);
                                countTimer.cancel();
                                btnSignup.setVisibility(View.GONE);
                            } else {
                                tvTime.setText("  仅剩余" + FormatUtils.formatToD_M_S(leadTime));
                            }
                        }
                    });
                }
            }, 1000, 1000);
        }
    }

    /**
     * 活动被删除了
     */
    private void acitonNotExist() {
        // Posts event 28692 on the default bus, then leaves the screen through onBackPressed and
        // shows a toast.
        EventBus.getDefault().post(new MessageEvent(28692));
        onBackPressed();
        ToastUtil.showShortToast(this, "该活动刚刚被删除了");
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        switch (REQUEST_CODE) {
            case GETACTIONINFO:
                return mAction.requestActionDetail(UserInfoUtil.getUid(), actionid);
        }
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        if (REQUEST_CODE == GETACTIONINFO) {
            actionbean = (Action) result;
            upDataView(actionbean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // countTimer stays null when the detail never loaded, had no id or had already expired,
        // hence the check. Cancelling stops further ticks from touching the views.
        if (countTimer != null) countTimer.cancel();
        EventBus.getDefault().unregister(this);
    }

    public static void startAction(Context context, String actionId) {
        context.startActivity(new Intent(context, ActionDetailActivity.class)
                .putExtra("actionid", actionId));
    }

    @OnClick({R.id.btn_signup, R.id.tv_goto_person,R.id.tv_signup_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_signup://报名
                // The dialog receives the action id through its arguments bundle under the key
                // "actionid".
                SignUpDialog mSignUpDialog = new SignUpDialog();
                Bundle args = new Bundle();
                args.putString("actionid", actionid);
                mSignUpDialog.setArguments(args);
                mSignUpDialog.show(getSupportFragmentManager(), "signupdialog");
                break;
            case R.id.tv_goto_person://查看个人详情
                // Until the detail has loaded there is no publisher to open, so the tap is ignored.
                if (actionbean != null) PersonActivity.startAction(mContext,actionbean.getMid());
                break;
            case R.id.tv_signup_num://查看报名人详情
                // Only the user who published the action may open the sign-up list. For anyone
                // else, or before the detail has loaded, the tap is ignored.
                if (actionbean != null && actionbean.getUid().equals(UserInfoUtil.getUid())){//自己发布的活动才能查看报名人
                    ActivitySignUpPerson.startAction(mContext,actionbean.getUid(),actionid);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMessage_int()) {
            case 28690://刷新报名人数
                // Pre-increments, so the stored count and the shown text move up together, for
                // example from 12 to 13.
                setSignupNumberText(++curSignUpNumber);
                break;
        }
    }

}

/*
 * Drives the promoter-application screen: on creation it fetches the user's promoter status, then
 * shows the fragment or dialog for that status inside one container. Requests go through the base
 * class's request, doInBackground and onSuccess cycle, keyed by two codes that fetch the same
 * status but are handled differently. EventBus messages switch to the payment fragment, start a
 * status check after payment, or cancel payment. After payment the status is re-checked once a
 * second until it reads "2", or until the retry count runs out and a contact-support dialog is
 * shown.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.bean.PromotersStatus;
import com.bradevia.wandawenwen.ui.fragment.Fragment_AskForPromoters;
import com.bradevia.wandawenwen.ui.fragment.Fragment_Promoters_GotoPay;
import com.bradevia.wandawenwen.ui.fragment.Fragment_Promoters_Pay;
import com.bradevia.wandawenwen.ui.prompt_box.CenterDialog;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskForPromotersActivity extends BaseActivity {

    private final String TAG = AskForPromotersActivity.class.getSimpleName();
    /**
     * Both codes fetch the same status in the background; onSuccess uses the code to tell the
     * first load apart from the check after payment.
     */
    private final int GETPROMOTERSSTATUS = 1;
    private final int PAYPROMOTERSSUCCESS = 2;


    //重新请求状态的次数，超过3次后提示联系客服
    private int REQUESTNUMBERS;

    /**
     * Filled by ButterKnife.bind in onCreate; upDataView uses its id as the target of every
     * fragment replace.
     */
    @BindView(R.id.promoters_container)
    FrameLayout container;
    //申请成为推广商
    private Fragment_AskForPromoters fm_askfor;
    //去支付
    private Fragment_Promoters_GotoPay fm_gotopay;
    //支付推广商费用
    private Fragment_Promoters_Pay fm_pay;

    /**
     * Last status response; upDataView reads the share URL and rejection reason from it, and
     * getPromotersBean exposes it. Null until the first response arrives.
     */
    PromotersStatus promotersStatus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through BaseActivity.setContentView, which inflates the layout into the base
        // container under the title view; bind must follow so the container exists when
        // ButterKnife looks it up.
        setContentView(R.layout.activity_askforpromoters);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        // Shows the loading cover; the result comes back to onSuccess under GETPROMOTERSSTATUS.
        request(GETPROMOTERSSTATUS, true);
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        // Both codes make the same call with the current user's id; any other code falls back to
        // the base, which returns null.
        if (REQUEST_CODE == GETPROMOTERSSTATUS || REQUEST_CODE == PAYPROMOTERSSUCCESS) {
            return mAction.getPrometersStatus(UserInfoUtil.getUid());
        }
        return super.doInBackground(REQUEST_CODE);

    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        // Lowers the loading-cover count before the result is handled.
        super.onSuccess(REQUEST_CODE, result);
        if (REQUEST_CODE == GETPROMOTERSSTATUS) {
            promotersStatus = (PromotersStatus) result;
            //定义status
            int viewStatus;
            //如果为空值
            if (promotersStatus.getStatus() == null) {
                // A missing status is treated as 0, the application form.
                viewStatus = 0;
            } else {
                // A value such as "3" parses to 3; -1 is the second argument, and -1 or any other
                // number outside 0 to 4 reaches the last branch of upDataView, the payment
                // fragment.
                viewStatus = FormatUtils.StringToInteger(promotersStatus.getStatus(), -1);
            }
            upDataView(viewStatus);
        } else if (REQUEST_CODE == PAYPROMOTERSSUCCESS) {
            // The string comparison below also works when the status is null, which counts as not
            // paid.
            promotersStatus = (PromotersStatus) result;
            //如果返回不是2，说明没有支付成功，延迟1秒后重新请求，超过3次提示联系客服
            if ("2".equals(promotersStatus.getStatus())) {
                // Posts message 28676 before showing the under-review state; this screen's own
                // handler does not react to that value.
                EventBus.getDefault().post(new MessageEvent(28676));
                upDataView(2);
            } else {
                //发起1000毫秒的延迟
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The counter rises before the check. Trace: the first check and three
                        // re-checks all fail, the counter reaches 4, and the dialog replaces a
                        // fifth request.
                        REQUESTNUMBERS++;
                        if (REQUESTNUMBERS > 3) {
                            // The button callback opens ContactUsActivity without dismissing the
                            // dialog or finishing this screen.
                            new CenterDialog(AskForPromotersActivity.this, false)
                                    .setTitle("系统错误")
                                    .setContent("支付出现问题了，联系客服为您解决").setButton1
                                    ("联系客服", -1, new CenterDialog.Callback
                                            () {
                                        @Override
                                        public void click(CenterDialog
                                                                  centerDialog) {
                                            startActivity(new Intent
                                                    (AskForPromotersActivity.this,
                                                            ContactUsActivity
                                                                    .class));
                                        }
                                    }).show();
                        } else {
                            // Re-runs the check under the same code, so its result returns to this
                            // branch.
                            request(PAYPROMOTERSSUCCESS, true);
                        }
                    }
                }, 1000);
            }
        }
    }

    //更新申请界面
    private void upDataView(int status) {

        // Status 0: the application form with its title shown.
        if (status == 0) {
            v_TitleView.setVisibility(View.VISIBLE);
            v_TitleView.setTitle("申请推广商");
            if (fm_askfor == null) {
                fm_askfor = new Fragment_AskForPromoters();
            }
            // replace swaps out whichever fragment is shown; the cached fragment instances are
            // reused across calls rather than created again.
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fm_askfor).commit();
        } else if (status == 1) {
            // Status 1: the go-to-pay fragment, with the title bar hidden.
            v_TitleView.setVisibility(View.GONE);
            if (fm_gotopay == null) {
                fm_gotopay = new Fragment_Promoters_GotoPay();
            }
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fm_gotopay).commit();
        } else if (status == 2) {
            // Status 2: an under-review dialog whose button closes the screen; the form is still
            // placed behind it.
            new CenterDialog(mContext, false).setTitle("审核中")
                    .setContent("您的推广商资料已提交，正在审核…")
                    .setButton1("知道了", -1, new CenterDialog.Callback() {
                        @Override
                        public void click(CenterDialog centerDialog) {
                            centerDialog.dismiss();
                            finish();
                        }
                    }).show();
            v_TitleView.setVisibility(View.VISIBLE);
            v_TitleView.setTitle("申请推广商");
            if (fm_askfor == null) {
                fm_askfor = new Fragment_AskForPromoters();
            }
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fm_askfor).commit();
        } else if (status == 3) {
            // Status 3: this screen closes and the share screen opens with the URL from the latest
            // response.
            finish();
            //已成为推广商，跳转到分享二维码页面
            ShareQRCodeActivity.startAction(mContext, promotersStatus.getUrl());
        } else if (status == 4) {
            //被驳回了
            new CenterDialog(mContext, false).setTitle("申请被拒绝")
                    .setContent("原因：" + promotersStatus.getReason())
                    .setButton1("知道了", -1, null).show();
            // Status 4: after the rejection dialog showing the server's reason, the form is shown
            // again.
            v_TitleView.setVisibility(View.VISIBLE);
            v_TitleView.setTitle("申请推广商");
            if (fm_askfor == null) {
                fm_askfor = new Fragment_AskForPromoters();
            }
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fm_askfor).commit();

        } else {
            // Any other value, including 5 from the event handler and -1, shows the payment
            // fragment.
            v_TitleView.setVisibility(View.VISIBLE);
            v_TitleView.setTitle("支付推广商费用");
            if (fm_pay == null) {
                fm_pay = new Fragment_Promoters_Pay();
            }
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fm_pay).commit();
        }
    }

    /**
     * Returns the latest status response, or null before one has arrived.
     */
    public PromotersStatus getPromotersBean() {
        return promotersStatus;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(MessageEvent event) {
        //如果没有提交审核
        if (event.getMessage_int() == 28704) {
            // 5 matches no status branch, so it selects the payment fragment.
            upDataView(5);
        }
        //如果提交审核了
        if (event.getMessage_int() == 28709) {
            // Starts the status check after payment, whose retries are counted by REQUESTNUMBERS.
            request(PAYPROMOTERSSUCCESS, true);
        }
        //如果取消了支付
        if (event.getMessage_int() == 28678) {
            // The payment fragment exists only once upDataView has reached its last branch;
            // otherwise the event is ignored.
            if (fm_pay != null) {
                fm_pay.cancelPayPromoters();
            }
        }

    }
}

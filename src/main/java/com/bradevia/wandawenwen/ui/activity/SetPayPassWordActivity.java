/*
 * Runs a multi-step pay-password flow on one PasswordInputView. TYPE holds the current step, and
 * inputComplete reads it on every finished entry to either move to the next step or start a
 * request. First-set and forgot modes take a new password twice and then send SETPAYPASS. Reset
 * mode first verifies the old password through CHECKOLDPASS, then takes the new one twice and
 * sends RESETNEWPASS. onSuccess moves the steps forward only when the server returns "1".
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.myinterface.InputPasswordCompleteListener;
import com.bradevia.wandawenwen.ui.view_items.PasswordInputView;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;

public class SetPayPassWordActivity extends BaseActivity implements InputPasswordCompleteListener {

    private final String TAG = "Fragment_SetPayPassWord";
    private final int CHECKOLDPASS = 11;
    private final int RESETNEWPASS = 12;
    private final int SETPAYPASS = 13;


    /**
     * Step values held in TYPE; the literals 1 to 4 used elsewhere in this class match these
     * constants.
     */
    private final int TYPE_FIRSTSET = 1;
    private final int TYPE_FORGET = 2;
    private final int TYPE_RESETPASS = 3;
    private final int TYPE_CONFIRM = 4;

    private int TYPE;
    private String password_first;
    private String password_second;
    private String password_old;
    /**
     * Set only after the old password is verified; at the confirm step it picks RESETNEWPASS over
     * SETPAYPASS.
     */
    private boolean resetpass;
    @BindView(R.id.tv_tip)
    TextView hintmsg;
    @BindView(R.id.passwordinputview)
    PasswordInputView passwordinputview;

    /**
     * The "type" extra picks the starting step; a missing extra falls back to first set.
     */
    public static void startAction(Context context, int type) {
        context.startActivity(new Intent(context, SetPayPassWordActivity.class).putExtra("type", type));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_password);
        ButterKnife.bind(this);
        v_TitleView.setVisibility(View.GONE);
        initViews();
    }

    private void initViews() {
        // A starting type of 4 or any other unlisted value leaves the hint text unchanged.
        TYPE = getIntent().getIntExtra("type", TYPE_FIRSTSET);
        if (TYPE == 1) {
            hintmsg.setText("请输入密码");
        } else if (TYPE == 2) {
            hintmsg.setText("请输入新密码");
        } else if (TYPE == 3) {
            hintmsg.setText("请输入原始密码");
        }

        passwordinputview.setOnInputCompleteListener(this);
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        switch (REQUEST_CODE) {
            // Sends the user id and the entered old password for checking.
            case CHECKOLDPASS://修改交易密码时验证原密码
                return mAction.checkPayPass(UserInfoUtil.getUid(), password_old);
            case RESETNEWPASS://普通模式下修改密码
                return mAction.requestResetPayPass(UserInfoUtil.getUid(), password_old, password_second);
            case SETPAYPASS://设置交易密码和忘记交易密码重置密码
                return mAction.requestFindPayPass(UserInfoUtil.getUid(), password_second);
        }
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        switch (REQUEST_CODE) {
            case CHECKOLDPASS://修改交易密码时验证原密码
                // On "1" the flow moves to the new-password step (2) and marks reset mode; any
                // other result clears the input and asks for the old password again.
                if (result.equals("1")) {
                    TYPE = 2;//第一次输入密码
                    passwordinputview.clear();
                    hintmsg.setText("请输入新密码");
                    resetpass = true;
                } else {
                    passwordinputview.clear();
                    // Cleared so a rejected old password is not used by the same-as-old check in
                    // inputComplete.
                    password_old = null;
                    hintmsg.setText("密码错误，请再次输入原密码");
                }

                break;
            case RESETNEWPASS://普通模式下修改密码
                if (result.equals("1")) {
                    ToastUtil.showShortToast(mContext, "重置密码成功");
                    finish();

                } else {
                    ToastUtil.showShortToast(mContext, "重置密码失败");
                }
                break;
            case SETPAYPASS://设置交易密码和忘记交易密码重置密码
                if (result.equals("1")) {
                    ToastUtil.showShortToast(mContext, "设置密码成功");
                    // Records that a pay password now exists and posts an event before closing.
                    UserInfoUtil.saveIsSetPayPassword(true);
                    EventBus.getDefault().post(new MessageEvent(28737));
                    finish();
                } else {
                    ToastUtil.showShortToast(mContext, "设置密码失败");
                }

                break;
        }
    }

    @Override
    public void inputComplete(String content) {
        if (TYPE == TYPE_FIRSTSET || TYPE == TYPE_FORGET) {
            // password_old is non-null only in reset mode after a check, so the same-as-old rule
            // applies only there.
            if (password_old != null && content.equals(password_old)) {
                hintmsg.setText("新密码不能与原密码相同");
                hintmsg.setTextColor(getResources().getColor(R.color.red));
                // After two seconds, clears the input and restores the black hint; TYPE is
                // unchanged, so the next entry is taken as a new password again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        passwordinputview.clear();
                        hintmsg.setText("请输入新密码");
                        hintmsg.setTextColor(getResources().getColor(R.color.black));
                    }
                }, 2000);
            } else {
                password_first = content;
                passwordinputview.clear();
                hintmsg.setText("请再次输入密码");
                // Moves to the confirm step; the next entry is compared with password_first.
                TYPE = 4;
            }

        } else if (TYPE == TYPE_RESETPASS) {
            // Stores the old password before the check, because CHECKOLDPASS reads it in
            // doInBackground.
            password_old = content;//第一次输入旧密码
            request(CHECKOLDPASS, true);
        } else if (TYPE == TYPE_CONFIRM) {

            password_second = content;
            // A match sends the request chosen by resetpass; a mismatch returns to step 2, and the
            // next entry overwrites password_first.
            if (password_second.equals(password_first)) {
                if (resetpass) {
                    request(RESETNEWPASS, true);
                } else {
                    request(SETPAYPASS, true);
                }
            } else {
                ToastUtil.showShortToast(mContext, "两次输入密码不一致，请重新输入");
                TYPE = 2;
                passwordinputview.clear();
                hintmsg.setText("请重新输入新密码");
            }
        }
    }
}

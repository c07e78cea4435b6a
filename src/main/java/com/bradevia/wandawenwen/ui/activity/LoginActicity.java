package com.bradevia.wandawenwen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.application.WenWenApplication;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.control.AsyncTaskHelper;
import com.bradevia.wandawenwen.ui.view_items.LoginandRegisterview;
import com.bradevia.wandawenwen.ui.view_items.VilidateCode;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.SystemUtils;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sign-in and registration by phone and SMS code, WeChat sign-in, and the way to sign-in by uid.
 */
public class LoginActicity extends BaseActivity implements View.OnClickListener {
    private static final int GETVCODE = 1, LOGIN = 2, WECHATLOGIN = 3;
    private LoginandRegisterview vLoginRegister;
    private EditText etTelnum, etVcode;
    private VilidateCode vGetVcode;
    private Button btnLogin;
    private boolean isLogin = true;
    private String tel, wechatCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login, true);
        vLoginRegister = (LoginandRegisterview) findViewById(R.id.v_loginandregister);
        etTelnum = (EditText) findViewById(R.id.et_telnum);
        etVcode = (EditText) findViewById(R.id.et_vcode);
        vGetVcode = (VilidateCode) findViewById(R.id.v_getvcode);
        btnLogin = (Button) findViewById(R.id.btn_login);
        vLoginRegister.getTextViewLogin().setOnClickListener(this);
        vLoginRegister.getTextViewRegister().setOnClickListener(this);
        vGetVcode.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        findViewById(R.id.tv_wechat_login).setOnClickListener(this);
        findViewById(R.id.tv_other_login).setOnClickListener(this);
        showSide(true);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showSide(boolean login) {
        isLogin = login;
        vLoginRegister.setShowStyle(login);
        btnLogin.setText(login ? "登录" : "注册");
    }

    /** The typed phone number, or null after telling the user what is wrong with it. */
    private String checkedTel() {
        String text = etTelnum.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showShortToast(mContext, "请输入手机号");
        } else if (!FormatUtils.isMobile(text)) {
            ToastUtil.showShortToast(mContext, "请输入正确的手机号");
        } else {
            return text;
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login) {
            showSide(true);
        } else if (id == R.id.register) {
            showSide(false);
        } else if (id == R.id.v_getvcode) {
            tel = checkedTel();
            if (tel != null) {
                request(GETVCODE, false);
            }
        } else if (id == R.id.btn_login) {
            tel = checkedTel();
            if (tel != null) {
                if (TextUtils.isEmpty(etVcode.getText().toString().trim())) {
                    ToastUtil.showShortToast(mContext, "请输入验证码");
                } else {
                    request(LOGIN, true);
                }
            }
        } else if (id == R.id.tv_wechat_login) {
            if (!SystemUtils.isWeixinAvilible()) {
                ToastUtil.showShortToast(mContext, "您还未安装微信客户端");
            } else {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wenwen_login";
                WenWenApplication.iwxapi.sendReq(req);
            }
        } else if (id == R.id.tv_other_login) {
            startActivity(new Intent(this, OtherLoginActivity.class));
        }
    }

    /** 60: WeChat gave an authorisation code; 61: the user cancelled it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMessage_int() == 60) {
            wechatCode = (String) event.getData();
            request(WECHATLOGIN, true);
        } else if (event.getMessage_int() == 61) {
            ToastUtil.showShortToast(mContext, "已取消微信登录");
        }
    }

    @Override
    public Object doInBackground(int requestCode) throws Exception {
        if (requestCode == GETVCODE) {
            return mAction.getVCode(tel);
        }
        String[] answer;
        if (requestCode == WECHATLOGIN) {
            answer = mAction.requestLoginByWeChat(wechatCode);
        } else {
            String vcode = etVcode.getText().toString().trim();
            answer = isLogin ? mAction.requestLoginByTel(tel, vcode) : mAction.requestRegisterByTel(tel, vcode);
        }
        if (answer == null || !"1".equals(answer[0])) {
            return answer;
        }
        UserInfoUtil.saveUid(answer[1]);
        if (requestCode == LOGIN) {
            UserInfoUtil.saveLoginAccount(tel);
        }
        return mAction.requestUserInfoAndSave(answer[1]);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (requestCode == GETVCODE) {
            if ((Boolean) result) {
                vGetVcode.startTimer(60);
                ToastUtil.showShortToast(mContext, "验证码已发送");
            } else {
                ToastUtil.showShortToast(mContext, "验证码发送失败");
            }
        } else if (result instanceof String[]) {
            ToastUtil.showShortToast(mContext, ((String[]) result)[1]);
        } else if ((Boolean) result) {
            AsyncTaskHelper.instance().goToMain(this);
        } else {
            ToastUtil.showShortToast(mContext, "登录失败");
        }
    }
}

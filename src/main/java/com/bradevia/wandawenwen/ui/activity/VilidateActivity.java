/*
 * Verifies a phone number by SMS code before the user goes on to set a password. The type extra
 * picks the title and hint. The click handler stores telnum and vcode in fields and then calls
 * request with GETVCODE or CHECKVCODE. doInBackground reads those fields to call mAction, and
 * onSuccess switches on the same code to act on the Boolean result. The fields must therefore be
 * set before request is called.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.VilidateCode;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.ToastUtil;

public class VilidateActivity extends BaseActivity {
    @BindView(R.id.et_telnum)
    EditText etTelnum;
    @BindView(R.id.v_getvcode)
    VilidateCode vGetvcode;
    @BindView(R.id.et_vcode)
    EditText etVcode;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * These two codes link request, doInBackground and onSuccess, so they must stay distinct.
     */
    private final int GETVCODE = 1;
    private final int CHECKVCODE = 2;
    private String telnum;
    private String vcode;
    private int type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vilidate);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // A missing extra defaults to 1, the set-password wording. Any value other than 1 or 2
        // leaves the title and hint as the layout and base class set them.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            v_TitleView.setTitle("设置密码");
            tvHint.setText("请验证您的手机号码并设置密码");
        } else if (type == 2) {
            tvHint.setText("请验证您的手机号码并重新设置密码");
            v_TitleView.setTitle("找回密码");
        }
    }

    @OnClick({R.id.btn_commit, R.id.v_getvcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_getvcode:
                // The number is trimmed before the emptiness and isMobile checks, so surrounding
                // spaces don't make a valid number fail.
                telnum = etTelnum.getText().toString().trim();
                if (!TextUtils.isEmpty(telnum) && FormatUtils.isMobile(telnum))
                    request(GETVCODE, true);
                else
                    ToastUtil.showShortToast(mContext, "请输入正确的手机号");
                break;
            case R.id.btn_commit:
                // The number is read again here, so the check uses whatever the field holds now,
                // even if it was edited after the code was sent.
                telnum = etTelnum.getText().toString();
                vcode = etVcode.getText().toString();
                if (!TextUtils.isEmpty(telnum) && !TextUtils.isEmpty(vcode))
                    request(CHECKVCODE, true);
                else
                    ToastUtil.showShortToast(mContext, "请获取完整信息");
                break;
        }
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        switch (REQUEST_CODE) {
            case GETVCODE:
                return mAction.getVCode(telnum);
            case CHECKVCODE:
                return mAction.checkTelVCode(telnum,vcode);
        }
        // Codes other than the two above fall through to the base class.
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        switch (REQUEST_CODE){
            case GETVCODE:
                if((Boolean)result){
                    ToastUtil.showShortToast(mContext,"验证码发送成功");
                    // Only a true result starts the 60 countdown on the code view. A false result
                    // only shows a toast.
                    vGetvcode.startTimer(60);
                }else {
                    ToastUtil.showShortToast(mContext,"验证码发送失败");
                }
                break;
            case CHECKVCODE:
                if((Boolean) result){
                    // Finishing first removes this screen from the back stack, so going back from
                    // the password screen doesn't return here. The same type is passed on.
                    finish();
                    SetPayPassWordActivity.startAction(mContext,type);
                }
                break;
        }
    }

    /**
     * Packs the type into the intent extra that initViews reads.
     */
    public static void startAction(Context context,int type) {
        context.startActivity(new Intent(context, VilidateActivity.class).putExtra("type",type));
    }
}

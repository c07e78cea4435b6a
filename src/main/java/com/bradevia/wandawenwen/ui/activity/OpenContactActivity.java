/*
 * Lets the user open or edit their contact channel, which holds a phone number, a fee and an SMS
 * code. On start, a GETDATA request fills in the phone and fee and changes the title when a phone
 * is already set. The get-code and submit buttons copy the fields into telnum, vcode and money on
 * the UI thread, and then start the request whose background step sends them. A successful submit
 * closes the screen and posts message 28706.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.ContactInfo;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.ui.view_items.LoadingView;
import com.bradevia.wandawenwen.ui.view_items.VilidateCode;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;
import com.bradevia.wandawenwen.utils.textutils.DecimalDigitsInputFilter;

import org.greenrobot.eventbus.EventBus;

public class OpenContactActivity extends BaseActivity {

    @BindView(R.id.opencontact_telnum)
    EditText et_Telnum;
    @BindView(R.id.opencontact_getvcode)
    VilidateCode tv_Getvcode;
    @BindView(R.id.opencontact_vcode)
    EditText et_Vcode;
    @BindView(R.id.opencontact_et_money)
    EditText et_Money;
    @BindView(R.id.opencontact_btn_submit)
    Button btn_Submit;
    @BindView(R.id.opencontact_loading)
    LoadingView loadingView;
    private final int COMMITOPENCONTACT = 1;
    private final int GETVCODE = 2;
    private final int GETDATA = 3;
    /**
     * Filled from the input fields just before a request and read in doInBackground, so each must
     * be set before its request code is sent.
     */
    private String telnum;
    private String vcode;
    private String money;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opencontact);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        v_TitleView.setTitle("开通约我渠道");
        et_Money.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        request(GETDATA,true);
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        if(REQUEST_CODE ==COMMITOPENCONTACT){
            return mAction.requestOpenContact(UserInfoUtil.getUid(), telnum,money,vcode);
        }
        if(REQUEST_CODE ==GETVCODE){
            return mAction.getVCode(telnum);
        }
        if (REQUEST_CODE == GETDATA){
            return mAction.getContactInfo(UserInfoUtil.getUid());
        }
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        if(REQUEST_CODE ==COMMITOPENCONTACT){
            // The submit result is compared as a string: "-1" means a wrong code, "1" means
            // success and anything else means failure. A null result would throw here.
            if(result.equals("-1")){
                ToastUtil.showShortToast(this,"验证码错误！");
            }else if(result.equals("1")){
                ToastUtil.showShortToast(this,"恭喜您，开通成功！");
                finish();
                EventBus.getDefault().post(new MessageEvent(28706));
            }else{
                ToastUtil.showShortToast(this,"开通失败");
            }
        }else if(REQUEST_CODE ==GETVCODE){
            // Must be a Boolean; a null result would throw when unboxed.
            if((boolean)result){
                ToastUtil.showShortToast(mContext,"发送验证码成功");
            }else{
                ToastUtil.showShortToast(mContext,"发送验证码失败");
            }
        }else if (REQUEST_CODE == GETDATA){
            ContactInfo info = (ContactInfo) result;
            et_Telnum.setText(info.getY_tel());
            et_Money.setText(info.getY_money());
            // A non-empty stored phone switches the title to the edit wording. An empty or null
            // phone keeps the opening title.
            if (!TextUtils.isEmpty(info.getY_tel())){
                v_TitleView.setTitle("编辑约我信息");
            }
        }
    }

    @OnClick({R.id.opencontact_btn_submit, R.id.opencontact_getvcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.opencontact_btn_submit:
                if (checkContent()){
                    request(COMMITOPENCONTACT,true);
                }
                break;
            case R.id.opencontact_getvcode:
                // Only the phone is checked before a code is sent. A blank or non-mobile entry
                // shows a toast, and no request is made.
                telnum = et_Telnum.getText().toString().trim();
                if(TextUtils.isEmpty(telnum) || !(FormatUtils.isMobile(telnum))){
                    ToastUtil.showShortToast(this,"请输入正确的手机号");
                }else{
                    request(GETVCODE,true);
                }
                break;
        }
    }

    /**
     * Reads all three fields, checks the phone first and then the code, and returns false after
     * the first toast. The fee is never rejected: a blank fee becomes "0", so a submit with phone
     * and code but no fee sends money "0".
     */
    private boolean checkContent(){
        boolean ok = false;
        telnum = et_Telnum.getText().toString().trim();
        vcode = et_Vcode.getText().toString().trim();
        money = et_Money.getText().toString().trim();
        if (TextUtils.isEmpty(money)){
            money="0";
        }
        if (TextUtils.isEmpty(telnum) || !FormatUtils.isMobile(telnum)){
            ToastUtil.showShortToast(this,"请输入正确的手机号");
        }else if (TextUtils.isEmpty(vcode)){
            ToastUtil.showShortToast(this,"请输入验证码");
        }else {
            ok=true;
        }
        return ok;
    }
}

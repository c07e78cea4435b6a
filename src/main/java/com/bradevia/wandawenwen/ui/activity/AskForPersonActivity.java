/*
 * Collects a phone number, a verification code, an organization, a profession, an industry, a need
 * and an amount to apply to become a 值者, and submits them. On creation it asks for the user's
 * current application status and for the industry list. The status can show a review dialog or a
 * rejection dialog, or close the screen if the role is already open. Each request code picks one
 * call in doInBackground and one branch in onSuccess. checkContent validates the form and builds
 * editMyInfo, which the COMMIT request then sends, so it must pass before request(COMMIT).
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.ClassifyBean;
import com.bradevia.wandawenwen.bean.EditMyInfo;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.ui.prompt_box.CenterDialog;
import com.bradevia.wandawenwen.ui.prompt_box.ClassifyPopWindow;
import com.bradevia.wandawenwen.ui.view_items.Line_EditTextView;
import com.bradevia.wandawenwen.ui.view_items.VilidateCode;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.LogUtil;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;
import com.bradevia.wandawenwen.utils.textutils.DecimalDigitsInputFilter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 申请值者
 */

public class AskForPersonActivity extends BaseActivity {
    private final String TAG = "AskForPersonActivity";

    /**
     * Request codes. Each value selects one call in doInBackground and one branch in onSuccess,
     * and COMMIT is also checked in onFailure.
     */
    private final int GETVCODE = 1;
    private final int GETPERSONSTATUS = 2;
    private final int GETCLASSIFY = 3;
    private final int COMMIT = 4;

    @BindView(R.id.et_telnum)
    Line_EditTextView etTelnum;
    @BindView(R.id.v_get_vcode)
    VilidateCode vGetVcode;
    @BindView(R.id.et_code)
    Line_EditTextView etCode;
    @BindView(R.id.v_et_company)
    Line_EditTextView vEtCompany;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.et_professional)
    Line_EditTextView etProfessional;
    @BindView(R.id.et_need)
    EditText etNeed;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_content_num)
    TextView tvContentNum;
    @BindView(R.id.btn_commit)
    Button btnCommit;


    /**
     * Snapshots of the form fields, refreshed by checkContent. telnum is also set by the
     * verification-code click before GETVCODE is requested.
     */
    private String telnum;
    private String vcode;
    private String company;
    private String profession;
    private String need;
    private String money;

    private List<ClassifyBean> listClassify;
    private ClassifyPopWindow popWindow;

    /**
     * Id of the picked industry. It stays null until the user picks one, and checkContent rejects
     * that.
     */
    private String industryId;

    /**
     * Built only when checkContent passes, and read by the COMMIT request.
     */
    private EditMyInfo editMyInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askforperson);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        v_TitleView.setTitle("申请值者");

        etMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        etNeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length=s.length();
                // Shows the characters typed and the characters left out of 300, so 120 typed
                // shows 120/180. This watcher itself does not limit input, and past 300 the second
                // figure goes negative.
                tvContentNum.setText(length+"/"+(300-length));
            }
        });


        // Status and industry list are requested one after the other, with no dependency between
        // them.
        request(GETPERSONSTATUS,true);
        request(GETCLASSIFY,true);
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        switch (REQUEST_CODE){
            case GETVCODE:
                return mAction.getVCode(telnum);
            case GETPERSONSTATUS:
                return mAction.requestGetPersonStatus(UserInfoUtil.getUid());
            case GETCLASSIFY:
                return mAction.getAllPersonClassify(2);
            case COMMIT:
                return mAction.requestAskForPerson(editMyInfo);
        }
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        switch (REQUEST_CODE){
            case GETVCODE:
                // The verification timer was already started at the click, so a failed send stops
                // it early.
                boolean isSent=(Boolean)result;
                if (isSent){
                    ToastUtil.showShortToast(mContext, "发送验证码成功");
                }else {
                    ToastUtil.showShortToast(mContext, "发送验证码失败");
                    vGetVcode.finishTimer();
                }
                break;
            case GETPERSONSTATUS:
                // result is compared as a string. "-1" shows a review dialog with no button set,
                // "-3" the rejection dialog, and "1" posts 28676 and closes. Any other value
                // leaves the form open.
                if (result.equals("-1")){
                    showIn_Review();
                }else if (result.equals("-3")) {
                    showNotAllow();
                }else if (result.equals("1")){
                    ToastUtil.showShortToast(this,"您已开通值者");
                    EventBus.getDefault().post(new MessageEvent(28676));
                    finish();
                }
                break;
            case GETCLASSIFY:
                // Unchecked cast. The list is kept so the selection listener can map a position
                // back to an id and a title.
                listClassify=(List<ClassifyBean>)result;
                setSpinner();
                break;
            case COMMIT:
                // "1" and "-1" both post 28676 and close the screen. "-2" closes it only when the
                // dialog button is pressed. "-3" or any other code re-enables the button so the
                // user can retry.
                if (result.equals("1")) {
                    EventBus.getDefault().post(new MessageEvent(28676));
                    ToastUtil.showShortToast(this, "值者开通成功");
                    finish();
                }else if (result.equals("-1")){
                    ToastUtil.showShortToast(this, "已经开通值者");
                    EventBus.getDefault().post(new MessageEvent(28676));
                    finish();
                }else if(result.equals("-2")){
                    new CenterDialog(AskForPersonActivity.this, true)
                        .setTitle("审核中")
                        .setContent("已提交开通值者申请，请耐心等待审核")
                        .setButton1("好的", -1, new CenterDialog.Callback() {
                            @Override
                            public void click(CenterDialog dialog) {
                                dialog.dismiss();
                                AskForPersonActivity.this.finish();
                            }
                        })
                        .show();
                }else if (result.equals("-3")){
                    ToastUtil.showShortToast(this, "验证码错误");
                    btnCommit.setClickable(true);
                }else {
                    btnCommit.setClickable(true);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // A submission that got no answer may be sent again.
        if (requestCode == COMMIT) btnCommit.setClickable(true);
    }

    private void setSpinner() {
        // The pop-up is made once, from the first list received; later calls only replace the
        // listener.
        if (popWindow == null) {
            popWindow = new ClassifyPopWindow(mContext, listClassify);
        }
        popWindow.setItemSelectedListener(new ClassifyPopWindow.ItemSelectedListener() {
            @Override
            public void onItemSelected(ClassifyPopWindow popWindow, int position) {
                // position is used as an index into listClassify.
                industryId=listClassify.get(position).getId();
                tvIndustry.setText(listClassify.get(position).getClassifyTitle());
            }
        });
    }

    private void showIn_Review(){
        new CenterDialog(AskForPersonActivity.this, false)
            .setTitle("审核中")
            .setContent("您已提交过信息，请耐心等待开通")
            .show();
    }

    private void showNotAllow(){
        new CenterDialog(AskForPersonActivity.this, true)
            .setTitle("审核未通过")
            .setContent("审核未通过，请认真填写全部信息")
            .setButton1("好的", -1, null)
            .show();
    }

    @OnClick({R.id.tv_industry, R.id.btn_commit, R.id.v_get_vcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_industry://选择行业
                // Before the industry list arrives, popWindow is null and the tap is ignored.
                if (popWindow!=null)popWindow.showAsDropDown(tvIndustry);
                break;
            case R.id.btn_commit://提交申请
                if (checkContent()){
                    // The button is disabled to stop a second submission. A reply other than
                    // "1", "-1" or "-2", or a failed request, turns it back on.
                    btnCommit.setClickable(false);
                    request(COMMIT,true);
                }
                break;
            case R.id.v_get_vcode://获取验证码
                // The number is read here as well as in checkContent, since GETVCODE uses telnum
                // before the form is submitted.
                telnum=etTelnum.getText();
                if (FormatUtils.isMobile(telnum)){
                    request(GETVCODE,true);
                    // The 60-second timer starts at once without waiting for the send result, and
                    // onSuccess stops it if sending failed.
                    vGetVcode.startTimer(60);
                }else {
                    ToastUtil.showShortToast(this,"请输入正确的手机号");
                }
                break;
        }
    }

    /**
     * 检查内容是否填写完整
     * @return true:填写完整
     */
    private boolean checkContent(){
        LogUtil.showLog(TAG,"检查数据");
        // The checks run in a fixed order and only the first failure is toasted. For example, with
        // an empty code and an empty company only 请输入验证码 is shown.
        boolean result=false;
        telnum=etTelnum.getText();
        vcode=etCode.getText();
        company=vEtCompany.getText();
        profession=etProfessional.getText();
        need=etNeed.getText().toString();
        money=etMoney.getText().toString();

        if (TextUtils.isEmpty(telnum)||!FormatUtils.isMobile(telnum)){
            ToastUtil.showShortToast(this,"请输入正确的手机号");
        }else if (TextUtils.isEmpty(vcode)){
            ToastUtil.showShortToast(this,"请输入验证码");
        }else  if (TextUtils.isEmpty(company)){
            ToastUtil.showShortToast(this,"请输入机构名称");
        }else if (TextUtils.isEmpty(profession)){
            ToastUtil.showShortToast(this,"请输入职业名称");
        }else if (TextUtils.isEmpty(need)){
            ToastUtil.showShortToast(this,"请输入需求描述");
        }else if (TextUtils.isEmpty(money)){
            ToastUtil.showShortToast(this,"请输入金额");
        }else if (industryId==null){
            ToastUtil.showShortToast(this,"请选择行业");
        }else {
            LogUtil.showLog(TAG,"true");
            result=true;
            // A fresh EditMyInfo is built on each passing check, so COMMIT sends the form as it
            // was at the latest successful check.
            editMyInfo=new EditMyInfo();
            editMyInfo.setUid(UserInfoUtil.getUid());
            editMyInfo.setTelnum(telnum);
            editMyInfo.setCompany(company);
            editMyInfo.setTradenum(industryId);
            editMyInfo.setMoney(money);
            editMyInfo.setNeed(need);
            editMyInfo.setProfession(profession);
            editMyInfo.setUid(UserInfoUtil.getUid());
            editMyInfo.setVcode(vcode);
        }
        return result;
    }
}

/*
 * Collects a promoter application (phone number, SMS code, a company or person type and up to four
 * photos), uploads it and reacts to the server's answer. On creation, init wires the type radio
 * group and the code button. It then reads the host activity's PromotersStatus and either defaults
 * to the person type or prefills an earlier application through setData and setContent. Picked
 * photos arrive in onActivityResult and are kept as files, while photos already on the server only
 * set the hadImage flags. The submit click runs checkContent, shows an UploadDialog and fires
 * COMMITPROMOTERS, whose result in onSuccess closes the dialog and then shows a toast, finishes
 * the activity or posts an EventBus message.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.bean.PromotersStatus;
import com.bradevia.wandawenwen.ui.activity.AskForPromotersActivity;
import com.bradevia.wandawenwen.ui.prompt_box.UploadDialog;
import com.bradevia.wandawenwen.ui.view_items.VilidateCode;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.ImageUtils;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;
import com.bradevia.wandawenwen.utils.pictureselector.Selector_Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请人员
 */

public class Fragment_AskForPromoters extends BaseFragment {


    @BindView(R.id.rb_company)
    RadioButton rbCompany;
    @BindView(R.id.ll_companyimage)
    LinearLayout promotersLlCompanyimage;
    @BindView(R.id.rb_person)
    RadioButton rbPerson;
    @BindView(R.id.ll_companytext)
    LinearLayout promotersLlCompanytext;
    @BindView(R.id.v_vcode)
    VilidateCode vVcode;
    @BindView(R.id.et_vcode)
    EditText promotersEtVcode;
    @BindView(R.id.rg_radiogroup)
    RadioGroup promotersRadioGroup;
    @BindView(R.id.et_telnum)
    EditText promotersEtTelnum;
    @BindView(R.id.iv_addimage_1)
    ImageView ivImage1;
    @BindView(R.id.iv_addimage_2)
    ImageView ivImage2;
    @BindView(R.id.iv_addimage_3)
    ImageView ivImage3;
    @BindView(R.id.iv_addimage_4)
    ImageView ivImage4;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private View view;
    Unbinder unbinder;
    /**
     * The chosen type, sent as the type field: 0 until a radio is checked, 1 for company, 2 for
     * person. The radio listener is the only code that writes it.
     */
    private int checkedtype;
    /**
     * Photos picked in this session, indexed by the slot number 1 to 4 that serves as the picker
     * request code. Each is null until picked and is passed to the upload as it is, null included.
     */
    private File image1, image2, image3, image4;
    /**
     * Read from the input fields just before each request, so doInBackground sends what the fields
     * held when the user clicked.
     */
    private String vcode, telnumber;


    /**
     * Request codes shared by request, doInBackground, onSuccess and onFailure to tell the code
     * request apart from the submit.
     */
    private final int GETVCODE = 1;
    private final int COMMITPROMOTERS = 2;
    private UploadDialog upLoadDialog;
    /**
     * Set when a rejected application (status "4") is shown, so that a successful submit finishes
     * the activity instead of posting the event.
     */
    private boolean reEditInfo;
    /**
     * True when setContent showed a server photo in that slot, which lets checkContent accept the
     * slot without a newly picked file.
     */
    private boolean hadImage1, hadImage2, hadImage3, hadImage4;
    /**
     * Cleared for status "2"; while it is false, onViewClicked ignores photo and submit clicks.
     */
    private boolean infoEditable = true;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so it is inflated once and only
        // rebound each time; binding has to come before init, which uses the bound views.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_askforpromoters, null);
        }
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {

        // The listener is attached before any radio is checked below, so the default or prefilled
        // check runs it and sets checkedtype and the visibility of the company rows.
        promotersRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_company) {
                    promotersLlCompanyimage.setVisibility(View.VISIBLE);
                    promotersLlCompanytext.setVisibility(View.VISIBLE);
                    checkedtype = 1;
                } else if (checkedId == R.id.rb_person) {
                    promotersLlCompanyimage.setVisibility(View.GONE);
                    promotersLlCompanytext.setVisibility(View.GONE);
                    checkedtype = 2;
                }
            }
        });
        // Checks the number's format before asking for a code; a valid number is stored in
        // telnumber for the GETVCODE request.
        vVcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                telnumber = promotersEtTelnum.getText().toString().trim();
                if (!TextUtils.isEmpty(telnumber) && FormatUtils.isMobile(telnumber)) {
                    request(GETVCODE, false);
                } else {
                    //请输入正确的手机号
                    ToastUtil.showShortToast(mContext, "请输入正确的手机号");
                }

            }
        });
        // Requires the host to be AskForPromotersActivity. A missing bean or status means there is
        // no application, so the person type is checked, which sets checkedtype to 2 through the
        // listener.
        PromotersStatus bean = ((AskForPromotersActivity) getActivity()).getPromotersBean();
        if (bean == null || bean.getStatus() == null) {
            rbPerson.setChecked(true);
        } else {
            setData(bean);
        }
    }

    /**
     * Reads the fields set by the click handlers before request was called and returns the raw
     * server result, which onSuccess then casts per request code.
     */
    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        switch (REQUEST_CODE) {
            case GETVCODE:
                return mAction.getVCode(telnumber);
            case COMMITPROMOTERS:
                // checkedtype goes out as "1" or "2"; any slot not picked in this session is
                // passed as null, including slots whose server photo is kept.
                return mAction.requestRegisterPromotersInfo(UserInfoUtil.getUid(), vcode, telnumber, String.valueOf(checkedtype), image1, image2, image3, image4);
            default:
                return super.doInBackground(REQUEST_CODE);
        }
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        switch (REQUEST_CODE) {
            case GETVCODE:
                // The GETVCODE result is treated as a boolean; on false, the failure toast is
                // shown and finishTimer is called on the code view.
                boolean isGetVcodeSuccess = (boolean) result;
                if (isGetVcodeSuccess) {
                    //"验证码发送成功"
                    ToastUtil.showShortToast(mContext, "验证码发送成功");
                } else {
                    //"验证码发送失败"
                    ToastUtil.showShortToast(mContext, "验证码发送失败");
                    vVcode.finishTimer();
                }
                break;
            case COMMITPROMOTERS:
                // The dialog shown by the submit click is dismissed before the result is examined,
                // so every answer returns the form to the user.
                upLoadDialog.dismiss();
                // The submit result is compared as a string: "-2" shows the wrong-code toast, "1"
                // is success, "-4" finishes the activity with a submitted toast, and anything else
                // shows a generic error.
                if (result.equals("-2")) {
                    //"验证码错误"
                    ToastUtil.showShortToast(mContext, "验证码错误");
                } else if (result.equals("1")) {
                    // On "1", a re-edited application closes the activity, while a first
                    // application posts a MessageEvent with code 28704 and leaves the activity
                    // open.
                    if (reEditInfo) {
                        ToastUtil.showShortToast(mContext, "已提交修改");
                        getActivity().finish();
                    } else {
                        EventBus.getDefault().post(new MessageEvent(28704));
                    }
                } else if (result.equals("-4")) {
                    getActivity().finish();
                    ToastUtil.showShortToast(mContext, "已提交");
                } else {
                    ToastUtil.showShortToast(mContext, "提交信息出错了");
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // A failed submit closes its dialog too, so the form can be sent again.
        if (requestCode == COMMITPROMOTERS) {
            upLoadDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is released; the cached view survives and is rebound in the next
        // onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_addimage_1, R.id.iv_addimage_2, R.id.iv_addimage_3, R.id.iv_addimage_4, R.id.btn_submit})
    public void onViewClicked(View view) {
        // With infoEditable false (status "2"), none of these clicks does anything.
        if (infoEditable) {
            switch (view.getId()) {
                case R.id.iv_addimage_1:
                    // The slot number is the picker request code, which onActivityResult maps back
                    // to the same ImageView and file field.
                    Selector_Utils.select_Pic(this, 1);
                    break;
                case R.id.iv_addimage_2:
                    Selector_Utils.select_Pic(this, 2);
                    break;
                case R.id.iv_addimage_3:
                    Selector_Utils.select_Pic(this, 3);
                    break;
                case R.id.iv_addimage_4:
                    Selector_Utils.select_Pic(this, 4);
                    break;
                case R.id.btn_submit:
                    // Only a passing check opens the dialog and sends the request; a failing check
                    // has already shown its toast.
                    if (checkContent()) {
                        upLoadDialog = new UploadDialog(mContext);
                        upLoadDialog.show();
                        request(COMMITPROMOTERS, true);
                    }
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker is ignored; on success, only the first selected item's path is used.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String compressPath = selectList.get(0).getPath();
            // Request codes other than 1 to 4 match no case, so results from other activities
            // leave the photos untouched.
            switch (requestCode) {
                case 1:
                    ImageUtils.bindImage(mContext, ivImage1, compressPath);
                    image1 = new File(compressPath);
                    break;
                case 2:
                    ImageUtils.bindImage(mContext, ivImage2, compressPath);
                    image2 = new File(compressPath);
                    break;
                case 3:
                    ImageUtils.bindImage(mContext, ivImage3, compressPath);
                    image3 = new File(compressPath);
                    break;
                case 4:
                    ImageUtils.bindImage(mContext, ivImage4, compressPath);
                    image4 = new File(compressPath);
                    break;
            }
        }
    }

    /**
     * Runs the checks in order, stopping at the first failure to show its toast and return false.
     * Type 1 needs all four slots filled and type 2 only slots 3 and 4, where a slot counts as
     * filled if it has a picked file or a server photo. For example, a rejected person application
     * with both server photos passes with no new picks.
     */
    private boolean checkContent() {
        boolean checkSuccess = false;
        vcode = promotersEtVcode.getText().toString().trim();
        telnumber = promotersEtTelnum.getText().toString().trim();
        if (TextUtils.isEmpty(telnumber) || !FormatUtils.isMobile(telnumber)) {
            //请输入正确的电话号码
            ToastUtil.showShortToast(mContext, "请输入正确的电话号码");
        } else if (TextUtils.isEmpty(vcode)) {
            //请输入验证码
            ToastUtil.showShortToast(mContext, "请输入验证码");
        } else if (checkedtype == 0) {
            //请选择分类
            ToastUtil.showShortToast(mContext, "请选择分类");
        } else if (checkedtype == 1 && (image1 == null && !hadImage1 || image2 == null && !hadImage2 || image3 == null && !hadImage3 || image4 == null && !hadImage4)) {
            //请上传所有照片
            ToastUtil.showShortToast(mContext, "请上传所有照片");
        } else if (checkedtype == 2 && (image3 == null && !hadImage3 || image4 == null && !hadImage4)) {
            //请上传所有照片
            ToastUtil.showShortToast(mContext, "请上传所有照片");
        } else {
            checkSuccess = true;
        }
        return checkSuccess;
    }

    private void setData(PromotersStatus bean) {
        // Status "0", and any status other than "2" or "4", leaves the form in its default state
        // with no type checked, so checkContent asks for a type.
        if (!bean.getStatus().equals("0")) {//未申请过的不会走这里
            // Status "2" locks the form: the submit text changes, photo and submit clicks stop,
            // the code view is hidden, the radios ignore taps and the two fields take no focus.
            // The old content is then shown.
            if (bean.getStatus().equals("2")) {//已提交，正在审核
                btnSubmit.setText("审核中");
                infoEditable = false;
                vVcode.setVisibility(View.GONE);
                rbCompany.setClickable(false);
                rbPerson.setClickable(false);
                promotersEtTelnum.setFocusable(false);
                promotersEtVcode.setFocusable(false);
                setContent(bean);
            } else if (bean.getStatus().equals("4")) {//已提交，被拒绝
                // Status "4" keeps the form editable but marks it as a re-edit, so a successful
                // submit closes the activity.
                btnSubmit.setText("重新提交");
                reEditInfo = true;
                setContent(bean);
            }
        }
    }

    /**
     * Type "1" checks company and fills all four slots; any other type checks person and fills
     * only slots 3 and 4. Each non-empty server photo is shown and its hadImage flag set, so a
     * slot with an empty photo still has to be picked again.
     */
    private void setContent(PromotersStatus bean) {
        if (bean.getType().equals("1")) {
            rbCompany.setChecked(true);
            if (!TextUtils.isEmpty(bean.getYyzz())) {
                ImageUtils.bindImage(mContext, ivImage1, bean.getYyzz());
                hadImage1 = true;
            }
            if (!TextUtils.isEmpty(bean.getSwdj())) {
                ImageUtils.bindImage(mContext, ivImage2, bean.getSwdj());
                hadImage2 = true;
            }
            if (!TextUtils.isEmpty(bean.getSfzz())) {
                ImageUtils.bindImage(mContext, ivImage3, bean.getSfzz());
                hadImage3 = true;
            }
            if (!TextUtils.isEmpty(bean.getSfzf())) {
                ImageUtils.bindImage(mContext, ivImage4, bean.getSfzf());
                hadImage4 = true;
            }
        } else {
            rbPerson.setChecked(true);
            if (!TextUtils.isEmpty(bean.getSfzz())) {
                ImageUtils.bindImage(mContext, ivImage3, bean.getSfzz());
                hadImage3 = true;
            }
            if (!TextUtils.isEmpty(bean.getSfzf())) {
                ImageUtils.bindImage(mContext, ivImage4, bean.getSfzf());
                hadImage4 = true;
            }
        }
    }
}

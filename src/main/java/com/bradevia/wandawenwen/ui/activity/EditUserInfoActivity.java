/*
 * Lets the signed-in user edit their profile: two background requests load the profile and the
 * industry list, the form is filled from the profile, and a validated EditMyInfo is submitted with
 * the COMMIT request. The two load results can arrive in either order. onSuccess stores each one
 * and calls setPopWindow only once both personBean and listClassify are non-null, so whichever
 * result arrives second builds the industry popup. A picked avatar is held in avatar_file until
 * submit. A successful commit closes the screen and posts an EventBus message.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.ClassifyBean;
import com.bradevia.wandawenwen.bean.EditMyInfo;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.bean.Person;
import com.bradevia.wandawenwen.ui.prompt_box.CenterDialog;
import com.bradevia.wandawenwen.ui.prompt_box.ClassifyPopWindow;
import com.bradevia.wandawenwen.ui.view_items.EditTagsView;
import com.bradevia.wandawenwen.ui.view_items.Line_EditTextView;
import com.bradevia.wandawenwen.utils.ImageUtils;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;
import com.bradevia.wandawenwen.utils.pictureselector.Selector_Utils;
import com.bradevia.wandawenwen.utils.textutils.DecimalDigitsInputFilter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditUserInfoActivity extends BaseActivity {
    private final String TAG = "EditUserInfoActivity";

    /**
     * COMMIT, GETCLASSIFY and GETPERSONINFO are request codes that request() hands back to
     * doInBackground and onSuccess; SELECTEDAVATAR is only the activity-result code for the
     * picture picker.
     */
    private final int COMMIT = 1;
    private final int GETCLASSIFY = 2;
    private final int GETPERSONINFO = 3;
    private final int SELECTEDAVATAR = 11;

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.ll_nicename)
    Line_EditTextView v_nicename;
    @BindView(R.id.ll_telnum)
    Line_EditTextView v_telnum;
    @BindView(R.id.tv_industry_data)
    TextView tvIndustry;
    @BindView(R.id.ll_company)
    Line_EditTextView v_company;
    @BindView(R.id.ll_professional)
    Line_EditTextView v_professional;
    @BindView(R.id.et_need)
    EditText et_need;
    @BindView(R.id.tv_content_num)
    TextView v_content_num;
    @BindView(R.id.et_fee)
    EditText v_fee;
    @BindView(R.id.commit)
    Button btn_commit;
    @BindView(R.id.v_edit_tagsview)
    EditTagsView vEditTagsView;

    /**
     * listClassify and personBean stay null until their requests succeed, and setPopWindow needs
     * both of them.
     */
    private List<ClassifyBean> listClassify;
    /**
     * Seeded from the profile's trade id in addContent and replaced when the user picks an entry
     * in the popup; datasIsOk sends it as the trade number without checking it.
     */
    private String classifyId;
    private Person personBean;
    private ClassifyPopWindow popWindow;

    /**
     * Stays null unless a picture was picked on this screen; datasIsOk attaches it only when
     * non-null.
     */
    private File avatar_file;// 额外提交的文件

    /**
     * Built by datasIsOk just before the COMMIT request, and read by doInBackground for that
     * request.
     */
    private EditMyInfo editMyInfo;
    /**
     * Created on the first valid commit and reused after that; onSuccess dismisses it when the
     * COMMIT result arrives.
     */
    private CenterDialog dialog_upload;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edituserinfo);
        ButterKnife.bind(this);
        initViews();

    }

    private void initViews() {
        v_TitleView.setTitle("编辑个人信息");
        iv_avatar.setFocusable(true);
        iv_avatar.setFocusableInTouchMode(true);
        v_fee.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        //监听TextView
        et_need.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length and the remainder out of 300, e.g. 120 characters gives
                // "120/180"; it only displays the count and does not limit the input.
                int length = s.length();
                v_content_num.setText(length + "/" + (300 - length));
            }
        });
        // No order between these two results is assumed; onSuccess handles them arriving either
        // way round.
        request(GETPERSONINFO, true);
        request(GETCLASSIFY, true);
    }

    @Override
    public Object doInBackground(int requestCode) throws Exception {
        // Codes not handled here fall through to the base class.
        switch (requestCode) {
            case GETPERSONINFO:
                return mAction.getPersonInfo(UserInfoUtil.getUid(), UserInfoUtil.getMid());
            case GETCLASSIFY:
                return mAction.getAllPersonClassify(2);
            case COMMIT:
                // editMyInfo was filled by the datasIsOk call that came just before this request
                // was issued.
                return mAction.requestEditMyInfo(editMyInfo);
        }
       return super.doInBackground(requestCode);
    }

    /**
     * The popup is created only once, but the selection loop and the listener run on every call.
     * The loop does not break, so if several entries match the profile's trade id, the last match
     * is selected and its title shown. If none match, nothing is preselected and tvIndustry keeps
     * its current text.
     */
    private void setPopWindow() {
        if (popWindow == null) {
            popWindow = new ClassifyPopWindow(mContext, listClassify);
        }
        for (int i = 0; i < listClassify.size(); i++) {
            if (listClassify.get(i).getId().equals(personBean.getID_Trade())) {
                popWindow.setSelection(i);
                tvIndustry.setText(listClassify.get(i).getClassifyTitle());
            }
        }
        popWindow.setItemSelectedListener(new ClassifyPopWindow.ItemSelectedListener() {
            @Override
            public void onItemSelected(ClassifyPopWindow popWindow, int position) {
                // Changes only the id that will be submitted; the profile object itself is left
                // untouched.
                classifyId = listClassify.get(position).getId();
                tvIndustry.setText(listClassify.get(position).getClassifyTitle());
            }
        });
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        switch (requestCode) {
            case COMMIT:
                // The COMMIT result is unboxed from a Boolean.
                boolean isDone = (boolean) result;
                // The progress dialog is dismissed first so it is not left showing after finish()
                // or a failure toast.
                dialog_upload.dismiss();
                if (isDone) {
                    ToastUtil.showShortToast(mContext, "修改成功");
                    finish();
                    // Subscribers registered with EventBus receive this message after the screen
                    // has been asked to finish.
                    EventBus.getDefault().post(new MessageEvent(28676));

                } else {
                    ToastUtil.showShortToast(mContext, "修改失败");
                }
                break;

            case GETCLASSIFY:
                listClassify = (List<ClassifyBean>) result;
                // Builds the popup only if the profile has already arrived; otherwise the
                // GETPERSONINFO branch will do it.
                if (personBean != null) setPopWindow();
                break;
            case GETPERSONINFO:
                personBean = (Person) result;
                // addContent runs first so that classifyId is seeded before the popup may change
                // it.
                addContent();
                if (listClassify != null) setPopWindow();
                break;
        }
    }

    @OnClick({R.id.iv_avatar, R.id.commit, R.id.tv_industry_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // The picked or cropped image comes back through onActivityResult under
                // SELECTEDAVATAR.
                Selector_Utils.select_PicWithCut(this, SELECTEDAVATAR, 1, 1);
                break;
            case R.id.commit:
                // If validation fails, a toast has already been shown and no request is made.
                if(datasIsOk()) {
                    if (dialog_upload == null) {
                        dialog_upload = new CenterDialog(mContext, false);
                        dialog_upload.setTitle("上传中").setContent("正在上传，请稍后操作…");
                    }
                    dialog_upload.show();
                    request(COMMIT,false);
                }
                break;
            case R.id.tv_industry_data:
                // The popup exists only after both loads have succeeded; taps before that do
                // nothing.
                if (popWindow != null) {
                    popWindow.showAsDropDown(tvIndustry);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave avatar_file and the shown avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //选择照片回调
                case SELECTEDAVATAR:
                    List<LocalMedia> list__selectPic = PictureSelector.obtainMultipleResult(data);
                    String str_uri_selectPic;
                    // Only the first selected item is used, and its cropped path is preferred when
                    // it was cropped.
                    if (list__selectPic.get(0).isCut()) {
                        str_uri_selectPic = list__selectPic.get(0).getCutPath();
                    } else {
                        str_uri_selectPic = list__selectPic.get(0).getPath();
                    }
                    avatar_file = new File(str_uri_selectPic);
                    ImageUtils.bindCircleImage(mContext, iv_avatar, str_uri_selectPic);
                    break;
            }
        }
    }

    /**
     * Copies the loaded profile into the form. Seeding classifyId here means a submit that never
     * touches the popup keeps the existing trade.
     */
    private void addContent() {
        Glide.with(this).load(personBean.getAvatar()).apply(ImageUtils.Avataroptions()).into(iv_avatar);
        v_nicename.setText(personBean.getName_Nicename());
        v_telnum.setText(personBean.getTel_Person());
        v_company.setText(personBean.getStr_Company());
        v_professional.setText(personBean.getStr_Duty());
        et_need.setText(personBean.getStr_Need());
        v_fee.setText(personBean.getMoney_Consult());
        classifyId = personBean.getID_Trade();
        vEditTagsView.setTags(personBean.getTags());
    }

    /**
     * Checks the fields in a fixed order and toasts only the first empty one; need and fee are
     * trimmed before their checks. Only when every check passes is a new editMyInfo built from the
     * current form, tags and optional avatar. The method returns whether that happened.
     */
    private boolean datasIsOk() {
        boolean flag = true;
        String nickname = v_nicename.getText();
        String tel = v_telnum.getText();
        String company = v_company.getText();
        String need = et_need.getText().toString().trim();
        String fee = v_fee.getText().toString().trim();
        String professional = v_professional.getText();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showShortToast(this, "未填写昵称");
            flag = false;
        } else if (TextUtils.isEmpty(tel)) {
            ToastUtil.showShortToast(this, "未填写电话号码");
            flag = false;
        } else if (TextUtils.isEmpty(company)) {
            ToastUtil.showShortToast(this, "未填写机构名称");
            flag = false;
        } else if (TextUtils.isEmpty(professional)) {
            ToastUtil.showShortToast(this, "未填写职业名称");
            flag = false;
        } else if (TextUtils.isEmpty(need)) {
            ToastUtil.showShortToast(this, "未填写需求描述");
            flag = false;
        } else if (TextUtils.isEmpty(fee)) {
            ToastUtil.showShortToast(this, "未输入咨询金额");
            flag = false;
        }else if(!vEditTagsView.hadInputTags()){
            ToastUtil.showShortToast(this, "未输入特长信息");
            flag = false;
        }
        else {
            editMyInfo = new EditMyInfo();
            editMyInfo.setNicename(nickname);
            editMyInfo.setTelnum(tel);
            editMyInfo.setCompany(company);
            editMyInfo.setTradenum(classifyId);
            editMyInfo.setMoney(fee);
            editMyInfo.setNeed(need);
            editMyInfo.setProfession(professional);
            editMyInfo.setUid(UserInfoUtil.getUid());

            if (avatar_file != null) {
                editMyInfo.setAvatar(avatar_file);
            }
            // Tag changes are sent as two lists: tags added on this screen and ids of tags
            // removed.
            editMyInfo.setAddTags(vEditTagsView.getAddTagList());
            editMyInfo.setDeleteTags(vEditTagsView.getDelTagsIdList());
        }
        return flag;
    }
}

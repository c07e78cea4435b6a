/*
 * Form for publishing an event. It collects a poster image, title, address, value, end time,
 * contact number and text, and builds an Action bean for a caller. The poster is picked through
 * Selector_Utils with a 2:1 crop and arrives in onActivityResult, which stores the file and shows
 * it with Glide; onViewCreated sizes the poster area to the same ratio. The end time comes from a
 * TimeSelector bounded by now and the end of 2050. A caller uses getActionBean, which validates
 * the form and returns null after a toast on the first problem, and then clear to reset it. No
 * request is started in this file.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.Action;
import com.bradevia.wandawenwen.ui.view_items.TextEdittextView;
import com.bradevia.wandawenwen.utils.FormatTime;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.LogUtil;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.pictureselector.Selector_Utils;
import com.bradevia.wandawenwen.utils.textutils.SetMaxLength;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

/**
 * Description : 发布活动页面
 */
public class Fragment_AddAction extends BaseFragment {
    private final String TAG = "Fragment_AddAction";
    /**
     * Passed to the picture selector as the request code and matched again in onActivityResult.
     */
    private final int picselectCallback = 1;
    @BindView(R.id.action_image)
    ImageView iv_Image;
    @BindView(R.id.action_title)
    TextEdittextView vTitle;
    @BindView(R.id.action_address)
    TextEdittextView vAddress;
    @BindView(R.id.action_value)
    TextEdittextView vValue;
    @BindView(R.id.action_endtime)
    TextView tvEndtime;
    @BindView(R.id.action_telnum)
    TextEdittextView vTelnum;
    @BindView(R.id.action_content)
    EditText etContent;
    @BindView(R.id.action_contentlength)
    TextView tvContentlength;
    Unbinder unbinder;
    @BindView(R.id.action_RL_image)
    RelativeLayout actionRLImage;

    private Action actionBean;
    private String time_now;
    private String date_end;
    private File actionImageFile;
    private String actionTitle;
    private String actionAddress;
    /**
     * Holds the end time in seconds as a string. It stays null until a time is picked, which
     * contentIsOK checks.
     */
    private String actionEndDate;
    private String actionContent;
    private String actionTelNum;
    private String actionValue;
    private View view;

    /**
     * The crop ratio for the poster and for the poster area's height: with a width of 1080, height
     * is 1 * 1080 / 2 = 540.
     */
    private int scaleX = 2;
    private int scaleY = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_publishaction, null);
        unbinder = ButterKnife.bind(this, view);
        // Must run after binding, since init touches the bound edit views.
        init();
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The super call stores the root so BaseFragment can attach a loading cover.
        super.onViewCreated(view, savedInstanceState);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Integer math: width 1080 gives 540, and an odd width such as 1081 also gives 540.
        int height = (scaleY * width / scaleX);
        LogUtil.showLog(TAG, width + "____" + height);
        actionRLImage.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    private void init() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length and the remainder out of 200, for example 50 characters
                // gives "50/150". Nothing here stops the text going past 200, so the remainder can
                // go negative.
                int curL = s.length();
                int remain = 200 - s.length();
                tvContentlength.setText(curL + "/" + remain);
            }
        });
        //设置最大长度
        vTitle.getEditText().setFilters(new InputFilter[]{SetMaxLength.maxLengthFilter(40)});
        // The phone field accepts digits only. isMobile still validates it on submit.
        vTelnum.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets every bound view field to null, so clear and getActionBean must not run
        // between here and the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case picselectCallback:
                if (resultCode == getActivity().RESULT_OK) {
                    // Only the first selected item is used.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = selectList.get(0);
                    // Uses the crop path only when the image was cropped and not compressed, the
                    // compressed path whenever compression happened, and the original path
                    // otherwise.
                    if (media.isCut() && !media.isCompressed()) {  // 裁剪过
                        actionImageFile = new File(media.getCutPath());
                    } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {   // 进行压缩
                        actionImageFile = new File(media.getCompressPath());
                    } else {                // 原图
                        actionImageFile = new File(media.getPath());
                    }
                    Glide.with(getActivity())
                            .load(actionImageFile)
                            .into(iv_Image);
                }
                break;
        }
    }

    @OnClick({R.id.action_addimage, R.id.action_endtime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_addimage:
                // The fragment is passed so the result comes back to this onActivityResult under
                // picselectCallback, cropped to scaleX:scaleY.
                Selector_Utils.select_PicWithCut(this, picselectCallback, scaleX, scaleY);
                break;
            case R.id.action_endtime:
                selectedTime();
                break;
        }
    }

    private void selectedTime() {
        // The current time is the selector's lower bound, so past end times can't be chosen.
        time_now = FormatTime.getCurTimeForY_M_D_H_M();
        TimeSelector timeSelector = new TimeSelector(getActivity(), new TimeSelector.ResultHandler() {

            @Override
            public void handle(String time) {
                date_end = time;
                tvEndtime.setText(time);
                // The text is kept for display, and the seconds value is what the bean gets.
                actionEndDate = String.valueOf(FormatTime.FormatDataToSecond(date_end));
            }
        }, time_now, "2050-12-31 23:59:59");
        timeSelector.show();
    }

    /**
     * Text fields are read fresh on each call, but the poster and end date come from earlier
     * picks. The checks run in a fixed order, so only the first failing field gets a toast.
     */
    private boolean contentIsOK() {
        boolean contentOK = false;

        actionTitle = vTitle.getContent();
        actionAddress = vAddress.getContent();
        actionTelNum = vTelnum.getContent();
        actionValue = vValue.getContent();
        actionContent = etContent.getText().toString().trim();
        LogUtil.showLog(TAG, "是否是电话号码" + FormatUtils.isMobile(actionTelNum));
        if (actionImageFile == null) {
            ToastUtil.showShortToast(getActivity(), "请选择活动海报");
        } else if (TextUtils.isEmpty(actionTitle)) {
            ToastUtil.showShortToast(getActivity(), "请输入标题");
        } else if (TextUtils.isEmpty(actionAddress)) {
            ToastUtil.showShortToast(getActivity(), "请输入地址");
        } else if (TextUtils.isEmpty(actionTelNum) || !FormatUtils.isMobile(actionTelNum)) {
            ToastUtil.showShortToast(getActivity(), "请输入正确的联系电话");
        } else if (TextUtils.isEmpty(actionContent)) {
            ToastUtil.showShortToast(getActivity(), "请输入活动内容");
        } else if (TextUtils.isEmpty(actionEndDate)) {
            ToastUtil.showShortToast(getActivity(), "请选择活动结束时间");
        } else if (TextUtils.isEmpty(actionValue)) {
            ToastUtil.showShortToast(getActivity(), "请输入活动价值点");
        } else {
            contentOK = true;
        }
        return contentOK;
    }

    /**
     * Builds a new bean from the fields that contentIsOK just read. It returns null, after that
     * method has shown a toast, when validation fails.
     */
    public Action getActionBean() {
        if (contentIsOK()) {
            actionBean = new Action();
            actionBean.setAddr(actionAddress);
            actionBean.setContent(actionContent);
            actionBean.setE_time(actionEndDate);
            actionBean.setImagefile(actionImageFile);
            actionBean.setTel(actionTelNum);
            actionBean.setTitle(actionTitle);
            actionBean.setValues(actionValue);
            return actionBean;
        }

        return null;
    }

    /**
     * Resets the views, the chosen poster and the chosen end date, so a new poster and end time
     * must be picked before the next submit.
     */
    public void clear() {
        actionBean = null;
        iv_Image.setImageDrawable(null);
        actionImageFile = null;
        vTitle.clearContent();
        vAddress.clearContent();
        etContent.setText("");
        vTelnum.clearContent();
        // Restores the prompt text shown before a time is picked.
        tvEndtime.setText("请选择");
        vValue.clearContent();
        date_end = null;
        actionEndDate = null;
    }
}

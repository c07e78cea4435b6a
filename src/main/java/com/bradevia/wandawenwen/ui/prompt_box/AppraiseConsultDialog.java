/*
 * A dialog where the user rates a consultation order, whose id comes from the "consultorderid"
 * argument, as good or bad and adds an optional comment. Tapping either icon swaps the orange and
 * grey states of both icon and text and records the choice in goodorbad. Submit sends the order
 * id, the comment and the choice. On success it dismisses the dialog, shows a toast, fires a
 * second push request and posts a MessageEvent on the default EventBus. On failure it shows a
 * toast and re-enables the button.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.sever.httprequest.HttpManager;
import com.bradevia.wandawenwen.sever.httprequest.Request;
import com.bradevia.wandawenwen.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.ex.HttpException;

/**
 * 会诊评价
 */

public class AppraiseConsultDialog extends DialogFragment {

    @BindView(R.id.appraise_goodicon)
    ImageView goodicon;
    @BindView(R.id.appraise_goodtext)
    TextView goodtext;
    @BindView(R.id.appraise_badicon)
    ImageView badicon;
    @BindView(R.id.appraise_badtext)
    TextView badtext;
    @BindView(R.id.appraise_content)
    EditText et_content;
    @BindView(R.id.appraise_btn_submit)
    Button btn_submit;
    Unbinder unbinder;

    /**
     * Starts as the good rating ("1"), so submitting without tapping an icon sends a good rating;
     * a tap on the bad icon sets "0".
     */
    private String goodorbad = "1";
    private String orderid;
    private String content;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_appraiseconsult, null);
        unbinder = ButterKnife.bind(this, view);
        orderid = getArguments().getString("consultorderid");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.appraise_goodicon, R.id.appraise_badicon, R.id.appraise_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.appraise_goodicon://好评
                goodicon.setImageResource(R.mipmap.appriaise_yesorange);
                badicon.setImageResource(R.mipmap.appriaise_nogrey);
                goodtext.setTextColor(getResources().getColor(R.color.orange));
                badtext.setTextColor(getResources().getColor(R.color.gray_text));
                goodorbad = "1";
                break;
            case R.id.appraise_badicon://差评
                goodicon.setImageResource(R.mipmap.appriaise_yesgrey);
                badicon.setImageResource(R.mipmap.appriaise_noorange);
                goodtext.setTextColor(getResources().getColor(R.color.gray_text));
                badtext.setTextColor(getResources().getColor(R.color.orange));
                goodorbad = "0";
                break;
            case R.id.appraise_btn_submit://提交
                // Disabled so repeated taps cannot send duplicate ratings while a request is
                // pending; only the failure path enables it again.
                btn_submit.setClickable(false);
                content = et_content.getText().toString().trim();
                // A comment of only spaces trims to "", so an empty comment is sent rather than
                // blocking submission.
                if (TextUtils.isEmpty(content)) {
                    content = "";
                }
                new Request().requestAppraiseConsult(orderid, content, goodorbad, new HttpManager.PostCallBack() {
                    @Override
                    public void onSuccessed(JSONObject object) {
                        dismiss();
                        ToastUtil.showShortToast(getActivity(), "评价成功！");
                        try {
                            // An HttpException from this follow-up request is ignored, so the
                            // event below is still posted.
                            new Request().requestPushConsult(orderid, "2");
                        } catch (HttpException e) {
                        }
                        // Posted only after a successful rating, so other screens react only to
                        // completed evaluations.
                        EventBus.getDefault().post(new MessageEvent(28723));
                    }

                    @Override
                    public void onFailed(String result) {
                        ToastUtil.showShortToast(getActivity(), "评价失败！");
                        // The dialog stays open, so the user can retry with the same choice and
                        // text.
                        btn_submit.setClickable(true);
                    }
                });
                break;
        }
    }
}

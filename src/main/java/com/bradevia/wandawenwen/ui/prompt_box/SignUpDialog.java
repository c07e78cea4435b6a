/*
 * Collects a name and a mobile number for the action whose id arrives in the fragment arguments,
 * checks them, and sends them with Request.requestSignUp. onCreateView binds the views through
 * ButterKnife and reads "actionid". The button click validates the input, locks the button and
 * fires the request. The callbacks then update the button and the warning, post a MessageEvent on
 * success, and after 500 ms either close the dialog or hide the warning again. onDestroyView
 * unbinds, so each callback that runs later first checks whether the bound views are null.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.myinterface.RequestCallback;
import com.bradevia.wandawenwen.sever.httprequest.Request;
import com.bradevia.wandawenwen.ui.view_items.LoadingView;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.KeyBoardUtils;
import com.bradevia.wandawenwen.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpDialog extends DialogFragment {

    Unbinder unbinder;
    @BindView(R.id.signup_commit_name)
    EditText et_Name;
    @BindView(R.id.signup_commit_telnum)
    EditText et_Telnum;
    @BindView(R.id.signup_commit_btn)
    Button btn_CommitBtn;
    @BindView(R.id.signup_commit_warning)
    TextView tv_Warning;

    private String name;
    private String telnum;
    private String actionid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout_ attributes are not applied
        // here and the dialog window sizes the view.
        final View view = inflater.inflate(R.layout.dialog_signup, null);

        unbinder = ButterKnife.bind(this, view);

        // getArguments() must not be null: the dialog has to be created with a Bundle holding
        // "actionid", or this line throws NullPointerException.
        actionid = getArguments().getString("actionid");

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so nothing may touch them after this point; the request's
        // callbacks check for that.
        unbinder.unbind();
    }

    @OnClick(R.id.signup_commit_btn)
    public void onViewClicked() {//提交报名信息
        KeyBoardUtils.hideKeyBoard(getContext(), et_Telnum);

        // Both values are trimmed before checking, so input made only of spaces counts as empty.
        name = et_Name.getText().toString().trim();
        telnum = et_Telnum.getText().toString().trim();

        // The name is checked first, so when both fields are wrong only the name toast appears.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast(getContext(), "请输入姓名");
        } else if (!TextUtils.isEmpty(telnum) && FormatUtils.isMobile(telnum)) {
            // Locking the button keeps a second tap from sending another request while this one is
            // in flight; both callbacks unlock it again.
            btn_CommitBtn.setText("报名中…");
            btn_CommitBtn.setClickable(false);

            // The first argument is passed as null; phone and name come from the trimmed fields,
            // and actionid from the arguments.
            new Request().requestSignUp(null, telnum, name, actionid, new RequestCallback() {
                @Override
                public void onSuccessed(JSONObject jsonObject, LoadingView view) {
                    // Closed before the reply came: its views are unbound, and only a success is
                    // still told to the screen.
                    if (btn_CommitBtn == null) {
                        if ("1".equals(jsonObject.optString("msgCode")))
                            EventBus.getDefault().post(new MessageEvent(28690));
                        return;
                    }
                    btn_CommitBtn.setClickable(true);
                    try {
                        // getString throws JSONException if msgCode is absent, which skips the
                        // text change and the delayed step below.
                        final String result = jsonObject.getString("msgCode");
                        if (result.equals("1")) {
                            btn_CommitBtn.setText("报名成功");
                            EventBus.getDefault().post(new MessageEvent(28690));
                        } else {
                            // On a refusal both fields are cleared and the warning stays visible
                            // until the delayed step hides it.
                            et_Name.setText("");
                            et_Telnum.setText("");
                            tv_Warning.setVisibility(View.VISIBLE);

                            btn_CommitBtn.setText("提 交");
                        }
                        // The 500 ms delay leaves the result text or the warning on screen before
                        // the dialog closes or the warning hides; new Handler() needs a Looper on
                        // the calling thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Already closed: nothing is left to hide or close.
                                if (tv_Warning == null) return;
                                if (!result.equals("1")) {
                                    tv_Warning.setVisibility(View.INVISIBLE);
                                } else {
                                    dismiss();
                                }
                            }
                        }, 500);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String message, LoadingView view) {
                    // Only the lock is released; the button text is left as it is.
                    if (btn_CommitBtn != null) btn_CommitBtn.setClickable(true);
                }
            });
        } else {
            // Reached when the number is empty or FormatUtils.isMobile rejects it.
            ToastUtil.showShortToast(getContext(), "请输入正确的联系方式");
        }
    }
}

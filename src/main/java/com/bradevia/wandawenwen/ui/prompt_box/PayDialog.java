/*
 * Asks the user for a payment password and checks it with the server, and hands the typed password
 * to a caller-set listener only when the server answers with msgCode "1". The password view fires
 * a completion callback, which sends the check request. The reply either hands the password on and
 * closes the dialog, or counts a wrong try, shakes a label and updates the hints. A shared counter
 * locks input after the third wrong try, until the find-password link resets it and opens the
 * password settings screen. ButterKnife binds the views in onCreateView and unbinds them in
 * onDestroyView, and the reply handler checks for that before it touches them.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.myinterface.InputPasswordCompleteListener;
import com.bradevia.wandawenwen.myinterface.RequestCallback;
import com.bradevia.wandawenwen.sever.httprequest.Request;
import com.bradevia.wandawenwen.ui.activity.PaySettingActivity;
import com.bradevia.wandawenwen.ui.view_items.LoadingView;
import com.bradevia.wandawenwen.ui.view_items.PasswordInputView;
import com.bradevia.wandawenwen.utils.KeyBoardUtils;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PayDialog extends DialogFragment {
    @BindView(R.id.df_paypassword_title)
    TextView dfPaypasswordTitle;
    @BindView(R.id.df_paypassword_alert)
    TextView dfPaypasswordAlert;
    @BindView(R.id.df_paypassword_inputview)
    PasswordInputView dfPaypasswordInputview;
    @BindView(R.id.df_paypassword_findpasswrod)
    TextView dfPaypasswordFindpasswrod;
    /**
     * Set by each onCreateView and released in onDestroyView; its unbind nulls the four view
     * fields above.
     */
    Unbinder unbinder;
    /**
     * Inflated once and kept, so a second onCreateView reuses the same view tree and only binds it
     * again.
     */
    private View view;
    /**
     * Saved in onAttach because the find-password handler needs it to build its Intent.
     */
    private Context mcontext;
    /**
     * Receives the accepted password; while it is null, a correct password leaves the dialog open.
     */
    private InputSuccessListener listener;
    //已经输错次数
    private int incorect_nums = 0;
    /**
     * With 3, the first two wrong tries each leave tries over (2, then 1), and the third locks
     * input.
     */
    private int max_incorect_nums = 3;


    @android.support.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x0000));
        if (view == null) {
            // Inflated without a parent, so layout parameters on the root element are not applied.
            view = inflater.inflate(R.layout.item_dialogfragment_inputpassword, null);
        }
        unbinder = ButterKnife.bind(this, view);
        initViews();
        // Opens the soft keyboard on the inner EditText and focuses it, so digits go into the
        // password field without a tap.
        KeyBoardUtils.showKeyBoard(getContext(), dfPaypasswordInputview.getEditText(), 200);
        dfPaypasswordInputview.getEditText().requestFocus();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initViews() {
        // Starting state: no alert and no find-password link; INVISIBLE keeps the link's space, so
        // the layout does not shift when the link appears.
        dfPaypasswordFindpasswrod.setVisibility(View.INVISIBLE);
        dfPaypasswordAlert.setVisibility(View.GONE);
        // Runs when the password view reports its input complete; each completion sends one check
        // request with the current user id and the typed text.
        dfPaypasswordInputview.setOnInputCompleteListener(new InputPasswordCompleteListener() {
            @Override
            public void inputComplete(String text) {
                new Request().requestCheckPayPass(UserInfoUtil.getUid(), text, new RequestCallback() {
                    @Override
                    public void onSuccessed(JSONObject jsonObject, LoadingView loadingView) {
                        // Closed before the reply came: its views are unbound and nothing is paid.
                        if (dfPaypasswordTitle == null) return;
                        // A reply without msgCode throws JSONException, which is caught below, so
                        // the dialog is left as it was.
                        try {
                            // Only the exact string "1" counts as accepted; any other code counts
                            // as a wrong try.
                            if (jsonObject.getString("msgCode").equals("1")) {
                                if (listener != null) {
                                    listener.success(text);
                                    // Closes the Dialog object directly, not through this
                                    // fragment's dismiss override, which is why the keyboard is
                                    // hidden explicitly on the next line.
                                    getDialog().dismiss();
                                    KeyBoardUtils.hideKeyBoard(getContext(), dfPaypasswordInputview.getEditText());
                                }
                            } else {
                                // Trace with a maximum of 3: counts 0 and 1 pass this test and
                                // rise to 1 and 2, showing 2 and then 1 tries left; at count 2 the
                                // else branch locks input.
                                if (incorect_nums < max_incorect_nums - 1) {
                                    dfPaypasswordTitle.setText("密码错误，请重新输入！");
                                    startWave(dfPaypasswordTitle);
                                    // Opaque red marks the error state; the find-password handler
                                    // resets the text but not this color.
                                    dfPaypasswordTitle.setTextColor(0xffff0000);
                                    // Clearing the field lets the user type a fresh password, and
                                    // its completion sends a new check.
                                    dfPaypasswordInputview.clear();
                                    dfPaypasswordAlert.setVisibility(View.VISIBLE);
                                    dfPaypasswordFindpasswrod.setVisibility(View.VISIBLE);
                                    incorect_nums++;
                                    // Written after the increment, so the number shown is the
                                    // count of tries still left.
                                    dfPaypasswordAlert.setText("还有" + (max_incorect_nums - incorect_nums) + "次输入机会！");
                                } else {
                                    dfPaypasswordTitle.setText("错误次数已达上限，请重设密码！");
                                    // Shakes the link rather than the title, because the link is
                                    // the only control here that resets the count.
                                    startWave(dfPaypasswordFindpasswrod);
                                    dfPaypasswordAlert.setText("没有输入机会了");
                                    // Hiding the input blocks further tries until the
                                    // find-password link resets the count and shows it again.
                                    dfPaypasswordInputview.getEditText().setVisibility(View.INVISIBLE);
                                    dfPaypasswordInputview.getEditText().clearFocus();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String s, LoadingView loadingView) {

                    }

                });
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is what the reply handler's null check on the title
        // detects.
        unbinder.unbind();
    }

    /**
     * The reply handler reads this field when the server answers, not when the request is sent.
     */
    public void setInputSuccessListener(InputSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Reads the bound password field, so it expects to run while the view is still bound.
        if (KeyBoardUtils.isOpening(getContext())) {
            KeyBoardUtils.hideKeyBoard(getContext(), dfPaypasswordInputview.getEditText());
        }
        super.dismiss();
    }

    @OnClick(R.id.df_paypassword_findpasswrod)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.df_paypassword_findpasswrod:
                // Clears the count and restores the starting state, including the EditText hidden
                // by the lock, so the user can try again later.
                incorect_nums = 0;
                dfPaypasswordInputview.clear();
                dfPaypasswordTitle.setText("请输入支付密码");
                dfPaypasswordAlert.setVisibility(View.GONE);
                dfPaypasswordFindpasswrod.setVisibility(View.INVISIBLE);
                dfPaypasswordInputview.getEditText().setVisibility(View.VISIBLE);
                dfPaypasswordInputview.getEditText().requestFocus();
                //跳转到密码重设界面
                Intent intent = new Intent(mcontext, PaySettingActivity.class);
                intent.putExtra("type", "findpasswrod");
                startActivity(intent);
                break;
        }
    }

    //水平震动
    public void startWave(View view) {

        // Moves the view from 10 px left to 10 px right of its place; one pass lasts 100 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(-10f, 10f, 0f, 0f);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100);
        // Four repeats in REVERSE mode give five passes in alternating directions, about 500 ms of
        // shaking; without fill-after, the view is drawn back at its place afterwards.
        translateAnimation.setRepeatCount(4);//设置重复次数
        translateAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translateAnimation);
        //view 这个是要晃动的view
    }

    /**
     * Implemented by the caller to receive the password the server accepted, as
     * PublishActionDialog does to send it with its purchase request.
     */
    public interface InputSuccessListener {
        void success(String result);
    }
}

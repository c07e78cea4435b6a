/*
 * Login screen that takes a user id typed by the user. A click on the login view rejects an empty
 * field with a toast; otherwise it issues request code LOGIN. That code selects the branch in
 * doInBackground that fetches and saves the user info, and the branch in onSuccess that reads the
 * result as a boolean. On true the screen moves to the main screen; on false it shows a failure
 * toast.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.control.AsyncTaskHelper;
import com.bradevia.wandawenwen.utils.ToastUtil;

public class OtherLoginActivity extends BaseActivity {
    @BindView(R.id.et_uid)
    EditText etUid;
    private int LOGIN = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otherlogin, true);
        ButterKnife.bind(this);
    }

    @Override
    public Object doInBackground(int requestCode) throws Exception {
        // Any other request code falls through to BaseActivity's handling.
        if (requestCode == LOGIN) {
            return mAction.requestUserInfoAndSave(etUid.getText().toString());
        }
        return super.doInBackground(requestCode);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (requestCode == LOGIN) {
            // For LOGIN this is whatever requestUserInfoAndSave returned in doInBackground.
            boolean isSuccess = (boolean) result;
            if (isSuccess) {
                ToastUtil.showShortToast(mContext, "登录成功");
                AsyncTaskHelper.instance().goToMain(this);
            } else {
                ToastUtil.showShortToast(mContext, "登录失败");
            }
        }
    }

    @OnClick(R.id.login)
    public void onViewClicked() {
        // Only an exactly empty string is rejected; a uid made only of spaces still goes to the
        // request.
        if (TextUtils.equals(etUid.getText().toString(), "")) {
            ToastUtil.showShortToast(mContext, "请输入UID");
        } else {
            request(LOGIN, true);
        }
    }
}

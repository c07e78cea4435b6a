/*
 * Shows the promoter's account URL, account name and password, loaded through `BaseActivity`'s
 * request flow, and copies the URL to the clipboard on request. `onCreate` issues `LOADDATA`,
 * `doInBackground` fetches the info off the UI thread, and `onSuccess` fills the three fields and
 * makes the copy button visible.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.PromotersAccountInfo;
import com.bradevia.wandawenwen.utils.ToastUtil;

/**
 * 推广商账户信息界面
 */
public class PromotersAccountInfoActivity extends BaseActivity {
    @BindView(R.id.promoters_info_url)
    TextView promotersInfoUrl;
    @BindView(R.id.promoters_info_account)
    TextView promotersInfoAccount;
    @BindView(R.id.promoters_info_password)
    TextView promotersInfoPassword;
    @BindView(R.id.promoters_info_btn_copy)
    Button promotersInfoBtnCopy;

    private final int LOADDATA = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotersaccountinfo);
        ButterKnife.bind(this);
        v_TitleView.setTitle("推广商账户信息");
        // The second argument is passed through to `BaseActivity`'s `request` together with the
        // code that `doInBackground` and `onSuccess` match on.
        request(LOADDATA,true);
    }

    @OnClick(R.id.promoters_info_btn_copy)
    public void onViewClicked() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(promotersInfoUrl.getText().toString().trim());
        ToastUtil.showShortToast(this,"已复制链接地址");

    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        if(REQUEST_CODE == LOADDATA){
            return mAction.getPromotersAccountInfo();
        }
        // Request codes other than `LOADDATA` are left to `BaseActivity`.
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        // The base handler runs first; the fields are filled afterwards, and only for this
        // screen's own request code.
        super.onSuccess(REQUEST_CODE, result);
        if(REQUEST_CODE == LOADDATA){
            PromotersAccountInfo info = (PromotersAccountInfo) result;
            promotersInfoUrl.setText(info.getUrl());
            promotersInfoAccount.setText(info.getAccount());
            promotersInfoPassword.setText(info.getPassword());
            // The copy button is made visible only once the URL has arrived, so a copy cannot run
            // on an unfilled field.
            promotersInfoBtnCopy.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Shows contact details: the app's version name, read from the package manager, and a QQ number
 * and phone number fetched through LOADDATA. Tapping QQ opens a chat link if the QQ app is
 * installed. Tapping the phone dials through ACTION_CALL, first asking for CALL_PHONE through
 * EasyPermissions when it is not granted. callIntent is kept in a field so the grant callback can
 * place the same call after the prompt.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.ContactUs;
import com.bradevia.wandawenwen.utils.SystemUtils;
import com.bradevia.wandawenwen.utils.ToastUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ContactUsActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private final int LOADDATA = 1;
    /**
     * Request code for the CALL_PHONE prompt, checked in onPermissionsGranted.
     */
    private final int PERMISSITONCODE = 5;
    /**
     * Rebuilt on each phone tap and kept so onPermissionsGranted can start it after the user
     * answers the prompt.
     */
    private Intent callIntent;

    /**
     * Set only in onSuccess. Both click handlers and updataView read it.
     */
    private ContactUs contactUs;
    @BindView(R.id.contactus_qqnum)
    TextView contactusQqnum;
    @BindView(R.id.contactus_telnum)
    TextView contactusTelnum;
    @BindView(R.id.contactus_versionName)
    TextView tv_versionName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        v_TitleView.setTitle("联系我们");

        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo;
            // Flag 0 asks for basic package info only. If the package is not found, the exception
            // is printed and the version text keeps its layout value.
            packageInfo = packageManager.getPackageInfo("com.bradevia.wandawenwen", 0);
            String versionName = packageInfo.versionName;
            tv_versionName.setText("版本：" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        request(LOADDATA, true);
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        if (REQUEST_CODE == LOADDATA) {
            return mAction.getContactUsInfo();
        }
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        if (REQUEST_CODE == LOADDATA) {
            contactUs = (ContactUs) result;
            updataView();
        }
    }

    private void updataView() {
        contactusQqnum.setText("客服QQ：" + contactUs.getQq());
        contactusTelnum.setText("服务投诉电话：" + contactUs.getTel());
    }

    @OnClick({R.id.aboutus_qq, R.id.aboutus_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aboutus_qq:
                // Checks the app by package name first. Otherwise the chat link has no handler,
                // and the user sees a toast instead.
                if (SystemUtils.checkApkExist(this, "com.tencent.mobileqq")) {
                    String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + contactUs.getQq() + "&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                } else {
                    ToastUtil.showShortToast(this, "未检测到您手机中的QQ聊天软件");
                }
                break;
            case R.id.aboutus_phone:
                callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactUs.getTel()));
                // Without the permission, the method returns after asking for it, and the call is
                // then placed in onPermissionsGranted.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    EasyPermissions.requestPermissions(this, "需要拨打电话的权限", PERMISSITONCODE, Manifest.permission.CALL_PHONE);
                    return;
                }
                startActivity(callIntent);

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Reacts only to its own request code, then starts the call built on the last phone tap.
        if (requestCode == PERMISSITONCODE) {
            startActivity(callIntent);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Shows the toast for any denial, whatever the request code.
        ToastUtil.showShortToast(this, "拒绝了拨打电话的权限");
    }
}

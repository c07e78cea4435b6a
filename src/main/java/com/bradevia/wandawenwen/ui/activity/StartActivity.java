/*
 * Launch router: an instance that is not the task root finishes at once. Otherwise it requires
 * both storage permissions before routing. Once they are granted, a user with no login flag or a
 * uid of "-1" goes to login; other users have their info fetched and saved in the background, and
 * the boolean result chooses the main screen or login. Any request failure falls back to login,
 * and permission denial either asks again or sends the user to system settings.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.bradevia.wandawenwen.control.AsyncTaskHelper;
import com.bradevia.wandawenwen.sever.asyntask.AsyncTaskManager;
import com.bradevia.wandawenwen.sever.asyntask.OnDataListener;
import com.bradevia.wandawenwen.sever.httprequest.Request;
import com.bradevia.wandawenwen.ui.prompt_box.CenterDialog;
import com.bradevia.wandawenwen.utils.CheckNotifyPermission;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class StartActivity extends AppCompatActivity implements OnDataListener, EasyPermissions.PermissionCallbacks {

    /**
     * EasyPermissions.hasPermissions is true only when every entry here is granted, so both
     * storage permissions are required together.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private AsyncTaskManager mAsyncTaskManager;
    /**
     * Request code that ties the user-info fetch in doInBackground to its result in onSuccess.
     */
    private final int UPDATAUSERINFO=1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) { // 不是任务栈根部时直接关闭
            finish();
        } else {
            mAsyncTaskManager = AsyncTaskManager.getInstance(this);
            boolean permissionAllow = EasyPermissions.hasPermissions(this, permissions);
            if (!permissionAllow) {
                // Request code 2 is used for both permission requests; the callbacks below do not
                // check the code.
                EasyPermissions.requestPermissions(this, "需要读取手机存储的权限", 2, permissions);
            } else {
                goToLogin();
            }
        }
    }

    private void goToLogin() {
        boolean isLogin = UserInfoUtil.isLogin();
        // A stored uid of "-1" is treated as logged out even when the login flag is set.
        if (!isLogin || UserInfoUtil.getUid().equals("-1")) {
            goToLoginActivity();
        } else {
            mAsyncTaskManager.request(UPDATAUSERINFO, true, this);
        }
    }

    private void goToLoginActivity() {
        finish();
        startActivity(new Intent(this, LoginActicity.class));
    }

    @Override
    public Object doInBackground(int requestCode) throws Exception {
        if (requestCode == UPDATAUSERINFO) {
            // The boolean returned here is the completeness flag that onSuccess reads; true leads
            // to the main screen.
            return new Request().requestUserInfoAndSave(UserInfoUtil.getUid());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == UPDATAUSERINFO) {
            // An incomplete profile sends the user to login instead of the main screen.
            boolean isInfoCompele = (boolean) result;
            if (isInfoCompele) {
                finish();
                AsyncTaskHelper.instance().goToMain(this);
            } else {
                goToLoginActivity();
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Every failure, whatever the request code or state, routes to login.
        goToLoginActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        goToLogin();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        //权限被彻底拒绝，需要打开设置界面修改权限
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new CenterDialog(this, false)
                    .setTitle("警告")
                    .setContent("需要存储数据到手机,否则无法运行APP")
                    .setButton1("前去开启", -1, new CenterDialog.Callback() {
                        @Override
                        public void click(CenterDialog dialog) {
                            // After opening system settings the activity finishes, so the
                            // permission check runs again only when the app is launched again.
                            CheckNotifyPermission.toSettingPermission(StartActivity.this);
                            finish();
                        }
                    }).show();
        } else {
            // When the denial is not permanent, the permissions are requested again with a
            // stronger message, and this repeats until they are granted or permanently denied.
            EasyPermissions.requestPermissions(this, "需要使用手机存储的权限,否则APP无法运行", 2, permissions);
        }
    }
}

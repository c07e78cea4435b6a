/*
 * Starts an update check through the Pgyer SDK; register() launches the check, and the listener
 * reports the outcome asynchronously. The userCheck flag only decides whether toasts are shown, so
 * a silent background check and a user-triggered check share one path.
 */
package com.bradevia.wandawenwen.control;

import android.content.Context;

import com.bradevia.wandawenwen.utils.ToastUtil;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;

/**
 * 更新管理器
 */
public class AutoUpdataManager {
    /**
     * Called with userCheck true, every outcome shows a toast; with false, the user sees nothing
     * unless an update is found and downloaded.
     */
    public static void startUpdata(final Context context, final boolean userCheck){
        new PgyUpdateManager.Builder()
                .setForced(false)        //设置是否强制提示更新,非自定义回调更新接口此方法有用
                .setUserCanRetry(true)         //失败后是否提示重新下载，非自定义下载 apk 回调此方法有用
                .setDeleteHistroyApk(true) // 检查更新前是否删除本地历史 Apk
                .setUpdateManagerListener(new UpdateManagerListener() {
                    @Override
                    public void onNoUpdateAvailable() {
                        //没有更新时回调此方法
                        if (userCheck){
                            ToastUtil.showShortToast(context,"已经是最新版本");
                        }
                    }
                    @Override
                    public void onUpdateAvailable(AppBean appBean) {
                        //有更新回调此方法
                        PgyUpdateManager.downLoadApk(appBean.getDownloadURL());
                        if (userCheck){
                            ToastUtil.showShortToast(context,"检测到新版本"+appBean.getVersionName());
                        }
                    }
                    @Override
                    public void checkUpdateFailed(Exception e) {
                        //更新检测失败回调
                        if (userCheck){
                            ToastUtil.showShortToast(context,"检查更新失败"+e.toString());
                        }
                    }
                })
                .register();

    }
}

/*
 * Static helpers that query system services and the package manager afresh on every call and keep
 * no state of their own.
 */
package com.bradevia.wandawenwen.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.bradevia.wandawenwen.application.WenWenApplication;

public class SystemUtils {

    public static String getCurProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The running-process list may be null. The entry whose pid equals this process's pid
        // gives the name.
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // When no entry matched, falls back to the process name declared for the application.
        return context.getApplicationInfo().processName;
    }

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        // A NameNotFoundException for the app's own package is passed to the caller.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean checkApkExist(Context context, String packageName) {
        try {
            // The package is reported absent by the lookup throwing, not by a returned value.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinAvilible() {
        return WenWenApplication.iwxapi.isWXAppInstalled();
    }
}

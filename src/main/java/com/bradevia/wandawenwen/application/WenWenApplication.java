/*
 * Sets up process-wide services when the app starts: it keeps a static handle to itself,
 * initializes the xUtils library, registers a WeChat API handle, starts the async helper and push
 * service, and points the upload manager at the server address. IM setup runs only in the main
 * process, where custom message types and their display providers are registered and the default
 * extension module is swapped for the app's own.
 */
package com.bradevia.wandawenwen.application;

import android.app.Application;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.control.AsyncTaskHelper;
import com.bradevia.wandawenwen.message.CustomINFMessageProvider;
import com.bradevia.wandawenwen.message.CustomInfomationNotificationMessage;
import com.bradevia.wandawenwen.message.MyExtensionModule;
import com.bradevia.wandawenwen.message.RedPackageItemProvider;
import com.bradevia.wandawenwen.message.RedPacketMessage;
import com.bradevia.wandawenwen.utils.SystemUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.qiniu.android.storage.UploadManager;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xutils.x;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

public class WenWenApplication extends Application {
    /**
     * Null until onCreate runs; after that it holds the registered WeChat API handle for the whole
     * process.
     */
    public static IWXAPI iwxapi;
    private static WenWenApplication instance;

    public static WenWenApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance already returns this object for code run by the following
        // init calls.
        instance = this;
        x.Ext.init(this);
        iwxapi = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id), true);
        iwxapi.registerApp(getString(R.string.wechat_app_id));
        AsyncTaskHelper.init(this);
        JPushInterface.init(this);
        // A static field, so every upload in the process uses the server address from resources.
        UploadManager.baseUrl = getString(R.string.server_url);
        // The IM kit runs in the main process only, as RongCloudConnect expects.
        if (getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(this))) {
            RongIM.init(this);
            RongIM.registerMessageType(CustomInfomationNotificationMessage.class);
            RongIM.registerMessageType(RedPacketMessage.class);
            RongIM.registerMessageTemplate(new CustomINFMessageProvider());
            RongIM.registerMessageTemplate(new RedPackageItemProvider());
            // MyExtensionModule adds the red packet to the default plugins, so it takes the default's place.
            for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
                if (module instanceof DefaultExtensionModule) {
                    RongExtensionManager.getInstance().unregisterExtensionModule(module);
                }
            }
            // Registered only after the defaults are removed, so the app's module is the one left
            // in place.
            RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
        }
    }
}

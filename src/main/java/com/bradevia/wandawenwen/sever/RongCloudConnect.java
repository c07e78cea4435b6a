/*
 * Connects the RongIM chat client with a user token, and only from the app's main process, logging
 * every outcome. connect passes the user id on success and the error code on error to the caller's
 * callback, while a bad token is only logged. startConnectRongCloud wraps connect with a callback
 * that logs success and ignores failure.
 */
package com.bradevia.wandawenwen.sever;

import android.content.Context;

import com.bradevia.wandawenwen.myinterface.MyCallback;
import com.bradevia.wandawenwen.utils.LogUtil;
import com.bradevia.wandawenwen.utils.SystemUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ErrorCode;

/**
 * 描述	      融云聊天服务通道的连接
 */

public class RongCloudConnect {
    private static final String TAG = "RongCloudConnect";


    /**
     * 连接融云服务器，仅在应用主进程中执行。
     *
     * @param token      从服务端获取的用户身份令牌（Token）。
     * @param mycallback 连接回调。
     */
    public static void connect(Context mContext, String token, final MyCallback<String, ErrorCode> mycallback) {
        // 判断当前进程是应用主进程时，才做操作
        if (mContext.getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(mContext.getApplicationContext()))) {
            // The main process's name equals the package name, so in any other process nothing is
            // done and the callback is never invoked.
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                //token失效
                @Override
                public void onTokenIncorrect() {
                    // The caller's callback is not invoked for a bad token.
                    LogUtil.showHttpLog(TAG, "——融云聊天登录失败！Token错误！");
                }

                //连接服务器成功
                @Override
                public void onSuccess(String userId) {
                    LogUtil.showHttpLog(TAG, "融云聊天登录成功——用户id：" + userId);
                    mycallback.onSuccessed(userId);
                }

                //登录失败
                @Override
                public void onError(ErrorCode errorCode) {
                    LogUtil.showHttpLog(TAG, "——融云聊天登录失败！错误码：" + errorCode);
                    mycallback.onFailed(errorCode);
                }
            });
        }
    }


    /**
     * Fire-and-forget connect: success is logged and errors are dropped.
     */
    public static void startConnectRongCloud(Context mContext, final String token) {

        RongCloudConnect.connect(mContext, token, new MyCallback<String, ErrorCode>() {
            @Override
            public void onSuccessed(String userId) {
                LogUtil.showLog(TAG, "融云登录成功，用户id：" + userId);
            }

            @Override
            public void onFailed(ErrorCode e) {
            }
        });
    }

}

/*
 * Sends form POST requests through xUtils and returns JSON. postJsonObject blocks and returns the
 * parsed JSONObject, turning unknown-host, timeout and socket errors into HttpException with
 * HOST_ERROR_CODE and returning null for any other failure. postAsync returns at once and delivers
 * the JSON or the error text through an optional PostCallBack. Both use 5-second connect and read
 * timeouts and add each map entry as a body parameter, logging only the keys.
 */
package com.bradevia.wandawenwen.sever.httprequest;

import com.bradevia.wandawenwen.sever.asyntask.AsyncTaskManager;
import com.bradevia.wandawenwen.utils.LogUtil;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 请求管理类
 */

public class HttpManager {

    private static final String TAG = "HttpManager";

    /**
     * 发起同步post请求
     *
     * @param url    请求地址
     * @param params 请求参数
     * @return 返回的JSON数据，请求失败时为null
     * @throws HttpException 网络连接异常
     */
    protected static JSONObject postJsonObject(String url, Map<String, String> params) throws HttpException {
        // 5 * 1000 = 5000 ms for connecting and for reading.
        RequestParams keyValus = new RequestParams(url);
        keyValus.setConnectTimeout(5 * 1000);
        keyValus.setReadTimeout(5 * 1000);
        // Allows up to 5 retries, so a failing call can take much longer than one 5-second
        // timeout.
        keyValus.setMaxRetryCount(5);
        // Asks the server to close the connection after this response instead of keeping it open.
        keyValus.addHeader("Connection", "close");
        JSONObject postSync = null;

        LogUtil.showHttpLog(TAG, "请求地址：" + url);
        if (params != null) {
            Set<String> keySet = params.keySet();
            for (String key : keySet) {
                keyValus.addBodyParameter(key, params.get(key));
                LogUtil.showHttpLog(TAG, "请求参数：" + key);
            }
        }
        //--同步请求
        try {
            // Blocks the calling thread until a reply arrives, so it belongs off the main thread,
            // for example inside doInBackground.
            postSync = x.http().postSync(keyValus, JSONObject.class);
        } catch (UnknownHostException e) {
            //未连接网络
            throw new HttpException(AsyncTaskManager.HOST_ERROR_CODE, "unknownHostException");
        } catch (SocketTimeoutException e) {
            //网络服务器连接异常
            throw new HttpException(AsyncTaskManager.HOST_ERROR_CODE, "SocketTimeoutException");
        } catch (SocketException e) {
            //网络未连接
            throw new HttpException(AsyncTaskManager.HOST_ERROR_CODE, "SocketException");
        } catch (Throwable throwable) {
            // Other errors are only printed; postSync stays null, which AsyncTaskManager turns
            // into -999 when returned from doInBackground.
            throwable.printStackTrace();
        }
        LogUtil.showHttpLog(TAG, url + "返回数据：" + postSync);

        return postSync;
    }

    /**
     * 发起异步post请求，结果通过回调返回
     *
     * @param url      请求地址
     * @param mparams  请求参数
     * @param callBack 结果回调，可为null
     */
    public static void postAsync(final String url, Map<String, String> mparams, final PostCallBack callBack) {

        // Unlike the synchronous call, no retry count or Connection header is set here.
        RequestParams keyValus = new RequestParams(url);
        keyValus.setConnectTimeout(5 * 1000);
        keyValus.setReadTimeout(5 * 1000);

        LogUtil.showHttpLog(TAG, "请求地址：" + url);
        if (mparams != null) {
            Set<String> keySet = mparams.keySet();
            for (String key : keySet) {
                keyValus.addBodyParameter(key, mparams.get(key));
                LogUtil.showHttpLog(TAG, "请求参数：" + key);
            }
        }
        //------------------------异步请求
        x.http().post(keyValus, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // Logs the whole response before handing it to the callback.
                LogUtil.showHttpLog(TAG, url + "返回：" + result.toString());
                if (callBack != null)
                    callBack.onSuccessed(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the exception's toString text reaches the caller.
                if (callBack != null)
                    callBack.onFailed(ex.toString());
            }

            // A cancelled request calls neither callback method.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 异步post请求回调
     */
    public interface PostCallBack {
        public void onSuccessed(JSONObject obj);

        public void onFailed(String msg);
    }
}

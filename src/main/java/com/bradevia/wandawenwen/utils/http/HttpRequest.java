/*
 * Sends an HTTP POST through xUtils and reports the JSON reply to an optional RequestCallback,
 * passing along an optional LoadingView. While a request is running, two delayed timers move that
 * view from loading to slow to overtime. A click on the view then re-runs request with the same
 * arguments. Every call builds its own params, timers and xUtils callback, and the only shared
 * state is the lazily created instance.
 */
package com.bradevia.wandawenwen.utils.http;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import com.bradevia.wandawenwen.myinterface.RequestCallback;
import com.bradevia.wandawenwen.ui.view_items.LoadingView;
import com.bradevia.wandawenwen.utils.LogUtil;

import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpRequest {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static HttpRequest instance;
    private final String TAG = "HttpRequest";

    /**
     * Public, so callers can also make their own instances alongside the shared one.
     */
    public HttpRequest() {

    }

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
     * the locked test stops two threads from each creating one.
     */
    public static HttpRequest getInstance() {
        if (instance == null) {
            synchronized (HttpRequest.class) {
                if (instance == null) {
                    instance = new HttpRequest();
                }
            }
        }
        return instance;
    }

    /**
     * post方式请求
     * @param url 请求地址
     * @param mparams 参数
     * @param view 显示等待的view控件（提示框）
     * @param callback http回调
     */
    public void request(final String url, final Map<String,String> mparams,
                              @Nullable final LoadingView view,
                              @Nullable final RequestCallback callback) {

        LogUtil.showLog(TAG,"请求地址：" + url);

        RequestParams params = new RequestParams(url);
        // A null or empty map sends a POST with no body parameters.
        if (mparams != null && !mparams.isEmpty()) {
            for (Map.Entry<String,String> entry : mparams.entrySet()) {
                    params.addBodyParameter(entry.getKey(), entry.getValue());
                LogUtil.showLog(TAG,"传递参数：" + entry.getKey() + entry.getValue());
            }
        }

        // xUtils retries up to 5 times, and connecting and reading each time out after 15 seconds.
        params.setMaxRetryCount(5);
        params.setConnectTimeout(15 * 1000);
        params.setReadTimeout(15 * 1000);
        // Asks the server to close the connection after replying instead of keeping it open for
        // reuse.
        params.addHeader("Connection", "close");

        // A Handler built with no Looper argument uses the calling thread's Looper, so a call with
        // a view must come from a thread that has one, such as the main thread.
        if (view != null) {
            // The timers are not removed when the request ends, so each one checks the current
            // state and acts only if the view is still at TYPE_LOADING or TYPE_SLOW.
            Handler handler = new Handler();
            // 5秒后仍在加载则切换为超时提示
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With no reply, the view shows TYPE_LOADING at 0 s, TYPE_SLOW at 5 s and
                    // TYPE_OVERTIME at 12 s. If the state has changed in the meantime, for example
                    // to dismissed, this step is skipped and so is the next.
                    if (view.getLoadingType() == LoadingView.TYPE_LOADING) {
                        view.setLoadingType(LoadingView.TYPE_SLOW);
                    }
                }
            }, 5000);

            // 12秒后仍超时则显示错误，并允许点击重试
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (view.getLoadingType() == LoadingView.TYPE_SLOW) {
                        view.setLoadingType(LoadingView.TYPE_OVERTIME);
                        // An existing listener is left in place, so the retry listener is only set
                        // when the view has none.
                        if (!view.hasOnClickListeners()) {
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The retry repeats the whole flow: it posts new timers,
                                    // resets the view to TYPE_LOADING and sends the POST again.
                                    request(url, mparams, view, callback);
                                }
                            });
                        }
                    }
                }
            }, 12000);

            view.setLoadingType(LoadingView.TYPE_LOADING);
        }

        // The reply body is parsed as a JSONObject, so a body that is not a JSON object goes to
        // onError instead of onSuccess.
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {

            @Override
            public void onFinished() {
                // Unlike the overtime timer, this listener is set whether or not one already
                // exists, so after a connection error a click always retries.
                if (view != null && view.getLoadingType() == LoadingView.TYPE_CONECTERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HttpRequest.this.request(url,mparams,view,callback);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the exception text goes to the callback, and the view's state is left
                // unchanged here.
                LogUtil.showLog(TAG, "请求异常：" + ex.toString());

                if (callback != null) {
                    callback.onFailed(ex.toString(), view);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // A cancelled request hides the loading view, and the callback is not told about
                // it.
                if (view != null) {
                    view.setLoadingType(LoadingView.TYPE_DISMISS);
                }
            }

            @Override
            public void onSuccess(JSONObject result) {
                LogUtil.showLog("request请求","成功返回结果：" + result);
                if (callback != null) {
                    // The caller receives the same view so it can update or hide it after the
                    // reply.
                    callback.onSuccessed(result, view);
                }
            }
        });
    }

}

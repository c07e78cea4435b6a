/*
 * Runs background work through EventBus on the single shared manager. request posts an
 * AsyncRequest; onEventAsync receives it on a background thread, calls the listener's
 * doInBackground, turns the outcome into a state code in an AsyncResult and posts that;
 * onEventMainThread then calls onSuccess for 200 or onFailure for any other state. Both subscriber
 * methods live on this instance, so requests are handled only while it is registered, which the
 * constructor does and cancelAllRequest undoes while also clearing the cached instance.
 */
package com.bradevia.wandawenwen.sever.asyntask;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;

import com.bradevia.wandawenwen.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.ex.HttpException;

/**
 * <p/>
 * 使用说明：<br/>
 * 1、使用getInstance()获取实例<br/>
 * 2、使用request()发送请求<br/>
 * 3、处理请求<br/>
 * 4、使用cancelAllRequest()停止所有请求<br/>
 * <p/>
 * 示例：<br/>
 * <code>
 * AsyncTaskManager manager = AsyncTaskManager.getInstance(this);<br/>
 * manager.request(CODE, true, listener);<br/>
 * manager.cancelAllRequest();<br/>
 * </code>
 */
public class AsyncTaskManager {

    /**
     * Set when doInBackground returns null or when an HttpException carries a code other than
     * -200.
     */
    public static final int REQUEST_ERROR_CODE = -999;//返回数据为空或请求异常
    public static final int REQUEST_SUCCESS_CODE = 200;//请求成功状态码
    public static final int HTTP_ERROR_CODE = -200;//网络连接异常
    /**
     * Set for an UnknownHostException from doInBackground, or an HttpException whose code is -200.
     */
    public static final int HOST_ERROR_CODE = -404;//主机无法访问或网络连接异常
    public static final int TASK_ERROR_CODE = -500;//处理异常，解析异常等
    public static final int HTTP_NULL_CODE = -400;//无网络连接
    /**
     * Built lazily by getInstance and cleared by cancelAllRequest.
     */
    private static AsyncTaskManager instance;
    private static final String TAG = "AsyncTaskManager";
    //------------------成员变量---------------------
    // 上下文
    private Context mContext;

    private AsyncTaskManager(Context context) {
        mContext = context;
        //注册事件总线
        EventBus.getDefault().register(this);
    }

    /**
     * Double-checked lazy singleton. Only the context of the call that builds it is kept, and
     * later context arguments are ignored.
     */
    public static AsyncTaskManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AsyncTaskManager.class) {
                if (instance == null) {
                    instance = new AsyncTaskManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 开启子线程，去请求接口
     *
     * @param isCheckNetwork 是否判断联网状态，一般为true
     * @param requestCode    接口区分码
     * @param listener       监听，用来回调结果
     */
    public void request(int requestCode, boolean isCheckNetwork,
                        OnDataListener listener) {
        //发送数据给onEventAsync方法
        EventBus.getDefault().post(new AsyncRequest(requestCode, isCheckNetwork, listener));
    }


    /**
     * 重点：该方法里主要是联网后接口数据的流程处理过程（校验网络、区分异常等）。
     * 说明：该方法自动放入子线程执行
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(AsyncRequest bean) {
        //结果返回包装类
        AsyncResult result = new AsyncResult(bean.getRequestCode(),
                bean.isCheckNetwork(), bean.getListener());
        // Every path below sets a state, so the result is always posted unless the listener is a
        // finishing Activity or detached Fragment.
        try {
            //无网络时，不发送请求
            if (!isNetworkConnected(mContext, bean.isCheckNetwork())) {
                // Without a connection doInBackground is not called at all.
                result.setState(HTTP_NULL_CODE);
            } else {
                // 返回数据
                Object object = bean.getListener().doInBackground(
                        bean.getRequestCode());
                // A null return gives -999 and leaves the result null, so onFailure gets a null
                // result.
                if (object == null) {
                    //返回-999：数据为空
                    result.setState(REQUEST_ERROR_CODE);
                } else {
                    result.setResult(object);//向UI线程传输数据
                    result.setState(REQUEST_SUCCESS_CODE);
                }
            }
        } catch (UnknownHostException e) {//主机无法解析
            // Only an UnknownHostException thrown directly by doInBackground lands here.
            result.setState(HOST_ERROR_CODE);
            LogUtil.showLog(TAG, "onEventAsync: 捕捉到HOST_ERROR_CODE");
        } catch (HttpException e) {
            LogUtil.showLog(TAG, "onEventAsync: 捕捉到HttpException");
            // 网络服务器连接异常
            result.setState(REQUEST_ERROR_CODE);//返回-999
            // The state is set to -999 first and only replaced when the code is -200; HttpManager
            // throws with -404, so its exceptions end as -999.
            if (e.getCode() == HTTP_ERROR_CODE) {//网络连接异常
                result.setState(HOST_ERROR_CODE);
                LogUtil.showLog(TAG, "onEventAsync:222 捕捉到HOST_ERROR_CODE");
            }
        } catch (Exception e) {
            // Any other exception is reported to MobclickAgent before being mapped to -500.
            MobclickAgent.reportError(mContext, "自定义程序上传异常：CauseBy:" + e.toString());
            // 任务处理时发生未知异常
            result.setState(TASK_ERROR_CODE);
            LogUtil.showLog(TAG, "onEventAsync: 捕捉到TASK_ERROR_CODE异常为：" + e.toString());
        }
        // 正在结束的Activity和已经脱离的Fragment不再回调结果
        if ((result.getListener() instanceof Activity
                && ((Activity) result.getListener()).isFinishing())
                || (result.getListener() instanceof Fragment
                && ((Fragment) result.getListener()).isDetached())) {
            // The result is dropped, so neither onSuccess nor onFailure runs; this check only
            // applies when the listener object is itself the Activity or Fragment.
            return;
        }
        //发送结果回主UI线程
        EventBus.getDefault().post(result);
    }

    /**
     * 用于：接收onEventAsync后台处理好的数据。
     * 说明：该方法是自动放入到主线程执行的，因为要刷新UI。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AsyncResult bean) {
        // Only the 200 state carries a result; every failure state passes a null result to
        // onFailure.
        switch (bean.getState()) {
            // 请求成功后返回数据给主UI显示
            case REQUEST_SUCCESS_CODE:
                bean.getListener().onSuccess(bean.getRequestCode(),
                        bean.getResult());
                break;

            // 错误信息提示
            default:
                bean.getListener().onFailure(bean.getRequestCode(),
                        bean.getState(), bean.getResult());
                break;
        }

    }

    /**
     * 停止所有请求,取消事件总线的注册
     */
    public void cancelAllRequest() {
        // The cached instance is cleared too, so the next getInstance builds a registered manager
        // that receives later requests.
        EventBus.getDefault().unregister(this);
        synchronized (AsyncTaskManager.class) {
            // Clears the cache only when it still points at this manager, so a manager built after
            // it is not discarded.
            if (instance == this) {
                instance = null;
            }
        }
    }

    /**
     * 判断网络是否连接 true是连接上，false：未连接
     *
     * @param isCheckNetwork 为false时不检查，直接视为已连接
     * @return 是否已连接
     */
    public boolean isNetworkConnected(Context context, boolean isCheckNetwork) {
        // Passing false or a null context skips the check and counts as connected.
        if (isCheckNetwork && context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no active network, which counts as
            // not connected.
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni == null || !ni.isConnectedOrConnecting()) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
}

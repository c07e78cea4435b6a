/*
 * Callbacks for AsyncTaskManager: doInBackground runs off the main thread, its outcome returns
 * through onSuccess or onFailure on the main thread.
 */
package com.bradevia.wandawenwen.sever.asyntask;

/**
 * 请求结果监听器
 */

public interface OnDataListener {

    //在子线程执行，抛出的异常由AsyncTaskManager捕获并转为失败状态
    public Object doInBackground(int requestCode) throws Exception;

    /**
     * Runs on the main thread with the non-null value doInBackground returned.
     */
    public void onSuccess(int requestCode, Object result);

    /**
     * state is one of AsyncTaskManager's error codes; result is null in every failure case.
     */
    public void onFailure(int requestCode, int state, Object result);
}

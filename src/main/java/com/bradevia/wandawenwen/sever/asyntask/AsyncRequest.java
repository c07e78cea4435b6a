package com.bradevia.wandawenwen.sever.asyntask;

/**
 * A request posted to AsyncTaskManager's background handler.
 */
public class AsyncRequest {
    private final int requestCode;
    private final boolean isCheckNetwork;
    private final OnDataListener listener;

    public AsyncRequest(int requestCode, boolean isCheckNetwork, OnDataListener listener) {
        this.requestCode = requestCode;
        this.isCheckNetwork = isCheckNetwork;
        this.listener = listener;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isCheckNetwork() {
        return isCheckNetwork;
    }

    public OnDataListener getListener() {
        return listener;
    }
}

package com.bradevia.wandawenwen.sever.asyntask;

/**
 * The outcome of an AsyncRequest, posted back to the main thread. It is no subclass of
 * AsyncRequest: the bus would hand it to the background handler as well.
 */
public class AsyncResult {
    private final int requestCode;
    private final boolean isCheckNetwork;
    private final OnDataListener listener;
    private int state;
    private Object result;

    public AsyncResult(int requestCode, boolean isCheckNetwork, OnDataListener listener) {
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}

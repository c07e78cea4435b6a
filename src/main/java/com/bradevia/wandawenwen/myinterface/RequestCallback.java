/*
 * Request outcome callback: success gets the JSON object, failure gets an error message, and both
 * receive a LoadingView.
 */
package com.bradevia.wandawenwen.myinterface;

import com.bradevia.wandawenwen.ui.view_items.LoadingView;

import org.json.JSONObject;

public interface RequestCallback {

    public void onSuccessed(JSONObject data, LoadingView pd);
    public void onFailed(String errmessage, LoadingView pd);

}

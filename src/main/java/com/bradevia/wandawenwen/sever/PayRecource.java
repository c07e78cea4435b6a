/*
 * Decides how the user gets access to one media item from its pay status, and reports the outcome
 * through SuccessListener. gotoPayVideo stores the item and listener in fields that the later
 * asynchronous callbacks read, so a new call replaces what an earlier, still-pending call reports
 * to. A negative status succeeds at once, zero records a free access with the server, and a
 * positive status opens a PayDialog whose entered password is sent as a charge request. A charge
 * reply of "1" pushes the purchase and counts it; "-1" shows a prompt to top up the balance.
 */
package com.bradevia.wandawenwen.sever;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.myinterface.RequestCallback;
import com.bradevia.wandawenwen.sever.httprequest.Request;
import com.bradevia.wandawenwen.ui.prompt_box.CenterDialog;
import com.bradevia.wandawenwen.ui.prompt_box.PayDialog;
import com.bradevia.wandawenwen.ui.view_items.LoadingView;
import com.bradevia.wandawenwen.utils.ActivityUtil;
import com.bradevia.wandawenwen.utils.JsonMananger;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 付费视频
 */

public class PayRecource {
    /**
     * Used to build the balance dialog and open the recharge screen; doPay gets a fragment manager
     * from it only when it is a FragmentActivity.
     */
    private Context mContext;
    /**
     * Replaced on every gotoPayVideo call and read later by the request callbacks.
     */
    private SuccessListener listener;
    /**
     * The item whose id is sent to the server and whose count is raised after a successful free or
     * paid record.
     */
    private AudioAndVideo mAudioAndVideo;

    public PayRecource(Context context) {
        mContext = context;
    }


    /**
     * A null bean throws before any field is set; with payStatus -1 the listener's success runs
     * synchronously, before this method returns.
     */
    public void gotoPayVideo(AudioAndVideo bean, @NonNull SuccessListener listener) {
        if (bean == null) {
            throw new NullPointerException("resourceId is null,please set resourceid");
        }
        mAudioAndVideo = bean;
        this.listener = listener;
        if (bean.getPayStatus() < 0) {
            //免费视频
            listener.success();
        } else if (bean.getPayStatus() == 0) {
            //没有添加过的
            addFreeRecord();
        } else {
            //收费的
            doPay();
        }

    }

    private void addFreeRecord() {
        // Any server reply counts as success here: the msgCode is read but not checked, the item's
        // count is raised, and success is called; only a request failure calls fail.
        new Request().requestAddFreeResourceRecord(mAudioAndVideo.getId(), UserInfoUtil.getUid(), new RequestCallback() {
            @Override
            public void onSuccessed(JSONObject data, LoadingView loadingView) {
                String msgCode = null;
                try {
                    msgCode = data.getString("msgCode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mAudioAndVideo.addCount();
                listener.success();
            }

            @Override
            public void onFailed(String errorMsg, LoadingView loadingView) {
                listener.fail();
            }
        });
    }


    private void addChargeRecord(String password) {
        // Sends the password from the dialog together with the item id and the current user id.
        new Request().requestAddChargeResource(password, mAudioAndVideo.getId(), UserInfoUtil.getUid(), new RequestCallback() {
            @Override
            public void onSuccessed(JSONObject data, LoadingView loadingView) {
                try {
                    // TextUtils.equals handles a missing code, so a null msgCode matches neither
                    // "1" nor "-1".
                    String msgCode = JsonMananger.getDataStr(data, "msgCode");
                    if (TextUtils.equals(msgCode, "1")) {
                        // The "data" field holds the title sent along with the purchase push.
                        String title = data.getString("data");
                        new Request().requestPushBuy(title);//推送
                        mAudioAndVideo.addCount();
                        listener.success();
                    } else if (TextUtils.equals(msgCode, "-1")) {
                        //你的账户余额不足，需要充值
                        showNotEnouthMoney();
                    }
                } catch (JSONException e) {
                    // A JSONException here, such as a missing "data" field, skips the push, the
                    // count increase and the success call.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(String errorMsg, LoadingView loadingView) {
                listener.fail();
            }
        });
    }

    /**
     * 你的账户余额不足，需要充值
     */
    private void showNotEnouthMoney() {
        // Button one closes the dialog and opens the recharge screen; button two has no callback.
        new CenterDialog(mContext, true)
                .setTitle("账户余额不足")
                .setContent("当前账户余额不足，需要充值")
                .setButton1("去充值", -1, new CenterDialog.Callback() {
                    @Override
                    public void click(CenterDialog dialog) {
                        dialog.dismiss();
                        ActivityUtil.gotoChargeAcount(mContext);
                    }
                })
                .setButton2("取消", -1, null)
                .show();
    }

    private void doPay() {
        // Charging starts only after the dialog reports a complete password input.
        PayDialog paydialog = new PayDialog();
        paydialog.setInputSuccessListener(new PayDialog.InputSuccessListener() {
            @Override
            public void success(String password) {
                addChargeRecord(password);
            }
        });
        FragmentManager supportFragmentManager = null;
        // AppCompatActivity extends FragmentActivity, so the second branch catches any other
        // FragmentActivity.
        if (mContext instanceof AppCompatActivity) {
            supportFragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();
        } else if (mContext instanceof FragmentActivity) {
            supportFragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
        }

        paydialog.show(supportFragmentManager, "paydialog");
    }

    /**
     * Called on the main path of each request outcome; success may also run synchronously for free
     * items.
     */
    public interface SuccessListener {
        void success();

        void fail();
    }
}

/*
 * Receives WeChat Pay results. The API object is created here with its own app id string. Each
 * delivered intent, whether at creation or through onNewIntent when the activity is reused, goes
 * through handleIntent to onResp. For pay responses, onResp maps the result code to EventBus
 * MessageEvents and closes the activity. Any other response type or code is only logged.
 */
package com.bradevia.wandawenwen.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.utils.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private final String TAG = "WXPayEntryActivity";
    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.showLog(TAG, baseResp.getType() + " " + baseResp.errCode + "支付结果");
        // 5: WeChat Pay response
        if (baseResp.getType() == 5) {
            // 0, -1 and -2 are the SDK's ERR_OK, ERR_COMM and ERR_USER_CANCEL values.
            if (baseResp.errCode == 0) {
                LogUtil.showLog(TAG, "支付/充值成功");
                // On success, two events are posted back to back in this order.
                EventBus.getDefault().post(new MessageEvent(28677));
                EventBus.getDefault().post(new MessageEvent(28709));
                finish();
            } else if (baseResp.errCode == -1) {
                LogUtil.showLog(TAG, "支付失败");
                EventBus.getDefault().post(new MessageEvent(28678));
                finish();
            } else if (baseResp.errCode == -2) {
                LogUtil.showLog(TAG, "取消支付");
                EventBus.getDefault().post(new MessageEvent(28678));
                finish();
            }
        }
    }
}

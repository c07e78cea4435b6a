/*
 * Receives WeChat SDK callbacks for this app. onCreate hands the launching intent to the
 * application-wide API object, which calls back onResp with the result. onResp posts EventBus
 * MessageEvents so other screens learn the outcome, shows toasts for failures and closes the
 * activity. A response tagged "shareqrcode" posts its event before the error-code switch, so that
 * event fires whatever the result code was.
 */
package com.bradevia.wandawenwen.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bradevia.wandawenwen.application.WenWenApplication;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.utils.LogUtil;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private final String TAG="WXEntryActivity";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.showLog(TAG,"执行了onCreate");
        // handleIntent dispatches to onReq or onResp on this activity, and needs
        // WenWenApplication.iwxapi to be set up before this activity starts.
        WenWenApplication.iwxapi.handleIntent(getIntent(),this);
    }
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if ("shareqrcode".equals(baseResp.transaction)){
            EventBus.getDefault().post(new MessageEvent(28713));
        }
        // Codes matching no case get no toast, no event and no finish call.
        switch (baseResp.errCode){
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // finish only requests closing, so the toast below still uses this activity as its
                // context.
                finish();
                ToastUtil.showShortToast(this,"授权失败，取消授权");
                EventBus.getDefault().post(new MessageEvent(61));
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                ToastUtil.showShortToast(this,"当前微信版本过低，请更新微信版本");
                finish();
            break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.showShortToast(this,"授权失败，请重新请求");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                LogUtil.showLog(TAG, "微信授权成功");
                if (baseResp.getType()== ConstantsAPI.COMMAND_SENDAUTH) {
                    // The cast is valid only because of the SendAuth check. Other response types
                    // with ERR_OK only finish.
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    String code = resp.code;
                    // Logs only whether a code arrived, as "***" or "null", never its value.
                    LogUtil.showLog(TAG, "微信授权code：" + (code != null ? "***" : null));
                    // Carries the auth code to subscribers of this event.
                    EventBus.getDefault().post(new MessageEvent(60,code));
                }
                finish();
                break;
        }
    }
}

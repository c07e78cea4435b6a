/*
 * Process-wide helper that must be set up once with init before instance() returns anything but
 * null; init keeps the application context, so no Activity is retained. goToMain runs the steps
 * after a successful register or login: it sets the push alias, connects chat, stores the login
 * flag and replaces the current screen with MainActivity. startCountDownTimer drives a seconds
 * countdown on a TextView. The OnDataListener callbacks do no work.
 */
package com.bradevia.wandawenwen.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bradevia.wandawenwen.constants.UInfoConstants;
import com.bradevia.wandawenwen.sever.RongCloudConnect;
import com.bradevia.wandawenwen.sever.asyntask.AsyncTaskManager;
import com.bradevia.wandawenwen.sever.asyntask.OnDataListener;
import com.bradevia.wandawenwen.sever.httprequest.Request;
import com.bradevia.wandawenwen.ui.activity.MainActivity;
import com.bradevia.wandawenwen.utils.SharedPreferencesHelper;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

public class AsyncTaskHelper implements OnDataListener {
    private final static String TAG = "AsyncTaskHelper";
    private static AsyncTaskHelper instance;
    private Context a_context;
    private AsyncTaskManager asyncTaskManager;
    private Request mAction;
    private AsyncTaskHelper(Context ctx) {
        a_context = ctx;
        asyncTaskManager = AsyncTaskManager.getInstance(a_context);
        if (mAction == null)
            mAction = new Request();
    }
    /**
     * Only the first call creates the instance; later calls are ignored even with a different
     * context.
     */
    public static void init(Context ctx) {
        if (instance == null) {
            instance = new AsyncTaskHelper(ctx.getApplicationContext());
        }
    }
    public static AsyncTaskHelper instance() {
        return instance;
    }
    /** 注册登陆跳转方法 **/
    public void goToMain(Activity activity){
        // The alias uses sequence number 222 and the current user id, so pushes can target this
        // user.
        JPushInterface.setAlias(a_context, 222,UserInfoUtil.getUid());//自定义编号，用户id设置为别名
        String rotoken = UserInfoUtil.getRotoken();
        // Chat is connected only when a chat token is stored; an empty or missing token skips it.
        if (!TextUtils.isEmpty(rotoken)){
            RongCloudConnect.startConnectRongCloud(a_context,rotoken);//开启融云连接
        }
        SharedPreferencesHelper.getInstance().saveData(UInfoConstants.ISLOGIN,true);
        // The helper's stored context is not used to start the activity, because launching from
        // the given Activity needs no new-task flag; finishing it removes the login screen from
        // the back stack.
        activity.startActivity(new Intent(activity,MainActivity.class));
        activity.finish();
    }
    //注册开启计时器方法
    public void startCountDownTimer(final TextView tv, int number){
        // The total is number seconds in milliseconds, ticking every second; with number 60, 42500
        // ms left shows as "42s" because integer division truncates.
        CountDownTimer timer = new CountDownTimer(number * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv.setText(millisUntilFinished/ 1000 + "s");
            }
            @Override
            public void onFinish() {
                tv.setText("重新获取");
                // Only onFinish touches clickability, making the view tappable again; this method
                // does not disable it beforehand.
                tv.setClickable(true);
                tv.setFocusableInTouchMode(true);
            }
        };
        timer.start();
    }
    @Override
    public Object doInBackground(int requestCode) throws Exception {
        return null;
    }
    @Override
    public void onSuccess(int requestCode, Object result) {
    }
    @Override
    public void onFailure(int requestCode, int state, Object result) {
    }
}

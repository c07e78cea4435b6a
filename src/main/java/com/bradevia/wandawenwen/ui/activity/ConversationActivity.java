/*
 * Runs a RongCloud chat screen around a ConversationFragmentEX, with a connection-status banner
 * and, for the user's own consult, a button to end it and then rate it. onCreate reads intent
 * extras, binds views, registers with EventBus, then connects to RongCloud and sets itself as the
 * connection listener; onDestroy undoes both registrations. Server calls go through request(),
 * doInBackground and onSuccess, keyed by ENDCONSULT and CHECKCONSULTISEND. Ending a consult runs
 * in order: confirm dialog, end request, a fixed text message to targetUid, a completion dialog,
 * then the rating dialog.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.sever.RongCloudConnect;
import com.bradevia.wandawenwen.ui.fragment.ConversationFragmentEX;
import com.bradevia.wandawenwen.ui.prompt_box.AppraiseConsultDialog;
import com.bradevia.wandawenwen.ui.prompt_box.CenterDialog;
import com.bradevia.wandawenwen.utils.ImageUtils;
import com.bradevia.wandawenwen.utils.LogUtil;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 融云会话界面
 */
public class ConversationActivity extends BaseActivity implements RongIMClient.ConnectionStatusListener {

    private final String TAG = "ConversationActivity";
    private final int ENDCONSULT = 1;
    private final int CHECKCONSULTISEND = 2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.conversation_LL_status)
    RelativeLayout v_LLStatus;
    @BindView(R.id.conversation_status_tv)
    TextView tv_StatusTv;
    @BindView(R.id.conversation_status_reconnect)
    Button btn_Reconnect;
    @BindView(R.id.conversation_complete)
    Button btn_Complete;


    private String avatarUrl;
    private ConversationFragmentEX fragment;
    /**
     * 是否自己来会话
     */
    private boolean myCounsult;
    /**
     * 咨询订单id
     */
    private String orderid;
    /**
     * 是否有评价框
     */
    private boolean requedappraise;

    /**
     * 设置是否显示键盘
     */
    private boolean showKeyboard;
    /**
     * 点击ImageView跳转的对象MID
     */
    private String mid;
    /**
     * 会话对象的uid
     */
    private String targetUid;
    private RongIMClient.ConnectionStatusListener.ConnectionStatus status;
    private Handler handler = new Handler();

    private long conversationStartTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true when the extra is absent, so a caller that omits it is treated as the
        // consult's owner; this flag decides whether the complete button and the immediate rating
        // dialog are shown.
        myCounsult = getIntent().getBooleanExtra("booleanshowbuttoncomplete", true);
        orderid = getIntent().getStringExtra("consultorderid");
        requedappraise = getIntent().getBooleanExtra("requedappraise", false);
        targetUid = getIntent().getStringExtra("consulttargetuid");
        //获取消息开始位置的时间
        conversationStartTime = getIntent().getLongExtra("indexMessageTime", 0);

        // The second argument is passed through to BaseActivity. The layout must be set before the
        // next line, because the fragment is looked up by id inside it.
        setContentView(R.layout.activity_conversation, true);
        fragment = (ConversationFragmentEX) getSupportFragmentManager().findFragmentById(R.id.conversation);
        // The start time comes from the extra read above, or 0 when the extra is missing.
        fragment.setStartTime(conversationStartTime);
        // Binding has to happen after setContentView and before initViews, which writes to the
        // bound views.
        ButterKnife.bind(this);
        // Registration lets getMessageEvent receive events, and onDestroy removes it again.
        EventBus.getDefault().register(this);
        initViews();

        // 连接融云服务
        RongCloudConnect.startConnectRongCloud(getApplicationContext(), UserInfoUtil.getRotoken());
        // 设置融云连接状态监听
        RongIM.setConnectionStatusListener(this);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // The title is read from the "title" query parameter of the intent's data Uri, not from an
        // extra.
        Uri uri = getIntent().getData();
        String title = uri.getQueryParameter("title");
        tvTitle.setText(title);
        boolean isGroup = getIntent().getBooleanExtra("groupconversation", false);
        // Only group chats set mid and show the avatar. The complete button is hidden here, and no
        // consult status check is made.
        if (isGroup) {
            ivAvatar.setVisibility(View.VISIBLE);
            avatarUrl = getIntent().getStringExtra("avatar");
            mid = getIntent().getStringExtra("mid");
            ImageUtils.bindAvatar(mContext, avatarUrl, ivAvatar);
            btn_Complete.setVisibility(View.GONE);
        } else {
            ivAvatar.setVisibility(View.GONE);
            // Private chat cases: if a rating is pending and the consult is the user's own, the
            // rating dialog opens at once. If a rating is pending and the consult belongs to
            // someone else, input and the complete button are hidden.
            if (requedappraise && myCounsult) {
                showCommentDialog();
            }
            if (requedappraise && !myCounsult) {
                hideInputView();
                btn_Complete.setVisibility(View.GONE);
            }
            // This check runs whenever an order id exists, whatever the flags above were, and its
            // result may hide the input again.
            if (!TextUtils.isEmpty(orderid)) {
                //如果咨询没结束，可以点击按钮（不是自己的咨询不显示）
                request(CHECKCONSULTISEND, true);
            }
        }
    }

    @Override
    public Object doInBackground(int requestCode) throws Exception {
        // Returns the result of the server call for each known code, and any other code falls
        // through to BaseActivity. Both calls send the current orderid and the current user's uid.
        switch (requestCode) {
            case ENDCONSULT:
                return mAction.requestEndConsult(orderid, UserInfoUtil.getUid());
            case CHECKCONSULTISEND:
                return mAction.isConsultEnd(orderid, UserInfoUtil.getUid());
        }
        return super.doInBackground(requestCode);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        super.onSuccess(requestCode, data);
        switch (requestCode) {
            case ENDCONSULT:
                // Hiding the button first means a second end request cannot be started while the
                // end message is being sent.
                btn_Complete.setVisibility(View.GONE);
                sendEndMsg();
                break;
            case CHECKCONSULTISEND:
                // The result must be a Boolean, and true means the consult is still open. Example:
                // myCounsult true, data true, requedappraise false shows the button. If data is
                // false, the button is hidden and the input is hidden too.
                showKeyboard = (boolean) data;
                if (myCounsult && showKeyboard && !requedappraise) {
                    btn_Complete.setVisibility(View.VISIBLE);
                } else {
                    btn_Complete.setVisibility(View.GONE);
                }
                if (!showKeyboard) {
                    hideInputView();
                }
                break;
        }
    }

    /**
     * 向会话界面发送“结束会话”的消息
     */
    private void sendEndMsg() {
        // The end notice is always sent as a PRIVATE message to targetUid.
        TextMessage myTextMessage = TextMessage.obtain("我已经结束了本次的会话内容，很感谢您的解答。");
        io.rong.imlib.model.Message myMessage = io.rong.imlib.model.Message.obtain(targetUid,
                Conversation.ConversationType.PRIVATE, myTextMessage);
        // 消息发送
        RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(io.rong.imlib.model.Message message, int i) {
            }

            @Override
            public void onCanceled(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                /**
                 * 发送消息成功后的的操作 1、发送完成消息隐藏键盘
                 * 2、弹出会话结束对话框
                 * 3、发送EventBus事件 28673
                 */
                hideInputView();
                showIsEndConsultDialog();
                // Event 28673 is posted on success and also on error, so subscribers hear of it
                // either way. Only success hides the input and opens the completion dialog.
                EventBus.getDefault().post(new MessageEvent(28673));

            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                EventBus.getDefault().post(new MessageEvent(28673));

            }
        });
    }

    /**
     * 重连状态回调
     *
     * @param connectionStatus 网络状态
     */
    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        // The status is kept in a field and read later, when changeHandler handles the message. If
        // several changes arrive close together, every message shows whichever status was stored
        // last.
        status = connectionStatus;
        changeHandler.sendEmptyMessage(1);
    }

    /**
     * A no-argument Handler uses the looper of the thread that creates it. Because it is created
     * while the activity is built on the main thread, upDataView runs on the main thread.
     */
    private Handler changeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                upDataView(status);
            }
        }
    };

    private void upDataView(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        // Statuses not listed here leave the banner as it is. A reconnect button appears only for
        // DISCONNECTED and KICKED_OFFLINE_BY_OTHER_CLIENT.
        switch (connectionStatus) {

            case CONNECTED://连接成功。
                tv_StatusTv.setText("重新登录成功");
                btn_Reconnect.setVisibility(View.GONE);
                // The success text stays visible for 1000 ms before the banner is hidden.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v_LLStatus.setVisibility(View.GONE);
                    }
                }, 1000);
                break;
            case DISCONNECTED://断开连接。
                v_LLStatus.setVisibility(View.VISIBLE);
                tv_StatusTv.setText("连接已断开，是否重连？");
                btn_Reconnect.setVisibility(View.VISIBLE);
                break;
            case CONNECTING://连接中。
                v_LLStatus.setVisibility(View.VISIBLE);
                tv_StatusTv.setText("连接中……");
                btn_Reconnect.setVisibility(View.GONE);
                break;
            case NETWORK_UNAVAILABLE://网络不可用。
                v_LLStatus.setVisibility(View.VISIBLE);
                tv_StatusTv.setText("当前网络状态不可用，请检查网络后重试");
                btn_Reconnect.setVisibility(View.GONE);
                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线。
                v_LLStatus.setVisibility(View.VISIBLE);
                tv_StatusTv.setText("账户已在其它设备登录，本机被踢下线");
                btn_Reconnect.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void hideInputView() {
        // Hiding the input is done by the fragment, so it needs the fragment set in onCreate.
        fragment.hideRongExtension();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the global listener stops status callbacks from reaching this destroyed
        // activity.
        RongIM.setConnectionStatusListener(null);
    }

    /**
     * 显示结束对话框
     */
    private void showEndCounsultDialog() {
        CenterDialog endDialog = new CenterDialog(ConversationActivity.this, true);
        // The first button has no callback. Only the second one dismisses the dialog and starts
        // the ENDCONSULT request.
        endDialog.setButton1("再聊聊", -1, null).setButton2("确定结束", -1,
                new CenterDialog.Callback() {
                    @Override
                    public void click(CenterDialog dialog) {
                        dialog.dismiss();
                        request(ENDCONSULT, true);
                    }
                })
                .setTitle("警告")
                .setContent("确定结束当前咨询吗？")
                .show();
    }

    /**
     * 是否结束咨询对话框
     */
    private void showIsEndConsultDialog() {
        CenterDialog centerDialog = new CenterDialog(ConversationActivity.this, false);
        // Its single button is the only path from a finished consult to the rating dialog.
        centerDialog.setTitle("恭喜").setContent("本次会话已完成，快去给值者做出一个评价吧")
                .setButton1("马上去评价", -1, new CenterDialog.Callback() {
                    @Override
                    public void click(CenterDialog dialog) {
                        dialog.dismiss();
                        showCommentDialog();
                    }
                }).show();
    }

    /**
     * 弹出评价对话框
     */
    private void showCommentDialog() {
        // This local variable shadows the fragment field. The dialog gets the order id under the
        // same key that the intent used.
        DialogFragment fragment = new AppraiseConsultDialog();
        Bundle bundle = new Bundle();
        bundle.putString("consultorderid", orderid);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "appraiseconsult");
    }

    /**
     * EventBus
     *
     * @param messageEvent 消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(MessageEvent messageEvent) {
        // Event 28723 clears unread status for the private conversation with targetUid and then
        // closes the screen.
        if (messageEvent.getMessage_int() == 28723) {
            LogUtil.showLog(TAG, "评价完成");
            //清除未读状态并关闭界面
            RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, targetUid, null);
            finish();
        }
        // The event data is cast to String, so events of this code must carry a String.
        if (messageEvent.getMessage_int() == 28724 && messageEvent.getData() != null) {
            // Only events whose data equals this chat's targetUid are handled, so events for other
            // chats are ignored. targetUid is null in group chats, which match no event.
            if (((String) messageEvent.getData()).equals(targetUid)) {
                hideInputView();
                ToastUtil.showShortToast(this, "对方结束了咨询");
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.conversation_complete, R.id.conversation_status_reconnect, R.id.iv_avatar})
    public void onViewClicked(View view) {
        // The reconnect button repeats the connect call made in onCreate, using the stored token.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.conversation_complete:
                //结束会话
                showEndCounsultDialog();
                break;
            case R.id.conversation_status_reconnect:
                RongCloudConnect.startConnectRongCloud(getApplicationContext(), UserInfoUtil.getRotoken());
                break;
            case R.id.iv_avatar:
                // mid is set only for group chats, where the avatar is the only view that can
                // trigger this case.
                if (mid != null) {
                    PersonActivity.startAction(mContext, mid);
                } else {
                    ToastUtil.showShortToast(mContext, "MID为空");
                }
                break;
        }
    }
}

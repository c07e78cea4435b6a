/*
 * Starts a paid one-to-one consult with a Person and opens the RongIM private conversation for it.
 * startConsult checks the person locally and asks the server for the consult status. It then
 * either offers to re-enter the running consult or shows the price dialog, which leads through an
 * optional PayDialog to submitConsult. submitConsult registers the order, sends a notification
 * message, deletes it and opens the chat. The fields person, consultId, conversationStartTime and
 * the two flags are filled along this path and read by startPrivateConversation, so startConsult
 * must run first on an instance.
 */
package com.bradevia.wandawenwen.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.bradevia.wandawenwen.bean.Person;
import com.bradevia.wandawenwen.message.CustomInfomationNotificationMessage;
import com.bradevia.wandawenwen.sever.httprequest.HttpManager;
import com.bradevia.wandawenwen.sever.httprequest.Request;
import com.bradevia.wandawenwen.ui.prompt_box.CenterDialog;
import com.bradevia.wandawenwen.ui.prompt_box.PayDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.HttpException;

public class ConversationUtils {
    private static final String TAG = "ConversationUtils";
    private Context context;
    /**
     * Captured once at construction; startConsult reads the uid again from UserInfoUtil instead of
     * this field.
     */
    private String myuid;
    private String consultId;
    /**
     * Milliseconds since the epoch, passed to the chat as indexMessageTime.
     */
    private long conversationStartTime;
    private Person person;

    /**
     * True when the current user opened the running consult, and for any new consult; passed as
     * booleanshowbuttoncomplete.
     */
    private boolean consultShowBtnComplete;
    /**
     * True when the server reports the running consult with msgCode -1; it is only set on that
     * path, so a new consult passes the value already held, false on a fresh instance.
     */
    private boolean consultrequestappraised;
    private Request action;

    public ConversationUtils(Context context) {
        myuid = UserInfoUtil.getUid();
        this.context = context;
        action = new Request();
    }


    public void startConsult(Person person) {
        this.person = person;
        // Own profile and closed consults stop here with a toast; person is stored before the
        // check either way.
        if (person.isMine()) {
            ToastUtil.showShortToast(context, "不能咨询自己");
        } else if (!person.isOpenConsult()) {
            ToastUtil.showShortToast(context, "未开启咨询");
        } else {
            action.requestGetConsultStatus(UserInfoUtil.getUid(), person.getID_Person(), new HttpManager.PostCallBack() {
                @Override
                public void onSuccessed(JSONObject object) {
                    try {
                        // Only msgCode "1" or "-1" means a consult already exists; any other code
                        // is treated as none and leads to the price dialog.
                        String msgCode = object.getString("msgCode");
                        //msg=1 咨询进行中  msg=-1  评价的咨询进行中
                        if (msgCode.equals("1") || msgCode.equals("-1")) {
                            // 是否显示“讨论完成的按钮”
                            JSONObject obj = new JSONObject(object.getString("data"));
                            // data arrives as a JSON string nested in the response, hence the
                            // second parse; a missing key throws JSONException and the flow ends
                            // after the stack trace.
                            String thisuid = obj.getString("uid");
                            consultId = obj.getString("id");
                            consultrequestappraised = msgCode.equals("-1");
                            if (UserInfoUtil.getUid().equals(thisuid)) {
                                consultShowBtnComplete = true;
                            } else {
                                consultShowBtnComplete = false;
                            }
                            // addtime is in seconds, e.g. "120" becomes 120000 ms.
                            conversationStartTime = Long.parseLong(obj.getString("addtime")) * 1000;
                            doConsult(true);

                        }else {
                            // The user starting a new consult is its initiator, so the complete
                            // button is shown.
                            consultShowBtnComplete = true;
                            doConsult(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String result) {

                }
            });

        }

    }

    /**
     * Re-entering an ongoing consult needs no payment and goes straight to the chat on confirm; a
     * new consult goes to the price dialog.
     */
    private void doConsult(boolean isDoingConsult) {
        if (isDoingConsult) {//咨询正在进行中
            centerDialog = new CenterDialog(context, false);
            centerDialog.setTitle("咨询").setContent("咨询未完成，点击确定进入").setButton1("确定", -1f, new CenterDialog.Callback() {
                @Override
                public void click(CenterDialog dialog) {
                    dialog.dismiss();
                    startPrivateConversation();
                }
            }).setButton2("取消", -1f, null).show();
        } else {
            showConsultCenterDialog();
        }
    }

    /**
     * Holds the most recent dialog built by doConsult or showConsultCenterDialog.
     */
    CenterDialog centerDialog;

    private void showConsultCenterDialog() {
        centerDialog = new CenterDialog(context, false);
        // The price string is parsed with Float.parseFloat here and again in the callback, so a
        // non-numeric price throws NumberFormatException before the dialog shows.
        centerDialog.setTitle("咨询").setContent("发起咨询需支付" + person.getMoney_Consult() + "元").setButton1("知道了", Float.parseFloat(person.getMoney_Consult()), new CenterDialog.Callback() {
            @Override
            public void click(CenterDialog dialog) {
                dialog.dismiss();
                float d = Float.parseFloat(person.getMoney_Consult()) - 0;
                // A positive price needs the pay password first; a price of 0 or below submits at
                // once, e.g. "0" skips PayDialog.
                if (d > 0) {
                    PayDialog paydialog = new PayDialog();
                    paydialog.setInputSuccessListener(new PayDialog.InputSuccessListener() {
                        @Override
                        public void success(String password) {
                            submitConsult();
                        }
                    });

                    // PayDialog needs a support FragmentManager, so it is shown only when context
                    // is a FragmentActivity; otherwise nothing follows the dismissed dialog.
                    FragmentManager manager = null;
                    if (context instanceof FragmentActivity) {
                        manager = ((FragmentActivity) context).getSupportFragmentManager();
                    }
                    if (manager != null) {
                        paydialog.show(manager, "paydialog");
                    }
                } else {
                    submitConsult();
                }
            }
        }).setButton2("不咨询了", -1f, null).show();
    }

    /**
     * The server's orderid becomes consultId. The conversation opens after the notification
     * message is sent and deleted, and also when either step fails, as the consult is paid for.
     */
    private void submitConsult() {
        action.requestCommitConsult(myuid, person.getID_Person(), new HttpManager.PostCallBack() {
            @Override
            public void onSuccessed(JSONObject object) {
                try {
                    consultId = object.getString("orderid");
                    try {
                        // An HttpException from the push request is swallowed so the message and
                        // chat still follow.
                        action.requestPushConsult(consultId, "1");
                    } catch (HttpException e) {
                    }
                    // A new consult starts now, by the local clock in milliseconds.
                    conversationStartTime = System.currentTimeMillis();
                    //发送灰条消息
                    CustomInfomationNotificationMessage inf = CustomInfomationNotificationMessage.obtain(UserInfoUtil.getNicename() + "向您发起了咨询");
                    // Addressed to the other person's uid as a private message, the same target
                    // the chat opens with.
                    Message message = Message.obtain(person.getID_Uid(), Conversation.ConversationType.PRIVATE, inf);
                    RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                        }

                        @Override
                        public void onSuccess(final Message message) {
                            LogUtil.showLog(TAG, "onSuccess: 发送灰条消息成功");
                            // The message is deleted once sent, and the chat opens whether the
                            // deletion succeeds or fails.
                            RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    LogUtil.showLog(TAG, "onSuccess:删除灰条成功 ");
                                    startPrivateConversation();
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    startPrivateConversation();
                                }
                            });
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            startPrivateConversation();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String result) {
            }
        });
    }

    /**
     * Hands the state gathered by startConsult and submitConsult to the chat screen under these
     * bundle keys; person must already be set.
     */
    private void startPrivateConversation() {
        Bundle bundle = new Bundle();
        bundle.putLong("indexMessageTime", conversationStartTime);
        bundle.putString("consultorderid", consultId);
        bundle.putBoolean("booleanshowbuttoncomplete", consultShowBtnComplete);
        bundle.putBoolean("requedappraise", consultrequestappraised);
        bundle.putString("consulttargetuid", person.getID_Uid());
        // The chat title is the person's nickname.
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, person.getID_Uid(), person.getName_Nicename(), bundle);
    }

    /**
     * Opens a group chat without touching the consult state; the bundle marks it as a group and
     * carries avatar and mid.
     */
    public void startGroupConversation(String targetId, String title, String mid, String avatar) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("groupconversation", true);
        bundle.putString("avatar", avatar);
        bundle.putString("mid", mid);
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.GROUP, targetId, title, bundle);
    }
}

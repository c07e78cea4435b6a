/*
 * A small text button that lets the current user follow or unfollow the person given to init. init
 * decides whether to show it and installs a click handler that sends requestAddFriend with the
 * opposite of the current state. On a "1" result, the local flag, the Person bean and the look are
 * flipped together, and a group enter or exit message is sent. setViewStatus turns the state into
 * visuals: the add label when not followed, hidden when followed.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.Person;
import com.bradevia.wandawenwen.sever.httprequest.HttpManager;
import com.bradevia.wandawenwen.sever.httprequest.Request;
import com.bradevia.wandawenwen.ui.activity.PersonActivity;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import org.json.JSONObject;

public class AddFriendText extends AppCompatTextView {
    private Request request;
    private boolean isFriend;
    private Context context;

    public AddFriendText(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Size 12 in sp, the unit setTextSize(float) uses.
        setTextSize(12);
        this.context = context;
        setGravity(Gravity.CENTER);
    }

    public void init(final Person bean) {
        request = new Request();
        // Shown only for someone other than the user (getMid), and only when not already followed
        // unless it sits in a PersonActivity; a followed person passes this check only there, and
        // setViewStatus(true) below then hides the view.
        if (!bean.getID_Person().equals(UserInfoUtil.getMid()) && (!bean.isAttention() || context instanceof PersonActivity)) {
            setVisibility(VISIBLE);
            // isFriend is the state the click toggles; it is read when the request is made and
            // written only after a success.
            isFriend = bean.isAttention();
            setViewStatus(isFriend);

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The third argument asks for the opposite state: true to add when isFriend is
                    // false, false to remove when it is true.
                    request.requestAddFriend(bean.getID_Person(), UserInfoUtil.getUid(), !isFriend,
                            new HttpManager.PostCallBack() {
                                @Override
                                public void onSuccessed(JSONObject response) {
                                    if (new Request().getResultStatus(response).equals("1")) {
                                        isFriend = !isFriend;
                                        // The bean is updated as well, so a later init with the
                                        // same Person starts from the new state.
                                        bean.setIsAttention(isFriend);
                                        setViewStatus(isFriend);
                                        if (isFriend) {
                                            ToastUtil.showShortToast(context, "添加好友成功");
                                            // Joining the group is requested only when the
                                            // person's fans group is open, while leaving it is
                                            // sent on every removal.
                                            if (bean.isOpenFansGroup()) {
                                                request.sendEnterGroupMessage(bean.getID_Group());
                                            }
                                        } else {
                                            ToastUtil.showShortToast(context, "删除好友成功");
                                            request.sendExitGroupMessage(bean.getID_Group());
                                        }
                                    } else {
                                        ToastUtil.showShortToast(context, "操作失败");
                                    }
                                }

                                @Override
                                public void onFailed(String errorMsg) {
                                    ToastUtil.showShortToast(context, "添加好友失败");
                                }
                            });
                }
            });
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * true hides the view; false sets the label, icon, orange text and bordered background but
     * does not change visibility.
     */
    public void setViewStatus(boolean status) {
        if (status) {
            setVisibility(GONE);
        } else {
            setText("＋好友 ");
            setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.attention_add), null, null, null);
            setTextColor(getResources().getColor(R.color.orange));
            setBackground(getResources().getDrawable(R.drawable.rim_addattentionitem));
        }
    }
}

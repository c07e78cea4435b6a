/*
 * A like button made of a heart icon and a count, inflated from a layout. initPraise copies the
 * liked flag and count from an AudioAndVideo bean, paints them, and installs a click handler that
 * asks the server for the opposite state through Request.requestUpvoteStatus. When the server
 * answers with status "1", the bean and the local flag flip together and setPraised repaints; any
 * other answer, or a failed request, shows a toast instead.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.sever.httprequest.HttpManager;
import com.bradevia.wandawenwen.sever.httprequest.Request;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import org.json.JSONObject;

public class UpvoteView extends FrameLayout {
    private ImageView iv_heart;
    private TextView tv_num;
    private boolean isPraise;
    private int praisenum;
    private Context context;

    public UpvoteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_upvote, this);
        iv_heart = (ImageView) view.findViewById(R.id.upvoteview_heart);
        tv_num = (TextView) view.findViewById(R.id.upvoteview_num);
        // Paints the unliked state with a count of 0 until initPraise supplies real values.
        setPraised(isPraise, praisenum);
    }

    /**
     * 填充点赞控件
     */
    public void initPraise(final AudioAndVideo bean) {
        isPraise = bean.hadPraised();
        praisenum = bean.getPraisedNum();
        setPraised(isPraise, praisenum);
        // Each call replaces the previous click handler, so the view always acts on the most
        // recently bound bean.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Clicks are disabled while the request runs so repeated taps cannot send
                // overlapping toggles; both callbacks re-enable them.
                v.setClickable(false);
                // The requested state is computed from isPraise at click time, so each tap asks
                // for the opposite of what is shown.
                new Request().requestUpvoteStatus(UserInfoUtil.getUid(), bean.getId(), !isPraise, new HttpManager.PostCallBack() {
                    @Override
                    public void onSuccessed(JSONObject response) {
                        v.setClickable(true);
                        if (new Request().getResultStatus(response).equals("1")) {
                            bean.setHadPraised(!isPraise);
                            // The bean and the field flip together, so later clicks and other
                            // holders of the bean agree.
                            isPraise = !isPraise;
                            setPraised(bean.hadPraised(), bean.getPraisedNum());
                        } else {
                            ToastUtil.showShortToast(context, "操作失败");
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        v.setClickable(true);
                        ToastUtil.showShortToast(context, "操作失败");
                    }
                });

            }
        });
    }

    private void setPraised(boolean praised, int num) {
        // Returns quietly if the inflated layout lacks either view.
        if (iv_heart == null || tv_num == null) return;
        tv_num.setText(String.valueOf(num));
        if (praised) {
            iv_heart.setImageResource(R.mipmap.icon_good_yes);
            tv_num.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            iv_heart.setImageResource(R.mipmap.icon_good_no);
            tv_num.setTextColor(context.getResources().getColor(R.color.color_heartgray));
        }
    }
}

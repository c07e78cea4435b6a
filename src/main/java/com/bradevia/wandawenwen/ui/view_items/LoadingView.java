/*
 * Overlays a status indicator made of an image and a text line, driven by setLoadingType with one
 * of the TYPE_ constants. The constructor loads default messages from string resources, and the
 * setters replace those messages for later state changes. TYPE_LOADING, TYPE_NOINFO and
 * TYPE_SUCCESS show the view and TYPE_DISMISS hides it, while TYPE_SLOW and the two error states
 * only restyle what is already on screen. startHintMsg chains a no-info message with a delayed
 * dismiss.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;

public class LoadingView extends FrameLayout {

    public static final int TYPE_LOADING = 1;
    public static final int TYPE_SLOW = 2;
    public static final int TYPE_DISMISS = 9;
    public static final int TYPE_NOINFO = 3;
    public static final int TYPE_SUCCESS = 4;
    public static final int TYPE_CONECTERROR = -1;
    public static final int TYPE_OVERTIME = -2;

    private ImageView iv_loading;
    private TextView tv_loading;
    private View view;
    private Context context;
    /**
     * Message per state: loadingtext for TYPE_LOADING, waittext for TYPE_SLOW, notext for
     * TYPE_NOINFO, successtext for TYPE_SUCCESS, errortext for TYPE_OVERTIME and nonettext for
     * TYPE_CONECTERROR.
     */
    private String loadingtext, notext, successtext, waittext, errortext, nonettext;
    private Animation animation;
    private int loadingtype;

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.item_loading_view, this);
        iv_loading = (ImageView) view.findViewById(R.id.loading_img);
        tv_loading = (TextView) view.findViewById(R.id.loading_hint);
        this.loadingtext = context.getString(R.string.loading_isgoing);
        this.notext = context.getString(R.string.loading_noinfo);
        this.successtext = context.getString(R.string.loading_success);
        this.waittext = context.getString(R.string.loading_slowly);
        this.errortext = context.getString(R.string.loading_error);
        this.nonettext = context.getString(R.string.loading_neterror);
    }

    /**
     * Only the stored text changes; it appears the next time TYPE_NOINFO is set.
     */
    public void setNoInfoText(String notext) {
        this.notext = notext;
    }

    public void setLoadingText(String loadingtext) {
        this.loadingtext = loadingtext;
    }

    public void setSucessText(String sucesstext) {
        this.successtext = sucesstext;
    }

    /**
     * @param type POST 加载完成 为 TYPE_SUCCESS 显示内容的情况下为TYPE_SUCCESS 全部内容加载完成为 TYPE_DISMISS
     *             GET 超时 或者 加载完成 要显示内容的情况下为 TYPE_DISMISS 显示内容 显示内容全部加载完成为 TYPE_DISMISS
     */
    public void setLoadingType(int type) {
        // The type is recorded before the switch, so getLoadingType returns whatever was last
        // passed in, even a value that matches no case and changes nothing on screen.
        loadingtype = type;
        switch (type) {
            case TYPE_DISMISS:  //超时或者数据加载完成
                iv_loading.clearAnimation();
                onDetachedFromWindow();
                setVisibility(GONE);
                break;
            case TYPE_LOADING:
                iv_loading.setImageResource(R.mipmap.loading);
                startAnimation(iv_loading);
                tv_loading.setVisibility(VISIBLE);
                iv_loading.setVisibility(VISIBLE);
                tv_loading.setText(loadingtext);
                tv_loading.setTextColor(getResources().getColor(R.color.gray));
                setVisibility(VISIBLE);
                break;
            // Keeps the running animation and the current visibility and swaps only the message,
            // so it has a visible effect only after TYPE_LOADING has shown the view.
            case TYPE_SLOW:
                iv_loading.setImageResource(R.mipmap.loading);
                tv_loading.setText(waittext);
                tv_loading.setTextColor(getResources().getColor(R.color.gray));
                break;
            case TYPE_NOINFO:
                iv_loading.clearAnimation();
                iv_loading.setVisibility(GONE);
                tv_loading.setText(notext);
                tv_loading.setVisibility(VISIBLE);
                tv_loading.setTextColor(getResources().getColor(R.color.gray));
                if (getVisibility() != VISIBLE) {
                    setVisibility(VISIBLE);
                }
                break;
            case TYPE_SUCCESS:
                iv_loading.clearAnimation();
                iv_loading.setVisibility(GONE);
                tv_loading.setText(successtext);
                tv_loading.setVisibility(VISIBLE);
                setVisibility(VISIBLE);
                break;
            // Stops the spinner and swaps in the alert image with red text, but leaves visibility
            // alone, so the error shows only if the view is already visible.
            case TYPE_OVERTIME:
                iv_loading.clearAnimation();
                iv_loading.setImageResource(R.mipmap.loading_alert);
                tv_loading.setTextColor(getResources().getColor(R.color.red));
                tv_loading.setText(errortext);
                break;
            case TYPE_CONECTERROR:
                iv_loading.clearAnimation();
                iv_loading.setImageResource(R.mipmap.loading_alert);
                tv_loading.setTextColor(getResources().getColor(R.color.red));
                tv_loading.setText(nonettext);
                break;
        }
    }

    /**
     * The hint overwrites the stored no-info text, so later TYPE_NOINFO calls reuse it. overTime
     * is in seconds: 3 becomes a 3000 ms delay before TYPE_DISMISS hides the view. The Handler
     * binds to the calling thread's Looper, so this must be called from a thread that has one,
     * such as the main thread.
     */
    public void startHintMsg(String hint, int overTime) {
        setNoInfoText(hint);
        setLoadingType(TYPE_NOINFO);
        this.setVisibility(VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setLoadingType(TYPE_DISMISS);
            }
        }, overTime * 1000);
    }

    public int getLoadingType() {
        return loadingtype;
    }

    /**
     * The animation is loaded from resources on first use and then reused for every later
     * TYPE_LOADING.
     */
    private void startAnimation(ImageView iv_loading) {
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(context, R.anim.tips);
        }
        iv_loading.startAnimation(animation);
    }
}

/*
 * Base for the app's screens: it wraps each screen's layout in a shared frame with a title view
 * and sends background work through AsyncTaskManager. A subclass calls request with a code, and
 * the manager is given this activity as its OnDataListener; subclasses override doInBackground,
 * onSuccess and onFailure per code. onSuccess and onFailure lower a count of pending requests, and
 * the loading cover stays until that count reaches zero. Each activity is added to AppManager in
 * onCreate, and resume and pause are reported to MobclickAgent.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.sever.asyntask.AsyncTaskManager;
import com.bradevia.wandawenwen.sever.asyntask.OnDataListener;
import com.bradevia.wandawenwen.sever.httprequest.Request;
import com.bradevia.wandawenwen.ui.view_items.TitleView;
import com.bradevia.wandawenwen.utils.AppManager;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity implements OnDataListener {
    public final String TAG = getClass().getSimpleName();
    /**
     * Public so subclasses can set its title and visibility; assigned in onCreate.
     */
    public TitleView v_TitleView;
    private FrameLayout FLContainer;
    private AsyncTaskManager mAsyncTaskManager;
    /**
     * Created in onCreate, so it is null in subclass code that runs before super.onCreate.
     */
    public Request mAction;
    public Context mContext;
    /**
     * Number of requests started but not yet answered; the cover is removed only once it drops to
     * zero or below.
     */
    private int loadingViewNum;
    private View loadingCoverView;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the framework version directly, because this class's own setContentView adds into
        // FLContainer, which is not assigned yet.
        super.setContentView(R.layout.activity_base);
        v_TitleView = ((TitleView) findViewById(R.id.v_base_titleView));
        FLContainer = ((FrameLayout) findViewById(R.id.FL_base_container));
        // The title's back arrow behaves like the system back key.
        v_TitleView.setLeftArrowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mAsyncTaskManager = AsyncTaskManager.getInstance(getApplicationContext());
        mAction = new Request();
        mContext = this;
        AppManager.getInstance().addActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setContentView(View view) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, 1);
        // Adds the view into the base layout's container, so the title view stays; onCreate must
        // have run, because FLContainer is assigned there.
        FLContainer.addView(view, lp);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the root's layout params from the XML are dropped and the
        // params set in setContentView(View) apply.
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        setContentView(view);
    }

    public void setContentView(int layoutResID, boolean isWhole) {
        // true replaces the whole window content, including the base title view and container.
        if (isWhole) {
            super.setContentView(layoutResID);
        } else {
            setContentView(layoutResID);
        }
    }

    public void addLoadingCover() {
        // Only one cover exists at a time; calls made while it is shown add nothing.
        if (loadingCoverView == null) {
            loadingCoverView = LayoutInflater.from(mContext).inflate(R.layout.view_loadcover, null);
            // addContentView places the cover over the existing content, filling the window.
            addContentView(loadingCoverView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void removeLoadingCover() {
        // Example: two overlapping requests raise the count to 2; the first reply lowers it to 1
        // and the cover stays, and the second lowers it to 0 and the cover goes.
        loadingViewNum--;
        if (loadingViewNum <= 0) {
            if (loadingCoverView != null) {
                ((ViewGroup) loadingCoverView.getParent()).removeView(loadingCoverView);
                loadingCoverView = null;
            }
        }
    }

    /**
     * Removes the cover whatever the count, leaving loadingViewNum unchanged.
     */
    public void removeAllLoadingCover() {
        if (loadingCoverView != null) {
            ((ViewGroup) loadingCoverView.getParent()).removeView(loadingCoverView);
            loadingCoverView = null;
        }
    }

    public void request(final int requestCode, final boolean canShowLoadingCover, final boolean isCheckNetWork) {
        // Counted even when no cover is asked for, so that each reply's decrement pairs with a
        // request.
        loadingViewNum++;
        if (canShowLoadingCover) {
            addLoadingCover();
        }
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.request(requestCode, isCheckNetWork, this);
        }
    }

    /**
     * Shorthand that always checks the network.
     */
    public void request(int requestCode, boolean canShowLoadingCover) {
        request(requestCode, canShowLoadingCover, true);
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        // Default for codes a subclass does not handle; subclass overrides fall back to it.
        return null;
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        removeLoadingCover();
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        removeLoadingCover();
        // Each known failure state shows its own toast; any other state only lowers the cover
        // count.
        switch (state) {
            case AsyncTaskManager.REQUEST_ERROR_CODE:
                ToastUtil.showShortToast(mContext, "未请求到有效数据，请联系管理员");
                break;
            case AsyncTaskManager.HTTP_NULL_CODE:
                ToastUtil.showShortToast(mContext, "当前网络不可用");
                break;
            case AsyncTaskManager.HTTP_ERROR_CODE:
                ToastUtil.showShortToast(mContext, "网络问题请稍后重试");
                break;
            case AsyncTaskManager.TASK_ERROR_CODE:
                ToastUtil.showLongToast(mContext, "请求出错了,返回试试");
                break;
            case AsyncTaskManager.HOST_ERROR_CODE:
                ToastUtil.showShortToast(mContext, "连接服务器失败");
                break;
        }
    }
    public void showView(View view, boolean show) {
        if (show) {
            view.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden view takes no layout space.
            view.setVisibility(View.GONE);
        }
    }
}

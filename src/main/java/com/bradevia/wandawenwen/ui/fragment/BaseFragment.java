/*
 * Base fragment that runs background requests through AsyncTaskManager and covers its root view
 * with a loading layout while they run. request raises a counter, optionally adds the cover, and
 * passes this fragment as the OnDataListener. onSuccess and onFailure each lower the counter and
 * remove the cover once the counter reaches zero; onFailure also shows a toast for known state
 * codes. Subclasses override doInBackground and the result callbacks and call super so the counter
 * stays balanced. onCreate must run before request, and the cover needs onViewCreated to have
 * stored a ViewGroup root.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.sever.asyntask.AsyncTaskManager;
import com.bradevia.wandawenwen.sever.asyntask.OnDataListener;
import com.bradevia.wandawenwen.sever.httprequest.Request;
import com.bradevia.wandawenwen.utils.ToastUtil;

public class BaseFragment extends Fragment implements OnDataListener {
    public Request mAction;
    public Context mContext;
    private AsyncTaskManager mAsyncTaskManager;
    private View loadingCoverView;
    private ViewGroup viewParent;
    /**
     * Counts requests that have started but not finished, including those without a cover. For
     * example, two covered requests raise it to 2; the first result drops it to 1 and the cover
     * stays, and the second drops it to 0 and removes the cover.
     */
    private int loadingViewNum;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAction = new Request();
        mContext = getActivity();
        mAsyncTaskManager = AsyncTaskManager.getInstance(mContext.getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void request(int requestCode, boolean showLoading, boolean isCheckNetwork) {
        // The counter is raised even when showLoading is false, because every success or failure
        // lowers it.
        loadingViewNum++;
        if (showLoading) {
            addLoadingCover();
        }
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.request(requestCode, isCheckNetwork, this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a ViewGroup root can host the cover; otherwise viewParent stays null and
        // addLoadingCover does nothing.
        if (view instanceof ViewGroup) {
            viewParent = (ViewGroup) view;
        }
    }

    public void request(int requestCode, boolean showLoading) {
        // The two-argument form always asks for the network check.
        this.request(requestCode, showLoading, true);
    }

    private void addLoadingCover() {
        // Only one cover exists at a time, so overlapping requests share it.
        if (loadingCoverView == null && viewParent != null) {
            loadingCoverView = LayoutInflater.from(mContext).inflate(R.layout.view_loadcover, null);
            if (viewParent != null && viewParent instanceof LinearLayout) {
                // In a LinearLayout the cover goes in at index 0, before the other children. In a
                // FrameLayout or RelativeLayout it is appended last, so it draws above them.
                viewParent.addView(loadingCoverView, 0, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } else if (viewParent != null && viewParent instanceof FrameLayout) {
                viewParent.addView(loadingCoverView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } else if (viewParent != null && viewParent instanceof RelativeLayout) {
                viewParent.addView(loadingCoverView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        }
    }

    private void removeLoadingCover() {
        loadingViewNum--;
        // The cover stays until the count drops to zero or below, so it outlives all but the last
        // overlapping request.
        if (loadingViewNum <= 0 && loadingCoverView != null && viewParent != null) {
            viewParent.removeView(loadingCoverView);
            // Cleared so the next request with a cover adds a new one.
            loadingCoverView = null;
        }
    }

    /**
     * Removes the cover from its actual parent whatever the count is. It does not reset
     * loadingViewNum.
     */
    public void removeAllLoadingCover() {
        if (loadingCoverView != null) {
            ViewGroup viewGroup = (ViewGroup) loadingCoverView.getParent();
            viewGroup.removeView(loadingCoverView);
            loadingCoverView = null;
        }
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        // The default does no work and returns null. Subclasses override it per request code.
        return null;
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        removeLoadingCover();
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        removeLoadingCover();
        // Only these five negative states show a message; any other state just lowers the count.
        switch (state) {
            case -404:// 服务器连接不上
                ToastUtil.showLongToast(mContext, "无法连接到服务器");
                break;
            case -400:// 网络不可用
                ToastUtil.showLongToast(mContext, "当前网络不可用");
                break;
            case -200:// 网络出错
                ToastUtil.showShortToast(mContext, "网络问题请稍后重试");
                break;
            case -500:// 代码错误
                ToastUtil.showLongToast(mContext, "代码出错了");
                break;
            case -999:// 请求出错请联系管理员
                ToastUtil.showLongToast(mContext, "请求出错了，请联系管理员");
                break;
        }
    }
}

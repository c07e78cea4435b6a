/*
 * Builds the home page from four sections (classify, person, resource and action), each loaded by
 * its own request and stored in HomeFragmentAdapter. init and onRefresh fire all four at once,
 * each answer refreshes only its own row, and LOADTASK_NUM ends the pull-to-refresh once all four
 * have answered. EventBus messages later reload single sections, and hiding the page releases the
 * shared audio player. Load-more is switched off, onLoadMore is empty and getVideoListInBackground
 * returns null.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.HomeFragmentAdapter;
import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.bean.ClassifyBean;
import com.bradevia.wandawenwen.bean.HomeRecommendAction;
import com.bradevia.wandawenwen.bean.HomeRecommendResource;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.bean.Person;
import com.bradevia.wandawenwen.myaudioplayer.AudioPlayerManager;
import com.bradevia.wandawenwen.myinterface.VideoLoadMoreListener;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;
import com.bradevia.wandawenwen.utils.LogUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */

public class Fragment_Home extends BaseFragment implements PullRecyclerView.IPullRecyclerView, VideoLoadMoreListener {


    @BindView(R.id.view_recyclerview)
    PullRecyclerView viewPullrecyclerview;


    private View view;

    Unbinder unbinder;
    private HomeFragmentAdapter homeFragmentAdapter;
    private final String TAG = "Fragment_Home";
    /**
     * Request codes routing doInBackground and onSuccess for the four sections.
     */
    private final int LOAD_CLASSIFY = 1;
    private final int LOAD_PERSON = 2;
    private final int LOAD_RESOURCE = 4;
    private final int LOAD_ACTION = 5;



    /**
     * This counts the four initial loads still pending. At 4, each answer lowers it, and at 0
     * LoadCompleted is called once and the count is set to -1. Later single reloads from events
     * then leave it at -1 and never call LoadCompleted.
     */
    private int LOADTASK_NUM;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            // Inflated once with the container as parent but not attached, and kept for later view
            // recreations.
            view = inflater.inflate(R.layout.layout_pullrecyclerview, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        // Registered on every view creation and unregistered in onDestroyView, so each
        // registration is paired with one removal.
        EventBus.getDefault().register(this);
        init();
        return view;
    }

    private void init() {
        homeFragmentAdapter = new HomeFragmentAdapter(getActivity());
        viewPullrecyclerview.init(this, homeFragmentAdapter);
        // Only pull-to-refresh is used; the page has no further pages to load.
        viewPullrecyclerview.setLoadMoreEnabled(false);
        // With a view cache of 0, rows that scroll off are not held in the cache and are rebound
        // when they return.
        viewPullrecyclerview.getRecyclerView().setItemViewCacheSize(0);

        // The count is set before the four requests, so each answer, success or failure, finds it
        // ready to count down.
        LOADTASK_NUM = 4;
        request(LOAD_CLASSIFY, true);
        request(LOAD_PERSON, true);
        request(LOAD_RESOURCE, true);
        request(LOAD_ACTION, true);

    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        switch (REQUEST_CODE) {
            case LOAD_CLASSIFY:
                return mAction.getHomeClassify();
            case LOAD_PERSON:
                return mAction.getHomeRecommendPerson(UserInfoUtil.getUid());
            case LOAD_RESOURCE:
                return mAction.getHomeRecommendResurce(UserInfoUtil.getUid());
            case LOAD_ACTION:
                return mAction.getHomeRecommendAction(UserInfoUtil.getUid());
            default:
                return super.doInBackground(REQUEST_CODE);
        }
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        switch (REQUEST_CODE) {
            case LOAD_CLASSIFY:
                List<ClassifyBean> list_classify = (List<ClassifyBean>) result;
                homeFragmentAdapter.setList_classify(list_classify);
                // Only the section's own row is notified: classify at position 1, person at 2,
                // resource at 3 and action at 4. These have to match the rows where
                // HomeFragmentAdapter shows each section.
                viewPullrecyclerview.getBaseAdapter().notifyItemChanged(1);
                break;
            case LOAD_PERSON:
                List<Person> list_person = (List<Person>) result;
                homeFragmentAdapter.setList_person(list_person);
                viewPullrecyclerview.getBaseAdapter().notifyItemChanged(2);
                break;
            case LOAD_RESOURCE:
                HomeRecommendResource resource = (HomeRecommendResource) result;
                homeFragmentAdapter.setList_resource(resource);
                viewPullrecyclerview.getBaseAdapter().notifyItemChanged(3);
                break;
            case LOAD_ACTION:
                HomeRecommendAction action = (HomeRecommendAction) result;
                homeFragmentAdapter.setList_action(action);
                viewPullrecyclerview.getBaseAdapter().notifyItemChanged(4);
                break;
        }
        // A failed load lowers the count too (onFailure), so a refresh ends when all four have
        // answered.
        if (LOADTASK_NUM > 0) {
            LOADTASK_NUM--;
        }
        // Example: after a refresh, three successes and one failure take the count 4, 3, 2, 1, 0,
        // and that last answer completes the refresh and sets -1.
        if (LOADTASK_NUM == 0) {
            viewPullrecyclerview.LoadCompleted();
            LOADTASK_NUM = -1;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if (LOADTASK_NUM > 0) {
            LOADTASK_NUM--;
        }
        if (LOADTASK_NUM == 0) {
            viewPullrecyclerview.LoadCompleted();
            LOADTASK_NUM = -1;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view is torn down, so no event reaches the handler after the
        // views are unbound.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Whenever the page stops being visible, the shared AudioPlayerManager player is released;
        // becoming visible does nothing here.
        if (!isVisibleToUser) {
            LogUtil.showLog(TAG, "释放资源");
            AudioPlayerManager.instance().releaseAudioPlayer();
        }
    }

    /**
     * Delivered on the main thread. Codes 28691 and 28742 reload the person section, 28692 the
     * actions and 28693 the resources; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMessage_int()) {
            case 28691:
            case 28742:
                request(LOAD_PERSON, false);
                break;
            case 28692:
                request(LOAD_ACTION, false);
                break;
            case 28693:
                request(LOAD_RESOURCE, false);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh resets the count to 4 so the refresh indicator is completed after all
        // four reloads answer.
        LOADTASK_NUM = 4;
        request(LOAD_CLASSIFY, false);
        request(LOAD_PERSON, false);
        request(LOAD_RESOURCE, false);
        request(LOAD_ACTION, false);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public List<AudioAndVideo> getVideoListInBackground() throws Exception {
        return null;
    }
}

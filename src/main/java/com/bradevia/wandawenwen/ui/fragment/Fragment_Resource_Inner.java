/*
 * Paged list of audio and video resources for the one type given in the "type" argument. init
 * chooses a two-column grid for the two video types and a single-column list for the rest. The
 * attention type loads at once; the other types load the first time the fragment becomes visible.
 * Every request fetches ten items for curPage and the type: refresh resets the page and replaces
 * the list, load-more advances the page and appends. The player can also pull the next page
 * directly through getVideoListInBackground.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.AudioAndVideoAdapter;
import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.myaudioplayer.AudioPlayerManager;
import com.bradevia.wandawenwen.myinterface.VideoLoadMoreListener;
import com.bradevia.wandawenwen.ui.view_items.GridDivider;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.List;

public class Fragment_Resource_Inner extends BaseFragment implements PullRecyclerView.IPullRecyclerView, VideoLoadMoreListener {
    @BindView(R.id.view_recyclerview)
    PullRecyclerView viewRecyclerview;

    Unbinder unbinder;

    private final int LOADDATA = 0x63;
    private final int LOADMORE = 0x62;
    private final int REFRESH = 0x61;

    private final int TYPE_ATTENTION = 0x00;//关注
    private final int TYPE_RECOMMDEND = 0x01;//推荐
    private final int TYPE_FREEAUDIO = 0x03;//免费音频
    private final int TYPE_FREEVIDEO = 0x02;//免费视频
    private final int TYPE_CHARGEAUDIO = 0x05;//付费音频
    private final int TYPE_CHARGEVIDEO = 0x04;//付费视频

    /**
     * Read from the arguments in init; it is one of the TYPE_ constants and is also sent to the
     * server as the list type.
     */
    private int TYPE;///fragment类型

    private List<AudioAndVideo> list_data;
    /**
     * Page number starting at 1, shared by refresh, load-more and the player's pull; each of these
     * sets or advances it before its fetch.
     */
    private int curPage = 1;//页码

    private AudioAndVideoAdapter adapter;

    private RecyclerView.LayoutManager layoutManager;

    /**
     * True from view creation until the first visible load; setUserVisibleHint checks it so that
     * non-attention tabs load once, on demand.
     */
    private boolean isCreated;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_pullrecyclerview, null);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }


    private void init() {
        isCreated = true;
        TYPE = getArguments().getInt("type");

        // The video types get a spaced two-column grid; all other types get a single list with
        // gray dividers.
        if (TYPE == TYPE_CHARGEVIDEO || TYPE == TYPE_FREEVIDEO) {
            layoutManager = new GridLayoutManager(mContext, 2);
            viewRecyclerview.getRecyclerView().addItemDecoration(new GridDivider(mContext, 10, 0, 10, 0, 4, 4, 0));

        } else {
            viewRecyclerview.getRecyclerView().addItemDecoration(new GridDivider(mContext, 0, 4, getResources().getColor(R.color.gray)));
            layoutManager = new LinearLayoutManager(mContext);
        }

        adapter = new AudioAndVideoAdapter(mContext, true, false, true, false);
        viewRecyclerview.init(this, layoutManager, adapter);

        if (TYPE == TYPE_ATTENTION) {
            request(LOADDATA, true);
        }

    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        // All three codes make the same call with curPage as it stands; they differ only in how
        // onSuccess applies the result. After two load-mores, for example, page 3 is requested.
        return REQUEST_CODE == LOADDATA || REQUEST_CODE == LOADMORE || REQUEST_CODE == REFRESH ?
                mAction.getResourceList(UserInfoUtil.getUid(), null, 10, curPage, TYPE)
                : super.doInBackground(REQUEST_CODE);
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);

        switch (REQUEST_CODE) {
            case REFRESH:
            case LOADDATA:
                list_data = (List<AudioAndVideo>) result;
                adapter.setList(list_data);
                viewRecyclerview.LoadCompleted();
                break;
            case LOADMORE:
                List<AudioAndVideo> list_more = (List<AudioAndVideo>) result;
                // Appends to list_data in place, which needs an earlier LOADDATA or REFRESH to
                // have set it.
                list_data.addAll(list_more);
                viewRecyclerview.LoadCompleted();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Stops any playing audio before the list it belongs to is replaced.
        AudioPlayerManager.instance().releaseAudioPlayer();
        curPage = 1;
        request(REFRESH, false);
    }

    @Override
    public void onLoadMore() {
        curPage++;
        request(LOADMORE, false);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first visible call after view creation loads; clearing isCreated keeps later
        // tab switches from reloading.
        if (isCreated) {
            if (isVisibleToUser && TYPE != TYPE_ATTENTION) {
                request(LOADDATA, true);
                isCreated = false;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public List<AudioAndVideo> getVideoListInBackground() throws Exception {
        // Advances the page, then runs the LOADMORE fetch on the caller's thread and returns the
        // result without touching list_data or the adapter.
        curPage++;
        return (List<AudioAndVideo>) doInBackground(LOADMORE);
    }
}

/*
 * Paged, sortable resource list built on Fragment_LoadMore, which calls these hooks for the
 * arguments, the recycler setup, the adapter and the page data. Each page is fetched by the type
 * from the arguments, the user id and the current classifyId. reLoadData swaps in a new classify
 * id and refreshes.
 */
package com.bradevia.wandawenwen.ui.fragment;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.AudioAndVideoAdapter;
import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.myinterface.VideoLoadMoreListener;
import com.bradevia.wandawenwen.ui.view_items.GridDivider;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.List;

public class Fragment_Resource_Sort extends Fragment_LoadMore<AudioAndVideo, AudioAndVideoAdapter> implements VideoLoadMoreListener {

    /**
     * Default classify id, used until reLoadData replaces it.
     */
    private String classifyId = "45";
    private int type;


    @Override
    public void getBundle() {
        type = getArguments().getInt("type");
    }

    @Override
    public void setRecyclerView(PullRecyclerView recyclerView) {
        recyclerView.getRecyclerView().addItemDecoration(new GridDivider(mContext, 0, 4, getResources().getColor(R.color.gray)));

    }

    @Override
    public AudioAndVideoAdapter getAdapter() {
        return new AudioAndVideoAdapter(mContext, true, false, true,true);
    }

    @Override
    public List<AudioAndVideo> getData(int number, int curPage) throws Exception {
        return mAction.getResourceSortList(type, UserInfoUtil.getUid(), classifyId, number, curPage);
    }

    /**
     * The id is stored before onRefresh, so the reload already uses the new classify.
     */
    public void reLoadData(String classifyId) {
        this.classifyId = classifyId;
        onRefresh();
    }

    @Override
    public List<AudioAndVideo> getVideoListInBackground() throws Exception {
        // The page advances first. LOADMORE is then fetched synchronously on the caller's
        // thread; the player adds the page to the list it shares with this screen.
        curPage++;
        return (List<AudioAndVideo>) doInBackground(LOADMORE);
    }
}

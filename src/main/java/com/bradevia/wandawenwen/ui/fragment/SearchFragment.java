/*
 * Shows search results of one data type in a two-column grid, 20 items per page. Outside code
 * drives it through startLoad, which stores the search type and keyword and resets paging. If the
 * views are not bound yet, startLoad only stores them, and init issues the first request once the
 * view exists. LOADDATA and LOADMORE results arrive as a SearchHelper. An empty first page
 * switches to the no-data image. getVideoListInBackground lets another component pull the next
 * page through the same curPage counter.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.SearchDataAdapter;
import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.bean.SearchHelper;
import com.bradevia.wandawenwen.myinterface.VideoLoadMoreListener;
import com.bradevia.wandawenwen.ui.view_items.GridDivider;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.List;

/**
 * 搜索的加载fragment
 */

public class SearchFragment<T> extends BaseFragment implements PullRecyclerView.IPullRecyclerView, VideoLoadMoreListener {

    //==============变量===============
    private final int LOADDATA = 1; //从头加载
    private final int LOADMORE = 2; //加载更多
    private final int NUMBER = 20;  //数据条数

    /**
     * Read from the "type" argument (0 if absent). It selects the adapter's mode, the grid divider
     * (type 2) and the line divider (type 1).
     */
    private int TYPE_DATA;//数据类型
    private int curPage;//当前页数
    private int searchType;
    private String keyword;
    private boolean showHead;
    private SearchDataAdapter<T> adapter;
    private GridLayoutManager manager;
    /**
     * Set by startLoad when a first-page request is sent and cleared when a result arrives or
     * nothing is requested; callers read it through isLoading().
     */
    private boolean isLoading;

    //==============控件===============
    @BindView(R.id.view_recyclerview)
    PullRecyclerView viewRecyclerview;
    @BindView(R.id.iv_nodata)
    ImageView ivNoinfo;
    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, null);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        TYPE_DATA = getArguments().getInt("type", 0);
        adapter = new SearchDataAdapter<>(mContext, TYPE_DATA);
        // Two columns, so a span size of 2 means a full-width row.
        manager = new GridLayoutManager(mContext, 2);
        viewRecyclerview.init(this, manager, adapter);
        if (TYPE_DATA == 2) {
            viewRecyclerview.getRecyclerView().addItemDecoration(new GridDivider(mContext, 10, 0, 10, 0, 4, 4, 0));
        }
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a head, positions 0 and 1 take one column each and share the first row, and
                // every later item fills a row. Without a head, every item is full width.
                return (position == 0 || position == 1) && showHead ? 1 : 2;
            }
        });
        // keyword is only set by startLoad. If startLoad ran before the views existed, it stored
        // the keyword and returned early, so the request happens here.
        if (keyword != null) {//keyword ！=空时 说明此时已经传入了数据，可以请求
            request(LOADDATA, true);
        }

        if (TYPE_DATA == 1) {
            viewRecyclerview.addDivider();
        }
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        switch (REQUEST_CODE) {
            case LOADDATA://请求
            case LOADMORE://加载更多
                // searchType is sent as text, for example 3 becomes "3". curPage picks the page
                // for both codes.
                return mAction.getSearchData(UserInfoUtil.getUid(),
                        keyword,
                        searchType + "",
                        NUMBER,
                        curPage,
                        TYPE_DATA);
        }
        return super.doInBackground(REQUEST_CODE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        switch (REQUEST_CODE) {
            case LOADDATA://请求
                SearchHelper helper = (SearchHelper) result;
                // An empty first page goes through startLoad with 0, which resets curPage and
                // shows the no-data image in place of the list.
                if (helper.getList().size() == 0) {
                    isLoading = false;
                    startLoad(0, searchType, keyword);
                } else {
                    ivNoinfo.setVisibility(View.GONE);
                    // Stored before setList so the span lookup lays out the head rows for this
                    // result.
                    showHead = helper.isHasHead();
                    adapter.setList(helper.getList(), helper.isHasHead());
                    viewRecyclerview.LoadCompleted();
                    isLoading = false;
                }
                break;
            case LOADMORE://加载更多
                SearchHelper helpermore = (SearchHelper) result;
                adapter.addList(helpermore.getList());
                viewRecyclerview.LoadCompleted();
                isLoading = false;
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Passing 1 forces the data branch of startLoad, which reloads page 1 with the current
        // type and keyword.
        startLoad(1, searchType, keyword);
    }

    @Override
    public void onLoadMore() {
        curPage++;
        request(LOADMORE, false);
    }

    /**
     * 外部接口  开始加载
     */
    public void startLoad(int resultNumber, int type, String keyword) {
        searchType = type;
        this.keyword = keyword;
        curPage = 1;

        // The views are null before onCreateView binds them and after unbind. In that state only
        // the parameters are kept for init to use.
        if (ivNoinfo == null || viewRecyclerview == null) {
            return;
        }

        if (resultNumber > 0) {//有数据
            ivNoinfo.setVisibility(View.GONE);
            viewRecyclerview.setVisibility(View.VISIBLE);
            request(LOADDATA, false);
            // isLoading is set after the request is queued; onSuccess clears it.
            isLoading = true;
        } else {//无数据
            ivNoinfo.setVisibility(View.VISIBLE);
            viewRecyclerview.setVisibility(View.GONE);
            isLoading = false;
        }
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Advances curPage and fetches that page directly; its list is returned with an unchecked
     * cast.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<AudioAndVideo> getVideoListInBackground() throws Exception {
        // Runs on the caller's thread and skips onSuccess, so the adapter and isLoading are not
        // touched. It shares curPage with onLoadMore, so mixing the two skips pages.
        curPage++;
        return ((SearchHelper) doInBackground(LOADMORE)).getList();
    }
}

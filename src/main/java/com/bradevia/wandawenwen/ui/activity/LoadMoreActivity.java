/*
 * Base activity for a pull-to-refresh list that loads data one page at a time. Subclasses supply
 * the title, the adapter and getData(number, page). The first page is requested on create. Refresh
 * resets curPage to 1 and replaces the adapter's list, while load-more increments curPage and
 * appends the returned items. Both cases share doInBackground, and onSuccess decides between
 * replace and append by request code.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.MyBaseAdatper;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;

import java.util.List;

/**
 * 下拉刷新、加载更多Activity
 */

public abstract class LoadMoreActivity<T, A extends MyBaseAdatper> extends BaseActivity
        implements PullRecyclerView.IPullRecyclerView {
    private String title;
    private List<T> list;
    private A adatper;
    private LinearLayoutManager manager;

    /**
     * One-based page number. It is set to 1 on create and refresh, and increased before each
     * load-more request so that getData receives the new page.
     */
    int curPage;// 当前页数
    private final int LOADDATA = 900001;// 下拉刷新
    private final int LOADMORE = 900002;// 加载更多
    /**
     * Items per page, passed to getData; it stays at 15 unless initData changes it.
     */
    private int number = 15;// 每页的数据条数

    @BindView(R.id.view_recyclerview)
    PullRecyclerView viewRecyclerview;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pullrecyclerview);
        ButterKnife.bind(this);
        initActivity();
    }

    private void initActivity() {
        title = getTitleText();
        adatper = getAdapter();
        // A manager passed to initData is used only if it was set before onCreate. A number set
        // there applies to every later request.
        if (manager == null) {
            manager = new LinearLayoutManager(mContext);
        }
        v_TitleView.setTitle(title);
        viewRecyclerview.init(this, manager, adatper);
        curPage = 1;
        request(LOADDATA, true);
    }

    public void initData(int number, LinearLayoutManager manager) {
        this.number = number;
        this.manager = manager;
    }

    /**
     * Called from doInBackground with the current page size and curPage, e.g. the first load-more
     * after the initial load asks for page 2 with 15 items.
     */
    public abstract List<T> getData(int number, int page) throws Exception;

    public abstract A getAdapter();

    public abstract String getTitleText();

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        switch (REQUEST_CODE) {
            case LOADDATA:
            case LOADMORE:
                return getData(number, curPage);
        }
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        switch (REQUEST_CODE) {
            case LOADDATA:
                // Only the refresh result is stored here, so getDataList returns this list;
                // load-more pages are handed to the adapter alone.
                list = (List<T>) result;
                adatper.setList(list);
                viewRecyclerview.LoadCompleted();
                break;
            case LOADMORE:
                List<T> listmore = (List<T>) result;
                adatper.addList(listmore);
                viewRecyclerview.LoadCompleted();
                break;
        }
        // The base onSuccess runs after the adapter has been updated and loading has been marked
        // complete.
        super.onSuccess(REQUEST_CODE, result);
    }

    public List<T> getDataList() {
        return list;
    }

    public PullRecyclerView getPullRecyclerView() {
        return viewRecyclerview;
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        request(LOADDATA, false);
    }

    @Override
    public void onLoadMore() {
        curPage++;
        request(LOADMORE, false);
    }
}

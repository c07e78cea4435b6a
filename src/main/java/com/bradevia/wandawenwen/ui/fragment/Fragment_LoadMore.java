package com.bradevia.wandawenwen.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.MyBaseAdatper;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;

import java.util.List;

/**
 * 1.配合PullRecyclerView使用，用于实现RecyclerView的下拉刷新和上拉加载更多
 * 2.操作：在自己的类方法中指定获取数据，和Adapter。可以想独立一个类或者在后台实现，然后将数据传到自己的类中
 * 3.在自己的Fragment中，如果不指定RecyclerView的样式，只需要显示数据，请直接调用initData方法
 * 4.如果数据初始化，需要手动指定页码，将isLazyLoadMode设置为true，并且在ViewPager滑动的时候，请求数据
 * 5.如果pagerAdapter不是系统自带，请在setUserVisibleHint方法中手动调用request(requestCode,boolean)
 * 6.如果pagerAdapter是系统自带，请不要管
 * 7.如果需要独特RecyclerView的样式，请重写setRecyclerView（PullRecyclerView  pullRecyclerView），
 * 然后调用pullRecyclerView的方法进行修改
 */
public abstract class Fragment_LoadMore<T, A extends MyBaseAdatper> extends BaseFragment
        implements PullRecyclerView.IPullRecyclerView {
    private final int LOADDATA = 1;
    final int LOADMORE = 2;
    //页数
    int curPage;
    //数量
    private int NUMBER = 10;
    @BindView(R.id.view_recyclerview)
    PullRecyclerView viewRecyclerview;
    private A adapter;
    private RecyclerView.LayoutManager manager;
    //是否要手动调用方法获取数据，如果是RecyclerView嵌套Viewpager就要设置true,
    // 在Viewpager滑动的时候手动调用request()方法
    private boolean isLazyLoadMode;
    private boolean isCreated;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.layout_pullrecyclerview, null);
        unbinder = ButterKnife.bind(this, view);
        getBundle();
        init();
        // This is set only after init, so a visibility change seen earlier cannot trigger a load
        // by itself; a page already visible then gets its lazy first load here.
        isCreated = true;
        setUserVisibleHint(getUserVisibleHint());
        return view;
    }

    private void init() {
        adapter = getAdapter();
        // A manager from initData is used only when initData ran before onCreateView. Otherwise
        // this falls back to a vertical list.
        if (manager == null) {
            manager = new LinearLayoutManager(mContext);
        }
        viewRecyclerview.init(this, manager, adapter);
        setRecyclerView(viewRecyclerview);
        // In lazy mode the first load waits for setUserVisibleHint.
        if (!isLazyLoadMode) {
            curPage = 1;
            request(LOADDATA, true);
        }
    }

    /**
     * 如果有数据需要获取
     */
    public void getBundle() {
    }

    /**
     * Both codes call getData with curPage as it stands when the background work runs, so callers
     * set curPage before request(). Other codes go to the superclass.
     */
    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        if (REQUEST_CODE == LOADDATA || REQUEST_CODE == LOADMORE) {
            return getData(NUMBER, curPage);
        }
        return super.doInBackground(REQUEST_CODE);
    }

    /**
     * This may be called before onCreateView. The isCreated guard keeps a request from starting
     * before the adapter and view exist. It is reset so the lazy first load runs once per created
     * view.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isCreated && isVisibleToUser && isLazyLoadMode) {
            curPage = 1;
            request(LOADDATA, true);
            isCreated = false;
        }
    }


    /**
     * LOADDATA replaces the list and LOADMORE appends to it. Both end the pull state. The result
     * must be the List<T> returned by getData.
     */
    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        if (REQUEST_CODE == LOADDATA) {
            adapter.setList((List<T>) result);
            viewRecyclerview.LoadCompleted();
        } else if (REQUEST_CODE == LOADMORE) {
            adapter.addList((List<T>) result);
            viewRecyclerview.LoadCompleted();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // The page a failed load-more asked for is asked for again by the next one.
        if (requestCode == LOADMORE) {
            curPage--;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * RecyclerView的Adapter
     * 请继承MyBaseAdapter
     */
    public abstract A getAdapter();

    /**
     * 获取数据
     *
     * @param number 每页数量
     * @param page 页数
     * @throws Exception
     */
    public abstract List<T> getData(int number, int page) throws Exception;

    /**
     * 对RecyclerView进行配置
     */
    public void setRecyclerView(PullRecyclerView pullRecyclerView) {
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        request(LOADDATA, false);
    }

    @Override
    public void onLoadMore() {
        // The page number moves ahead before the request, and back if it fails. After page 1, load
        // more asks for page 2.
        curPage++;
        request(LOADMORE, false);
    }

    /**
     * 设置懒加载模式
     */
    public void setLazyLoadMode(boolean lazyMode) {
        isLazyLoadMode = lazyMode;
    }

    /**
     * 初始化数据
     *
     * @param number  每页要加载的数量
     * @param manager RecyclerView的样式
     */
    public void initData(int number, LinearLayoutManager manager) {
        // This takes effect only if called before onCreateView.
        NUMBER = number;
        this.manager = manager;
    }
}

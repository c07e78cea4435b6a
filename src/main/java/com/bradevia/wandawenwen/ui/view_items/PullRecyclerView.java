/*
 * Wraps a RecyclerView in a SwipeRefreshLayout to give pull-to-refresh and load-more at the
 * bottom. AdapterWrapper shows the caller's adapter plus one footer row at the last position. The
 * footer shows a load-more, loading or no-more message, or collapses to zero height. Callers must
 * call init first, then answer every onRefresh or onLoadMore callback with LoadCompleted.
 * LoadCompleted reads three status fields (refresh, load-more and data), and these also drive the
 * footer text and whether scrolling may start a load. curItemCount is refreshed on every wrapper
 * getItemCount call, and holds the wrapped count plus one.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.utils.FormatUtils;

/**
 * 支持上拉加载，下拉刷新的recyviewlist
 */
public class PullRecyclerView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener{

    private static final String TAG = "PullRecyclerView";
    /**
     * Footer view type. It must differ from every view type the wrapped adapter returns, because
     * onCreateViewHolder builds a footer holder for any row with this type.
     */
    private static final int ITEM_TYPE_LOAD = Integer.MAX_VALUE / 2;
    private static final int REFRESH_LOADDING = 112;
    private static final int REFRESH_COMPLETED = 113;
    private static final int REFRESH_IDLE = 114;
    private static final int LOADMORE_LOADING = 211;
    private static final int LOADMORE_COMPLETED = 212;
    private static final int LOADMORE_IDLE = 214;
    private static final int DATA_NOMORE = 311;
    private static final int DATA_HADMORE = 314;
    private static final int DATA_NODATA = 313;
    public static final int ADAPTER_TYPE_LINEAR = 1;
    public static final int ADAPTER_TYPE_GRID = 2;


    private Context mContext;
    private SwipeRefreshLayout vSwfLayout;
    private RecyclerView vRecyclerView;
    private LinearLayout LLNoinfo;
    private ImageView ivNoinfo;
    private TextView tvNoinfo;



    /**
     * 适配器 和 包装适配器（在底部添加加载更多）
     */
    private AdapterWrapper mAdapterWrapper;
    private RecyclerView.Adapter mAdapter;
    private AdapterWrapper.WrapperHolder mWrapperHolder;
    private IPullRecyclerView mIPullRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Last total count seen by the wrapper, equal to the wrapped data count plus 1 for the footer.
     * So curItemCount - 1 is the footer position, and also the data count at the last layout.
     */
    private int curItemCount;

    private int mAdapterType = ADAPTER_TYPE_LINEAR;
    private int mSpanCount;

    //使能表示
    private boolean ENABLE_REFRESH = true;
    private boolean ENABLE_LOADMORE = true;

    private String msg_loadmore = "加载更多";
    private String msg_nomore = "没有更多了";
    private String msg_loading = "加载中";

    private  int STATUS_REFRESH = REFRESH_IDLE;
    private  int STATUS_LOADMORE = LOADMORE_IDLE;
    private  int STATUS_DATA = DATA_HADMORE;

    public interface IPullRecyclerView{
         void onRefresh();
         void onLoadMore();
    }

    /**上拉加载最多到底部
     *
     */
    private void addOnScrollListener () {
        vRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checks run only when scrolling stops. GridLayoutManager extends
                // LinearLayoutManager, so grids pass the instanceof test too.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && ENABLE_LOADMORE){

                    if (mLayoutManager instanceof LinearLayoutManager){

                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mLayoutManager;
                        int lastCompletePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                        int firstCompletePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        // A fully visible first row means the list is at its top, so nothing is
                        // loaded or adjusted.
                        if (firstCompletePosition == 0){
                            return;
                        }

                        // Here the last data row is fully visible but the footer is not. The view
                        // scrolls back by the gap below that row, so the footer is pushed
                        // off-screen instead of resting half shown. Example: inner bottom 1000 and
                        // row bottom 970 give diff 30, and a 30 px scroll upward.
                        if (lastCompletePosition == mLayoutManager.getItemCount() - 2){
                            //保证加载更多的view能完全滑动，否则把其包含入非完全展示缩放体内
                            View lastView = linearLayoutManager.findViewByPosition(lastCompletePosition);
                            if (lastView != null){
                                int diff = recyclerView.getBottom() - recyclerView.getPaddingBottom() - lastView.getBottom();
                                if (diff > 0)
                                    if (firstCompletePosition != 0) {
                                        recyclerView.smoothScrollBy(0,-diff);
                                    }
                            }
                        } else  if (lastCompletePosition == mLayoutManager.getItemCount() - 1){
                            if (STATUS_DATA != DATA_NOMORE)
                                startLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /** 设置布局，如果是grid则让最后一个item占满一行
     * @param layoutManager
     */
    private void setLayoutManager(RecyclerView.LayoutManager layoutManager){
        mLayoutManager = layoutManager;
        vRecyclerView.setLayoutManager(mLayoutManager);
        // Every row spans one column except the last, which is the footer and spans the whole row.
        // With 3 spans and 7 data rows, position 7 gets span size 3.
        if (mLayoutManager instanceof GridLayoutManager){
            mAdapterType = ADAPTER_TYPE_GRID;
            mSpanCount = ((GridLayoutManager) mLayoutManager).getSpanCount();
            ((GridLayoutManager) mLayoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position== mLayoutManager.getItemCount()-1 ? mSpanCount : 1;
                }
            });
        } else if (layoutManager instanceof LinearLayoutManager){
            mAdapterType = ADAPTER_TYPE_LINEAR;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh resets the data status to has-more, so load-more works again after an earlier
        // no-more result.
        if (mIPullRecyclerView != null) {
            STATUS_REFRESH = REFRESH_LOADDING;
            STATUS_DATA = DATA_HADMORE;
            showNoinfo(false);
            mIPullRecyclerView.onRefresh();
        }
    }

    private void startLoadMore() {
        // A load starts only when a listener exists and neither a refresh nor another load is
        // running. Swipe-refresh is disabled until LoadCompleted restores it.
        if(mIPullRecyclerView != null &&STATUS_REFRESH != REFRESH_LOADDING &&STATUS_LOADMORE != LOADMORE_LOADING ){
            vSwfLayout.setEnabled(false);
            STATUS_LOADMORE = LOADMORE_LOADING;
            // The status is set before the footer is rebound, so bindHolder sees loading and shows
            // the progress text.
            mIPullRecyclerView.onLoadMore();

            //显示加载更多的view
            mAdapterWrapper.notifyItemChanged(curItemCount - 1);
        }
    }


    /**
     * The layout manager is set before the wrapper is attached, because the grid span lookup and
     * bindHolder read mLayoutManager. With a null listener, refresh and load-more are switched off
     * and no scroll listener is added.
     */
    public void init(IPullRecyclerView iPullRecyclerView, RecyclerView.LayoutManager layoutManager, @NonNull RecyclerView.Adapter baseAdapter) {

        mIPullRecyclerView = iPullRecyclerView;
        mAdapter = baseAdapter;
        //设置layoutManager 之类
        setLayoutManager(layoutManager);
        mAdapterWrapper = new AdapterWrapper();
        vRecyclerView.setAdapter(mAdapterWrapper);
        if (iPullRecyclerView == null) {
            //如果刷新监听器为空，禁止刷新和加载更多
            setLoadMoreEnabled(false);
            setRefreshEnabled(false);
        } else {
            vSwfLayout.setOnRefreshListener(this);
            addOnScrollListener();
        }
    }

    /**
     * Uses a default LinearLayoutManager, which is vertical.
     */
    public void init (IPullRecyclerView iPullRecyclerView, @NonNull RecyclerView.Adapter baseAdapter) {
        init(iPullRecyclerView, new LinearLayoutManager(mContext), baseAdapter);
    }

    public PullRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public PullRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PullRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate((R.layout.view_pullrecyclerview), this);
        vSwfLayout = (SwipeRefreshLayout) view.findViewById(R.id.pullrecyclerview_swflyout);
        vRecyclerView = (RecyclerView) view.findViewById(R.id.pullrecyclerview_recyview);
        LLNoinfo = (LinearLayout) view.findViewById(R.id.LL_noinfo);
        ivNoinfo = (ImageView) view.findViewById(R.id.iv_noinfo);
        tvNoinfo = (TextView) view.findViewById(R.id.tv_noinfo);

    }

    /**
     * 添加分隔线
     */
    public void addDivider() {
        vRecyclerView.addItemDecoration(new CustomDecoration(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_list, 0));
    }

    /**
     * 使能刷新
     *
     * @param enabled
     */
    public void setRefreshEnabled(boolean enabled) {
        // The flag is kept as well as the widget state, because LoadCompleted re-enables swipe
        // from ENABLE_REFRESH after a load-more.
        vSwfLayout.setEnabled(enabled);
        ENABLE_REFRESH = enabled;
    }

    /**
     * 使能加载更多
     */
    public void setLoadMoreEnabled(boolean enabled) {
        // Stops the scroll listener from starting loads. On the next bind, the footer shows the
        // no-more text.
        ENABLE_LOADMORE = enabled;
    }

    /**
     * 加载完成，顺便初始化
     */
    public void LoadCompleted(){
        // The branch is chosen by the operation in progress. Refresh is checked first, then
        // load-more; otherwise the call is a plain data reset.
        if (STATUS_REFRESH == REFRESH_LOADDING) {
            if (mAdapter.getItemCount() == 0) {
                STATUS_DATA = DATA_NODATA;
                showNoinfo(true);
            } else {
                STATUS_DATA = DATA_HADMORE;
                showNoinfo(false);
            }
            vSwfLayout.setRefreshing(false);
            STATUS_REFRESH = REFRESH_COMPLETED;
            mAdapterWrapper.notifyDataSetChanged();
        } else if (STATUS_LOADMORE == LOADMORE_LOADING) {
            STATUS_LOADMORE = LOADMORE_COMPLETED;
            showNoinfo(false);
            // curItemCount still holds the count from before the load, so curItemCount - 1 is the
            // old data count. Example: 10 old rows give curItemCount 11. A new count of 10 means
            // no-more and rebinds the footer at 10. A new count of 15 inserts 15 - 11 + 1 = 5 rows
            // at position 10, which moves the footer to 15. A nonzero count below 10 matches no
            // branch and sends no notification.
            int newItemCount = mAdapter.getItemCount();
            if (newItemCount == 0) {
                STATUS_DATA = DATA_NODATA;
            } else if (newItemCount == curItemCount - 1) {
                STATUS_DATA = DATA_NOMORE;
                // 如果加载后数量没变 则更新 该条目
                mAdapterWrapper.notifyItemChanged(curItemCount - 1);
            } else if (newItemCount > curItemCount - 1) {
                //加载的个数，还有的更多
                STATUS_DATA = DATA_HADMORE;
                //需要进行刷新能着 能到最下边，所以得 +1
                mAdapterWrapper.notifyItemRangeInserted(curItemCount - 1, newItemCount - curItemCount + 1);
            }
            vSwfLayout.setEnabled(ENABLE_REFRESH);
        }
        else {
            // Called with nothing pending, for example after the caller first sets data. Both
            // operation statuses go back to idle.
            if (mAdapter.getItemCount() == 0) {
                mAdapterWrapper.notifyDataSetChanged();
                STATUS_DATA = DATA_NODATA;
                showNoinfo(true);
            } else {
                STATUS_DATA = DATA_HADMORE;
                mAdapterWrapper.notifyDataSetChanged();
                showNoinfo(false);
            }
            STATUS_REFRESH = REFRESH_IDLE;
            STATUS_LOADMORE = LOADMORE_IDLE;
        }
    }

    /** 没有数据的时候展示背景
     * @param isShow
     */
    private void showNoinfo(boolean isShow) {
        LLNoinfo.setVisibility(isShow ? VISIBLE : GONE);
    }

    public RecyclerView getRecyclerView() {
        return vRecyclerView;
    }

    /**
     * Returns the wrapper, not the adapter given to init, so its positions include the footer row.
     */
    public RecyclerView.Adapter getBaseAdapter() {
        return mAdapterWrapper;
    }

    /**
     * 包装 加载更多的类
     */
    private class AdapterWrapper extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            if (viewType == ITEM_TYPE_LOAD) {//用户创建load_Holder
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_loadmore, parent, false);
                // Keeps the most recently created footer holder.
                mWrapperHolder = new WrapperHolder(view);
                viewHolder = mWrapperHolder;
            } else {
                viewHolder = mAdapter.onCreateViewHolder(parent, viewType);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof WrapperHolder) {
                //加载更多布局
                WrapperHolder wrapperHolder = (WrapperHolder) holder;
                wrapperHolder.bindHolder();
            } else {
                //超出数据范围的位置隐藏
                if(position < mAdapter.getItemCount()){
                    holder.itemView.setVisibility(VISIBLE);
                    mAdapter.onBindViewHolder(holder, position);
                } else {
                    holder.itemView.setVisibility(INVISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Updating curItemCount here keeps getItemViewType and the footer checks in step with
            // every count RecyclerView reads.
            curItemCount = mAdapter.getItemCount() + 1;
            return curItemCount;
        }

        @Override
        public int getItemViewType(int position) {
            return position == curItemCount - 1? ITEM_TYPE_LOAD : mAdapter.getItemViewType(position);
        }

        class WrapperHolder extends RecyclerView.ViewHolder {
            TextView mLoadTv;
            ProgressBar mLoadPb;
            WrapperHolder(View itemView) {
                super(itemView);
                mLoadTv = (TextView) itemView.findViewById(R.id.item_load_tv);
                mLoadPb = (ProgressBar) itemView.findViewById(R.id.item_load_pb);
            }
            private void bindHolder() {
                // The footer collapses to zero height when there is no data: either the data
                // status is no-data, or the wrapper holds only the footer.
                if (STATUS_DATA == DATA_NODATA || curItemCount == 1) {
                    //当没有数据时隐藏加载更多
                    itemView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
                    return;
                }else{
                    //判断加载更多 的item 能否移动
                    int firstCompletePositionOrSpan = 0;
                    int lastCompletePositionOrSpan = 0;
                    if (mAdapterType == ADAPTER_TYPE_LINEAR){
                        firstCompletePositionOrSpan = ((LinearLayoutManager) mLayoutManager).findFirstCompletelyVisibleItemPosition();
                        lastCompletePositionOrSpan = ((LinearLayoutManager) mLayoutManager).findLastCompletelyVisibleItemPosition();
                    } else if (mAdapterType == ADAPTER_TYPE_GRID){
                        firstCompletePositionOrSpan = ((GridLayoutManager) mLayoutManager).findFirstCompletelyVisibleItemPosition();
                        lastCompletePositionOrSpan = ((GridLayoutManager) mLayoutManager).findLastCompletelyVisibleItemPosition();
                    }
                    //所有数据都完整可见，即内容不足一页时隐藏加载更多
                    if (firstCompletePositionOrSpan == 0  && lastCompletePositionOrSpan == curItemCount -2){
                        itemView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
                        return;
                    } else
                        itemView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, FormatUtils.dp2px(mContext,30)));

                    // No-more data or disabled load-more both show the no-more text without a
                    // spinner. Otherwise the load-more status chooses between the idle text and
                    // the loading text with its spinner.
                    if (STATUS_DATA == DATA_NOMORE|| !ENABLE_LOADMORE) {
                        setLoadText(msg_nomore);
                        setLoadPbVisibility(false);
                    } else {
                        if (STATUS_LOADMORE == LOADMORE_IDLE ||STATUS_LOADMORE == LOADMORE_COMPLETED) {
                            setLoadText(msg_loadmore);
                            setLoadPbVisibility(false);
                        } else if (STATUS_LOADMORE == LOADMORE_LOADING) {
                            setLoadText(msg_loading);
                            setLoadPbVisibility(true);
                        }
                    }
                }
            }

            private void setLoadText(CharSequence text) {
                mLoadTv.setText(text);
            }

            private void setLoadPbVisibility(boolean isVisibility) {
                mLoadPb.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
            }
        }
    }
}

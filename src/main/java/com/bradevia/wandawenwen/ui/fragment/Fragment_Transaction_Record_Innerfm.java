/*
 * Shows the current user's transaction records, filtered by the "type" argument, in a
 * pull-to-refresh list loaded 15 rows per page. init reads the argument, wires the adapter into
 * PullRecyclerView and requests page 1. doInBackground fetches the page held in curPage. onSuccess
 * either replaces the adapter's list or appends to it, depending on the request code. onRefresh
 * and onLoadMore only move curPage before requesting, so curPage must be set before each request
 * is issued.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.TransactionRecordAdapter;
import com.bradevia.wandawenwen.bean.TransactionRecord;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.List;

/**
 * 交易记录 内fragment
 */

public class Fragment_Transaction_Record_Innerfm extends BaseFragment implements PullRecyclerView.IPullRecyclerView {

    private final String TAG = "Transaction_Record";
    /**
     * Page size sent with every fetch.
     */
    private final int NUMBER = 15; //默认显示条数
    private final int LOADDATA = 1;
    private final int LOADMORE = 2;

    @BindView(R.id.view_recyclerview)
    PullRecyclerView viewRecyclerview;
    Unbinder unbinder;

    private int curPage;
    private int type;
    private TransactionRecordAdapter adapter;
    private List<TransactionRecord> list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_pullrecyclerview, null);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        curPage = 1;
        // Needs an arguments bundle carrying "type"; getArguments() returns null when none was
        // set, which would throw here.
        type = getArguments().getInt("type");
        adapter = new TransactionRecordAdapter(mContext);
        viewRecyclerview.init(this, adapter);
        viewRecyclerview.addDivider();
        request(LOADDATA, true);
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        // Both codes make the same call. They differ only in the curPage value their caller set,
        // for example 1 after a refresh and 3 after two load-mores.
        return REQUEST_CODE == LOADDATA ?
                mAction.getTranactionRecord(UserInfoUtil.getUid(), type, NUMBER, curPage) :
                REQUEST_CODE == LOADMORE ?
                        mAction.getTranactionRecord(UserInfoUtil.getUid(), type, NUMBER, curPage) :
                        super.doInBackground(REQUEST_CODE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        // A first-page result replaces the whole list, while a load-more result below is appended.
        if (REQUEST_CODE == LOADDATA) {
            list = (List<TransactionRecord>) result;
            adapter.setList(list);
            viewRecyclerview.LoadCompleted();
        } else if (REQUEST_CODE == LOADMORE) {
            List<TransactionRecord> listmore = (List<TransactionRecord>) result;
            adapter.addList(listmore);
            viewRecyclerview.LoadCompleted();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears viewRecyclerview, so no code may touch it after the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        request(LOADDATA, false);
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request, so the next load after page 1 asks for
        // page 2.
        curPage++;
        request(LOADMORE, false);
    }
}

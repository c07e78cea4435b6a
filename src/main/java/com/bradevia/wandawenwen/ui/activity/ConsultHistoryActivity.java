/*
 * Lists the user's past consultations through LoadMoreActivity. It supplies the title, the adapter
 * and a page fetch, and adds a divider to the base class's pull list.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bradevia.wandawenwen.adapter.ConsultHistoryAdapter;
import com.bradevia.wandawenwen.bean.HistoryConsult;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.List;

public class ConsultHistoryActivity extends LoadMoreActivity<HistoryConsult, ConsultHistoryAdapter> implements PullRecyclerView.IPullRecyclerView {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The divider is added once the base class's onCreate has run.
        this.getPullRecyclerView().addDivider();
    }

    @Override
    public ConsultHistoryAdapter getAdapter() {
        return new ConsultHistoryAdapter(mContext);
    }

    @Override
    public String getTitleText() {
        return "历史咨询";
    }

    @Override
    public List<HistoryConsult> getData(int number, int curPage) throws Exception {
        // The base class supplies the page size and the page number for each request.
        return mAction.getHistoryConsultList(UserInfoUtil.getUid(), number, curPage);
    }
}

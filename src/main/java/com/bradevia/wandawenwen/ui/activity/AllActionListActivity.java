/*
 * Lists all actions page by page. getData passes its page size and page number straight to
 * mAction.getAllActionList, and the rows are shown through an ActionAdapter with dividers between
 * them.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bradevia.wandawenwen.adapter.ActionAdapter;
import com.bradevia.wandawenwen.bean.Action;

import java.util.List;

/**
 * 全部活动界面
 */

public class AllActionListActivity extends LoadMoreActivity<Action, ActionAdapter> {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPullRecyclerView().addDivider();
    }

    @Override
    public String getTitleText() {
        return "全部活动";
    }

    @Override
    public List<Action> getData(int number, int curPage) throws Exception {
        return mAction.getAllActionList(number,curPage);
    }

    @Override
    public ActionAdapter getAdapter() {
        return new ActionAdapter(mContext);
    }
}

/*
 * Lists the questions the current user has asked, with paging and a divider, by giving
 * LoadMoreActivity its title, a page loader and an adapter.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bradevia.wandawenwen.adapter.QuestionListAdapter;
import com.bradevia.wandawenwen.bean.Question;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.List;

public class QuestionListActivity extends LoadMoreActivity<Question,QuestionListAdapter>{
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPullRecyclerView().addDivider();
    }

    @Override
    public String getTitleText() {
        return "提问的问题";
    }

    @Override
    public List<Question> getData(int number, int curPage) throws Exception {
        // number and curPage come from the base class paging and are passed on with the current
        // user's id.
        return mAction.getMyQuestionList(UserInfoUtil.getUid(),number,curPage);
    }

    @Override
    public QuestionListAdapter getAdapter() {
        return new QuestionListAdapter(mContext);
    }
}

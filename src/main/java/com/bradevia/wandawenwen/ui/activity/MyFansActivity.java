/*
 * Shows the current user's fans as a paged list on the base list screen, and adds row dividers
 * once the base onCreate has run.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bradevia.wandawenwen.adapter.FansAdapter;
import com.bradevia.wandawenwen.bean.Fans;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.List;

public class MyFansActivity extends LoadMoreActivity<Fans,FansAdapter> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPullRecyclerView().addDivider();
    }

    @Override
    public String getTitleText() {
        return "我的粉丝";
    }

    @Override
    public FansAdapter getAdapter() {
        return new FansAdapter(mContext);
    }

    @Override
    public List<Fans> getData(int number, int curPage) throws Exception {
        // Fans are fetched by getMid rather than getUid, and here the page size is passed before
        // the page number.
        return mAction.getMyFansList(UserInfoUtil.getMid(),number,curPage);
    }
}

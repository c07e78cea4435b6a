/*
 * Lists the people signed up for one action by reloading that action's detail and showing its
 * user_info list in a SignUpPersonAdapter. The request takes targetuid and actionid from the
 * intent extras that startAction sets. Paging is switched off, and getData ignores number and
 * curPage, so every load returns the whole list.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bradevia.wandawenwen.adapter.SignUpPersonAdapter;
import com.bradevia.wandawenwen.bean.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名人的列表
 */

public class ActivitySignUpPerson extends LoadMoreActivity<Action.SignUpPersonInfo, SignUpPersonAdapter> {

    private String targetuid;
    private String actionid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so they are already set while the base class
        // runs.
        actionid=getIntent().getStringExtra("actionid");
        targetuid=getIntent().getStringExtra("targetuid");
        super.onCreate(savedInstanceState);
        getPullRecyclerView().setLoadMoreEnabled(false);
        //设置分割线
        getPullRecyclerView().addDivider();
    }

    @Override
    public SignUpPersonAdapter getAdapter() {
        return new SignUpPersonAdapter(mContext);
    }

    @Override
    public List<Action.SignUpPersonInfo> getData(int number, int curPage) throws Exception {
        List<Action.SignUpPersonInfo> list=mAction.requestActionDetail(targetuid,actionid).getUser_info();
        // A missing list becomes an empty one, so the caller never receives null.
        if (list==null){
            list=new ArrayList<>();
        }
        return list;
    }

    @Override
    public String getTitleText() {
        return "报名人列表";
    }

    /**
     * @param targetuid 请求活动详情所用的用户id
     * @param actionid  查看对应活动的报名人
     */
    public static void startAction(Context context, String targetuid, String actionid) {
        context.startActivity(new Intent(context, ActivitySignUpPerson.class)
            .putExtra("targetuid", targetuid)
            .putExtra("actionid", actionid));
    }
}

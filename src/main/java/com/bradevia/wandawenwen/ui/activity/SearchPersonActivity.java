/*
 * Lists people who match a keyword through LoadMoreActivity's paged loading. getAdapter supplies
 * the row adapter, and getData fetches one page for the current user and keyword.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bradevia.wandawenwen.adapter.PersonAdapter;
import com.bradevia.wandawenwen.bean.Person;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.List;

/**
 * 搜索值者
 */
public class SearchPersonActivity extends LoadMoreActivity<Person, PersonAdapter> {
    private String keyword;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read from the intent before super.onCreate queues the first load; getData passes it to
        // the search as is, including null when the extra is missing.
        keyword = getIntent().getStringExtra("keyword");
        super.onCreate(savedInstanceState);
    }

    @Override
    public PersonAdapter getAdapter() {
        return new PersonAdapter(mContext);
    }

    @Override
    public List<Person> getData(int number, int curPage) throws Exception {
        return mAction.searchPerson(UserInfoUtil.getUid(), keyword, number, curPage);
    }

    /**
     * Launches the screen with the keyword that onCreate reads back.
     */
    public static void startAction(Context context, String keyword) {
        context.startActivity(
                new Intent(context, SearchPersonActivity.class)
                        .putExtra("keyword", keyword)
        );
    }

    @Override
    public String getTitleText() {
        return "搜索值者";
    }
}

/*
 * Pages through comment records using LoadMoreActivity, which gets its title, adapter and page
 * fetch from here. The "type" extra picks comments received (1) or comments the user wrote (2).
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bradevia.wandawenwen.adapter.CommentRecord_Adapter;
import com.bradevia.wandawenwen.bean.Comments;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.List;

public class CommentActivity extends LoadMoreActivity<Comments, CommentRecord_Adapter> {

private int type;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // type is read before super.onCreate, so getTitleText and getData already see it if the
        // base class calls them during setup.
        type = getIntent().getIntExtra("type", 1);
        super.onCreate(savedInstanceState);
        this.getPullRecyclerView().addDivider();
    }

    @Override
    public String getTitleText() {
        // Any type other than 1 or 2 gives an empty title.
        return type == 1 ? "收到的评论" : (type == 2 ? "我评论的值者" : "");
    }

    @Override
    public CommentRecord_Adapter getAdapter() {
        return new CommentRecord_Adapter(mContext);
    }

    @Override
    public List<Comments> getData(int number, int curPage) throws Exception {
        // The page size and page number come from the base class, and type also selects the record
        // set on the server.
        return mAction.getMyComments(UserInfoUtil.getMid(), UserInfoUtil.getUid(), type, number, curPage);
    }

    public static void startAction(Context context, int type) {
        context.startActivity(new Intent(context, CommentActivity.class)
                .putExtra("type",type));
    }
}

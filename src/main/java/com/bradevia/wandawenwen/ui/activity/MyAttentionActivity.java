/*
 * Shows the current user's followed accounts as a paged list by giving the base list screen a
 * title, a MyFriendListAdapter and a fetch for one page.
 */
package com.bradevia.wandawenwen.ui.activity;

import com.bradevia.wandawenwen.adapter.MyFriendListAdapter;
import com.bradevia.wandawenwen.bean.MyFriend;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.List;

public class MyAttentionActivity extends LoadMoreActivity<MyFriend,MyFriendListAdapter> {

    @Override
    public String getTitleText() {
        return "我的关注";
    }

    @Override
    public MyFriendListAdapter getAdapter() {
        return new MyFriendListAdapter(mContext);
    }

    @Override
    public List<MyFriend> getData(int number, int curPage) throws Exception {
        // The uid goes first, then the page number, then the page size from number.
        return mAction.getMyFriendList(UserInfoUtil.getUid(),curPage,number);
    }
}

/*
 * Shows MyFriend rows with FriendHolder, calling the holder's bindHolder with the full friend list
 * and this row's position.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bradevia.wandawenwen.adapter.holder.FriendHolder;
import com.bradevia.wandawenwen.bean.MyFriend;

public class MyFriendListAdapter extends MyBaseAdatper<MyFriend, FriendHolder> {

    public MyFriendListAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindHolder(Context context, FriendHolder holder, int position) {
        holder.bindHolder(context, getList(), position);
    }

    @Override
    public FriendHolder getHolder(Context context, ViewGroup viewGroup, int viewType) {
        return FriendHolder.getHolder(context, viewGroup);
    }
}

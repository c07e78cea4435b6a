/*
 * Shows the user's friends in a pull-to-refresh list loaded in pages, with a search box and an
 * add-friend button. The first load waits until the page is both created and visible, using the
 * isCreated flag checked in setUserVisibleHint. Refresh and load-more callbacks from
 * PullRecyclerView fire LOADDATA and LOADMORE, whose results replace or extend the adapter's list.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.MyFriendListAdapter;
import com.bradevia.wandawenwen.bean.MyFriend;
import com.bradevia.wandawenwen.ui.activity.PersonSortActivity;
import com.bradevia.wandawenwen.ui.activity.SearchPersonActivity;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;
import com.bradevia.wandawenwen.utils.KeyBoardUtils;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.List;

/**
 * 好友列表
 */

public class Fragment_FriendList extends BaseFragment implements PullRecyclerView.IPullRecyclerView {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_add_friend)
    ImageView ivAddFriend;
    @BindView(R.id.v_pullrecyclerview)
    PullRecyclerView vPullrecyclerview;

    private View view;
    Unbinder unbinder;
    /**
     * True from init until the first visible load is requested, so that load happens once per view
     * creation and later visibility changes do not reload.
     */
    private boolean isCreated;
    private MyFriendListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and kept, so returning to the page rebinds the same view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_friend_list, null);
        }
        unbinder = ButterKnife.bind(this, view);
        init();
        // A page already visible before its view existed gets its first load here.
        setUserVisibleHint(getUserVisibleHint());
        return view;
    }

    private void init() {
        isCreated = true;
        adapter = new MyFriendListAdapter(mContext);
        vPullrecyclerview.init(this, adapter);
        vPullrecyclerview.addDivider();
        // On the keyboard's search action, an empty keyword shows a toast and consumes the action;
        // otherwise the keyboard is hidden and the search screen opens with the keyword. Other
        // actions, and the search with a keyword, return false and are left to default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = etSearch.getText().toString();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtil.showShortToast(mContext, "请输入搜索关键字");
                        return true;
                    }
                    KeyBoardUtils.hideKeyBoard(mContext, etSearch);
                    SearchPersonActivity.startAction(mContext, etSearch.getText().toString());
                }
                return false;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView runs, isCreated is false, so an early hint only records visibility
        // and the load waits for the call in onCreateView.
        if (isVisibleToUser && isCreated) {
            request(LOADDATA, true);
            isCreated = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Pages start at 1 with 10 items each. LOADDATA resets curPage to 1, and LOADMORE asks for
     * the next page and moves curPage to it once it has come, so the second LOADMORE after a
     * refresh requests page 3 and a failed one is asked for again.
     */
    private final int LOADDATA = 1, LOADMORE = 2;
    private int curPage = 1;
    private int number = 10;

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        switch (REQUEST_CODE) {
            case LOADDATA:
                curPage = 1;
                return mAction.getMyFriendList(UserInfoUtil.getUid(), curPage, number);
            case LOADMORE:
                return mAction.getMyFriendList(UserInfoUtil.getUid(), curPage + 1, number);
            default:
                return super.doInBackground(REQUEST_CODE);
        }
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        switch (REQUEST_CODE) {
            case LOADDATA:
                List<MyFriend> list = (List<MyFriend>) result;
                // A refresh replaces the whole list with page 1.
                adapter.setList(list);
                vPullrecyclerview.LoadCompleted();
                break;
            case LOADMORE:
                List<MyFriend> listmore = (List<MyFriend>) result;
                // The page count advances only on success, and the new items are appended to the
                // adapter's own list.
                curPage++;
                adapter.getList().addAll(listmore);
                vPullrecyclerview.LoadCompleted();
                break;
        }
    }

    @Override
    public void onRefresh() {
        request(LOADDATA, false);
    }

    @Override
    public void onLoadMore() {
        request(LOADMORE, false);
    }

    /**
     * Opens PersonSortActivity to add friends.
     */
    @OnClick(R.id.iv_add_friend)
    public void onClick() {
        startActivity(new Intent(mContext, PersonSortActivity.class));
    }
}

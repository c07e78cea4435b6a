/*
 * Lists the logged-in user's notifications of the kind given by the "type" argument (default 1),
 * with pull-to-refresh and paging. Type 3 uses ConsultAdapter and fetches up to 1000 items in one
 * page with load-more disabled. It passes the result through a second SORTCONSULTLIST request
 * before showing it. Other types use NotifyAdapter with pages of 15. The list field carries the
 * data between the load and sort steps.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.ConsultAdapter;
import com.bradevia.wandawenwen.adapter.NotifyAdapter;
import com.bradevia.wandawenwen.bean.Notify;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.List;

public class Fragment_Notify extends BaseFragment implements
		PullRecyclerView.IPullRecyclerView {

	Unbinder unbinder;
	@BindView(R.id.view_recyclerview)
	PullRecyclerView viewRecyclerview;

	private NotifyAdapter notifyAdapter;
	private ConsultAdapter consultAdapter;
	/**
	 * Raw type because it holds either notify or consult items. For type 3, the same list is
	 * passed to sortConsultList and then to consultAdapter.
	 */
	private List list;

	private final int LOADDATA = 1, LOADMORE = 2, SORTCONSULTLIST = 3;
	private int type, curPage;

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.layout_pullrecyclerview,
				null);
		unbinder = ButterKnife.bind(this, rootView);
		init();
		return rootView;
	}

	private void init() {
		type = getArguments().getInt("type", 1);
		if (type == 3) {// 咨询类型
			consultAdapter = new ConsultAdapter(mContext);
			viewRecyclerview.init(this, consultAdapter);
			viewRecyclerview.setLoadMoreEnabled(false);
		} else {
			notifyAdapter = new NotifyAdapter(mContext);
			viewRecyclerview.init(this, notifyAdapter);
		}
		viewRecyclerview.addDivider();
		curPage = 1;
		request(LOADDATA, true);
	}

	@Override
	public Object doInBackground(int REQUEST_CODE) throws Exception {
		switch (REQUEST_CODE) {
		case LOADDATA:
		case LOADMORE:
			return mAction.getNotifyList(UserInfoUtil.getUid(), type,
					type == 3 ? 1000 : 15, curPage);
		case SORTCONSULTLIST:
			return mAction.sortConsultList(list);
		}
		return super.doInBackground(REQUEST_CODE);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int REQUEST_CODE, Object result) {
		super.onSuccess(REQUEST_CODE, result);
		switch (REQUEST_CODE) {
		case LOADDATA:
			if (type == 3) {
				list = (List) result;
				// For type 3, display and LoadCompleted wait for the SORTCONSULTLIST result.
				request(SORTCONSULTLIST, false);
			} else {
				list = (List) result;
				notifyAdapter.setList(list);
				viewRecyclerview.LoadCompleted();
			}
			break;
		case LOADMORE:
			if (type != 3) {
				List<Notify> listmore = (List<Notify>) result;
				notifyAdapter.addList(listmore);
			}
			// Still called for type 3 so that any loading state ends.
			viewRecyclerview.LoadCompleted();
			break;
		case SORTCONSULTLIST:
			// Shows the list field rather than the sort call's return value.
			consultAdapter.setList(list);
			viewRecyclerview.LoadCompleted();
			break;
		}
	}

	@Override
	public void onRefresh() {
		curPage = 1;
		request(LOADDATA, false);
	}

	@Override
	public void onLoadMore() {
		curPage++;
		request(LOADMORE, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}
}

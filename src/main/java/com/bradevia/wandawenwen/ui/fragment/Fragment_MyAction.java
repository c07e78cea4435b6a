/*
 * Shows one user's actions for the list kind given by the "type" argument in a pull-to-refresh
 * list with paging. On the user's own page it also lets them delete actions, publish unpublished
 * ones and see their publish chances and fee in tvMsg. Each operation is a request code:
 * doInBackground maps the code to an mAction call, and onSuccess applies the result to list, the
 * adapter or tvMsg. EventBus messages from the publish and purchase dialogs trigger the later
 * requests. Publishing therefore needs curWillPublishActionId to be set before the publish message
 * arrives.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.ActionAdapter;
import com.bradevia.wandawenwen.adapter.holder.ActionHolder;
import com.bradevia.wandawenwen.bean.Action;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.ui.activity.BaseActivity;
import com.bradevia.wandawenwen.ui.prompt_box.CenterDialog;
import com.bradevia.wandawenwen.ui.prompt_box.PublishActionDialog;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;
import com.bradevia.wandawenwen.utils.RoundBackgroundColorSpan;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_MyAction extends BaseFragment implements PullRecyclerView.IPullRecyclerView {
	@BindView(R.id.v_recyclerview)
	PullRecyclerView vRecyclerview;
	@BindView(R.id.tv_msg)
	TextView tvMsg;
	Unbinder unbinder;

	private ActionAdapter adapter;
	private List<Action> list;
	private String uid;
	/**
	 * Request codes passed to request and switched on in both doInBackground and onSuccess.
	 */
	private final int PUBLISHACTION = 6, GETACTIONCHANCE = 7, DELACTION = 8,
			LOADDATA = 9, LOADMORE = 10;

	/**
	 * Read from the "type" argument and sent as a string to getActionList. It also decides whether
	 * tvMsg and the publish button appear.
	 */
	private int TYPE;
	private final int TYPE_PUBLISHED = 1, TYPE_UNPUBLISHED = 0,
			TYPE_OVERTIME = 2;
	/**
	 * Page size and 1-based page index. onRefresh resets curPage to 1, and onLoadMore increments
	 * it before requesting.
	 */
	private int NUMBER = 10, curPage = 1;
	private PublishActionDialog publishActionDialog;
	private CenterDialog dialogDelAction;
	/**
	 * Set by event 28677 and cleared in setUserVisibleHint, so the buy window opens only when the
	 * fragment next becomes visible.
	 */
	private boolean showBuyChance;
	private String curWillPublishActionId;// 当前将要发布的活动的id没有则为空
	/**
	 * Index into list of the action awaiting delete confirmation. It is read again in
	 * doInBackground and onSuccess, so it must still match list when the delete completes.
	 */
	private int curWillDelActionPosition;
	/**
	 * Filled from the GETACTIONCHANCE result and passed to PublishActionDialog. They stay at 0 and
	 * "0" until that request succeeds.
	 */
	private int publishchance = 0;
	private String publishfee = "0";

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_myacition, null);
		unbinder = ButterKnife.bind(this, rootView);
		EventBus.getDefault().register(this);
		init();
		return rootView;
	}

	private void init() {
		// 0-未发布 ，1-已发布
		TYPE = getArguments().getInt("type");
		uid = getArguments().getString("uid");
		// The "uid" argument must be present, since equals is called on it. The chance request and
		// the delete and publish listeners are set up only on the user's own page.
		boolean isMyPage = uid.equals(UserInfoUtil.getUid());
		if (isMyPage)
			request(GETACTIONCHANCE, true);
		if (TYPE == TYPE_UNPUBLISHED) {
			tvMsg.setVisibility(View.VISIBLE);
		} else {
			tvMsg.setVisibility(View.GONE);
		}

		ActionHolder.OnDeletClickListener mOnDeletClickListener = new ActionHolder.OnDeletClickListener() {
			@Override
			public void onClick(List<Action> list, int position) {
				showDeletePublishedAction(position);
			}
		};
		ActionHolder.OnPublishClickListener mOnPublishClickListener = new ActionHolder.OnPublishClickListener() {
			@Override
			public void onClick(List<Action> list, int position) {
				// Kept so that the PUBLISHACTION request, sent later on event 28681, knows which
				// action to publish.
				curWillPublishActionId = list.get(position).getId();
				showPublishActionWindow(false);
			}
		};

		// only unpublished actions on the own page can be published
		adapter = new ActionAdapter(mContext,
				!isMyPage || TYPE != TYPE_UNPUBLISHED ? null
						: mOnPublishClickListener,
				isMyPage ? mOnDeletClickListener : null);

		vRecyclerview.init(this, adapter);
		vRecyclerview.addDivider();
		request(LOADDATA, true);
	}

	@Override
	public Object doInBackground(int REQUEST_CODE) throws Exception {
		switch (REQUEST_CODE) {
		case PUBLISHACTION:
			return mAction.requestPublishAction(curWillPublishActionId);
		case GETACTIONCHANCE:
			return mAction.getPublishChanceAndFee(UserInfoUtil.getUid());
		case DELACTION:
			return mAction.requestDeleteAction(list.get(curWillDelActionPosition).getId());
		case LOADDATA:
		case LOADMORE:
			// NUMBER and curPage select the page, so LOADDATA and LOADMORE differ only in how
			// onSuccess applies the result.
			return mAction.getActionList(uid == null ? UserInfoUtil.getUid()
					: uid, TYPE + "", NUMBER, curPage);
		default:
			return super.doInBackground(REQUEST_CODE);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int REQUEST_CODE, Object result) {
		super.onSuccess(REQUEST_CODE, result);
		switch (REQUEST_CODE) {
		case PUBLISHACTION:
			if ((boolean)result) {
				// Reloads page 1 and the chance count, so the published action leaves this list
				// and tvMsg shows the new count.
				onRefresh();
				// notify that the action list has changed
				EventBus.getDefault().post(new MessageEvent(1800));
				ToastUtil.showShortToast(mContext, "发布活动成功");
			} else {
				ToastUtil.showShortToast(mContext, "发布活动失败");
			}
			break;
		case GETACTIONCHANCE:
			// Expects [chance count, fee] as strings. Integer.valueOf throws if the count is not
			// numeric.
			String[] chances = (String[]) result;
			publishchance = Integer.valueOf(chances[0]);
			publishfee = chances[1];
			setPulishMsg(chances[1], chances[0]);
			break;
		case DELACTION:
			if((boolean) result){
				// Removes the item locally instead of reloading, which keeps the pages already
				// loaded.
				list.remove(curWillDelActionPosition);
				vRecyclerview.getBaseAdapter().notifyDataSetChanged();
				ToastUtil.showShortToast(mContext, "删除成功");
			}else{
				ToastUtil.showShortToast(mContext, "删除失败");
			}
			break;
		case LOADDATA:
			// LOADDATA replaces the list, while LOADMORE appends through addList.
			list = (List<Action>) result;
			adapter.setList(list);
			vRecyclerview.LoadCompleted();
			break;
		case LOADMORE:
			List<Action> listmore = (List<Action>) result;
			adapter.addList(listmore);
			vRecyclerview.LoadCompleted();
			break;
		default:
			break;
		}
	}


	/**
	 * The warning text depends on TYPE. DELACTION is requested only from the confirm button.
	 */
	private void showDeletePublishedAction(int position) {
		this.curWillDelActionPosition = position;
		dialogDelAction = new CenterDialog(mContext, true);
		String content;
		if (TYPE == TYPE_PUBLISHED)
			content = "该活动正在进行中，您确定要删除吗？ ";
		else
			content = "删除此活动后将无法找回";
		dialogDelAction
				.setTitle("警告")
				.setContent(content)
				.setButton1("删除", -1, new CenterDialog.Callback() {
					@Override
					public void click(CenterDialog mDialog) {
						request(DELACTION, true);
						mDialog.dismiss();
					}
				}).setButton2("取消", -1, null).show();
	}

	/**
	 * The span offsets depend on the fixed text: the prefix before money is 10 characters, and the
	 * tail after the count is 6 characters, the last 3 being the buy link. For example, with money
	 * "5" and count "3", money is colored over 10..11 and the count over length-7..length-6. The
	 * last 3 characters get white text, a rounded orange background and a click that opens the buy
	 * window. Changing the literal text means changing these offsets.
	 */
	private void setPulishMsg(String money, String changce) {

		SpannableString ss = new SpannableString("发布1次活动需要支付" + money
				+ "元，请认真填写活动信息内容。\n\n您现在可以发布活动的次数："+changce+"次   购买");
		ss.setSpan(new ForegroundColorSpan(0xFFFF6633), 10, 10 + money.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		ss.setSpan( new ForegroundColorSpan(0xFFFF6633),
				ss.length() - 6 - changce.length(), ss.length() - 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		ss.setSpan( new ForegroundColorSpan(0xFFFFFFFF),
				ss.length() - 3, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				showPublishActionWindow(true);
			}
		};
		ss.setSpan(clickableSpan, ss.length() - 3, ss.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		ss.setSpan(
				new RoundBackgroundColorSpan(mContext, this.getResources()
						.getColor(R.color.orange), 0xFFFFFFFF),
				ss.length() - 3, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		tvMsg.setText(ss);
		// Without this movement method, the ClickableSpan would not receive taps.
		tvMsg.setMovementMethod(new LinkMovementMethod());

	}

	/**
	 * Replaces any open dialog with a new one. needBuy is true from the buy link and the deferred
	 * 28677 path, and false when publishing a chosen action.
	 */
	private void showPublishActionWindow(boolean needBuy) {
		if (publishActionDialog != null) {
			publishActionDialog.dismiss();
			publishActionDialog = null;
		}
		publishActionDialog = new PublishActionDialog();
		publishActionDialog.initStyle(publishfee, publishchance, needBuy);
		// mContext must be a BaseActivity for this cast.
		publishActionDialog.show(((BaseActivity) mContext)
				.getSupportFragmentManager(), "actiondialog");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onRefresh() {
		curPage = 1;
		request(LOADDATA, false);
		// The chance count is also refreshed, so tvMsg reflects chances used by a publish.
		request(GETACTIONCHANCE, false);
	}

	@Override
	public void onLoadMore() {
		curPage++;
		request(LOADMORE, false);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser && showBuyChance) {
			showPublishActionWindow(true);
			showBuyChance = false;
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getMessageEvent(MessageEvent event) {
		switch (event.getMessage_int()) {
		case 28677:// show the buy window once visible
			showBuyChance = true;
			break;
		case 28689:// purchase completed
			ToastUtil.showShortToast(mContext, "恭喜您，购买成功！");
			request(GETACTIONCHANCE, true);
			// After a purchase started from a publish attempt, the publish dialog reopens for the
			// same action.
			if (curWillPublishActionId != null)// 表明跳转过来的
				showPublishActionWindow(false);
			break;
		case 28681:// publish the selected action
			if (curWillPublishActionId != null)
				request(PUBLISHACTION, true);
			break;
		case 28688:// purchase cancelled
			// Once this is cleared, a later 28681 sends no publish request.
			curWillPublishActionId = null;
			break;
		}
	}
}

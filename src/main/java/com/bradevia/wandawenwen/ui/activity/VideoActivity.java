/*
 * Two-column grid of the user's videos, built on LoadMoreActivity. The intent's "type" chooses the
 * title, the display flags and the loadtype sent with each page request. Deleting works in steps:
 * the adapter's delete click stores the item and its position, a confirm dialog starts the
 * DELETEITEM request, and on success the row is removed and an EventBus event is posted.
 * getVideoListInBackground lets the video player pull the next page.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;

import com.bradevia.wandawenwen.adapter.VideoAdapter;
import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.bean.ResourceConfig;
import com.bradevia.wandawenwen.myinterface.VideoLoadMoreListener;
import com.bradevia.wandawenwen.ui.prompt_box.CenterDialog;
import com.bradevia.wandawenwen.ui.view_items.GridDivider;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoActivity extends LoadMoreActivity<AudioAndVideo, VideoAdapter> implements VideoLoadMoreListener {
    private boolean showAvatar;
    private boolean showDel;
    private String title;
    private int type;//1我的免费视频 2我的付费视频 3观看记录
    private int loadtype;
    private boolean showFreeTag;
    private boolean showBuyTag;
    private final int DELETEITEM = 1;
    private AudioAndVideo deleteBean;
    private int deletePosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // init runs before super.onCreate, so the title, flags and loadtype are already set if the
        // base onCreate calls getTitleText or getAdapter.
        init();
        super.onCreate(savedInstanceState);
        // The divider is added after super.onCreate because the recycler view comes from the base
        // class.
        getPullRecyclerView().getRecyclerView().addItemDecoration(new GridDivider(mContext, 10, 0, 10, 0, 4, 4, 0));
    }

    private void init() {
        // A missing "type" extra defaults to 1, the free-video list.
        type = getIntent().getIntExtra("type", 1);
        // Pages hold 15 items and are laid out in a two-column grid.
        initData(15, new GridLayoutManager(mContext, 2));
        switch (type) {
            case 1:
                title = "我的免费视频";
                showAvatar = false;
                showDel = true;
                showBuyTag = false;
                showFreeTag = false;
                // Each case passes its own loadtype (8, 9 or 6) as the last argument of
                // getResourceList in getData.
                loadtype = 8;
                break;
            case 2:
                title = "我的付费视频";
                showAvatar = false;
                showDel = true;
                showBuyTag = false;
                showFreeTag = false;
                loadtype = 9;
                break;
            case 3:
                title = "视频观看记录";
                showAvatar = true;
                showDel = false;
                showBuyTag = false;
                showFreeTag = false;
                loadtype = 6;
                break;
            default:
                // An unknown type keeps an empty title, false flags and a loadtype of 0.
                title = "";
                break;
        }
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public VideoAdapter getAdapter() {
        return new VideoAdapter(mContext, new ResourceConfig(0, showAvatar, showDel, showFreeTag, showBuyTag, new ResourceConfig.DeleteClickListener() {
            @Override
            public void onDeleteClick(AudioAndVideo bean, int position) {
                // The item and position are kept in fields because the later request receives only
                // its request code.
                deleteBean = bean;
                deletePosition = position;
                new CenterDialog(mContext, true)
                        .setTitle("确定要删除？")
                        .setButton1("删除", -1, new CenterDialog.Callback() {
                            @Override
                            public void click(CenterDialog dialog) {
                                // The request starts only after the user confirms; the cancel
                                // button has no callback.
                                request(DELETEITEM, true);
                                dialog.dismiss();
                            }
                        }).setButton2("取消", -1, null).show();

            }
        }));
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        if (REQUEST_CODE == DELETEITEM) {
            // Uses the item captured at the last delete click.
            return mAction.requestDeletResource(deleteBean.getId());
        }
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        // super runs first so the base class still handles its own request codes, such as page
        // loads.
        super.onSuccess(REQUEST_CODE, result);
        if (REQUEST_CODE == DELETEITEM) {
            if ((boolean) result) {
                // The row is removed at the position saved when delete was clicked, and the same
                // index is used to tell the adapter.
                getDataList().remove(deletePosition);
                getPullRecyclerView().getBaseAdapter().notifyItemRemoved(deletePosition);
                ToastUtil.showShortToast(mContext, "删除成功");
                EventBus.getDefault().post(new MessageEvent(28676));
            } else {
                ToastUtil.showShortToast(mContext, "删除失败");
            }
        }
    }

    @Override
    public List<AudioAndVideo> getData(int number, int curPage) throws Exception {
        // Page size and page number come from the base paging, and loadtype was chosen by the
        // intent's type in init.
        return mAction.getResourceList(UserInfoUtil.getUid(), UserInfoUtil.getMid(), number, curPage, loadtype);
    }

    @Override
    public List<AudioAndVideo> getVideoListInBackground() throws Exception {
        // Advances paging, then runs the base load through request code 900002 on the calling
        // thread; the result is cast unchecked, and the player adds it to the list it shares.
        curPage++;
        return (List<AudioAndVideo>) doInBackground(900002);
    }

    public static void startAction(Context context, int type) {
        // type should be 1, 2 or 3, matching the cases in init.
        context.startActivity(new Intent(context, VideoActivity.class).putExtra("type", type));
    }
}

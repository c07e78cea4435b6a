/*
 * Lists the user's audio items in a paged list whose mode comes from the "type" intent extra: free
 * audio, paid audio or viewing history. The mode sets the title, the adapter's display flags and
 * the request type that getData sends to the server. Deleting an item asks for confirmation in a
 * dialog, runs a background delete for the stored item, then removes it from the list and posts an
 * event.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.AudioAdapter;
import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.bean.ResourceConfig;
import com.bradevia.wandawenwen.ui.prompt_box.CenterDialog;
import com.bradevia.wandawenwen.ui.view_items.GridDivider;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AudioActivity extends LoadMoreActivity<AudioAndVideo, AudioAdapter> {

    /**
     * Request code for the delete call, handled in doInBackground and onSuccess.
     */
    private final int DELETEITEM = 1;

    //传入进来的类型,用于判断加载的布局以及做一些事情
    private int type;

    /**
     * These flags are passed into ResourceConfig when the adapter is built and are set only by
     * init.
     */
    private boolean showAvatar;
    private boolean showDel;
    private boolean showBuyTag;
    private boolean showFreeTag;
    private String title;
    //发送给服务器的请求类型 我的免费音频=10，我的付费音频=11
    // ，音频观看记录=7
    private int loadtype;


    /**
     * The item and list index chosen for deletion, stored on click because the background call and
     * the list update read them later.
     */
    private AudioAndVideo deleteBean;
    private int deletePosition;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // init only reads the intent, so it can run before super.onCreate; the title, flags and
        // loadtype are then set before the base class's setup runs.
        init();
        super.onCreate(savedInstanceState);
        getPullRecyclerView().getRecyclerView().addItemDecoration(new GridDivider(mContext, 0, 4, getResources().getColor(R.color
                .gray)));
        // Passes 15 and a vertical LinearLayoutManager to the base list setup.
        initData(15, new LinearLayoutManager(mContext));
    }

    private void init() {
        // A missing extra defaults to 1, the free-audio list.
        type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                title = "我的免费音频";
                showAvatar = false;
                showDel = true;
                showBuyTag = false;
                showFreeTag = false;
                loadtype = 10;
                break;
            case 2:
                title = "我的付费音频";
                showAvatar = false;
                showDel = true;
                showBuyTag = false;
                showFreeTag = false;
                loadtype = 11;
                break;
            case 3:
                title = "音频观看记录";
                // Only the history list shows avatars and hides the delete control.
                showAvatar = true;
                showDel = false;
                showBuyTag = false;
                showFreeTag = false;
                loadtype = 7;
                break;
            // Unknown types get an empty title, while the flags stay false and loadtype stays 0.
            default:
                title = "";
                break;
        }

    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public AudioAdapter getAdapter() {
        return new AudioAdapter(mContext, new ResourceConfig(showAvatar, showDel, showFreeTag, showBuyTag, new
                ResourceConfig.DeleteClickListener() {
            @Override
            public void onDeleteClick(AudioAndVideo bean, int position) {
                deleteBean = bean;
                deletePosition = position;
                // Confirming runs the delete with the loading cover, then dismisses the dialog;
                // cancel passes no callback.
                new CenterDialog(mContext, true).setTitle("确定要删除？").setButton1("删除", -1, new CenterDialog
                        .Callback() {
                    @Override
                    public void click(CenterDialog centerDialog) {
                        request(DELETEITEM, true);
                        centerDialog.dismiss();
                    }
                }).setButton2("取消", -1, null).show();
            }
        }));
    }

    @Override
    public List<AudioAndVideo> getData(int pageSize, int currentPage) throws Exception {
        // loadtype selects the server list: 10, 11 or 7, following the type mapping in init.
        return mAction.getResourceList(UserInfoUtil.getUid(), UserInfoUtil.getMid(), pageSize, currentPage, loadtype);
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        if (REQUEST_CODE == DELETEITEM) {
            // Uses the item stored by the delete click.
            return mAction.requestDeletResource(deleteBean.getId());
        }
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        if (REQUEST_CODE == DELETEITEM) {
            // The result is a Boolean; true removes the stored position, refreshes the whole
            // adapter and posts 28676, the same value the promoter screen posts.
            if ((Boolean) result) {
                getDataList().remove(deletePosition);
                getPullRecyclerView().getBaseAdapter().notifyDataSetChanged();
                EventBus.getDefault().post(new MessageEvent(28676));
                ToastUtil.showShortToast(mContext, "删除成功");
            } else {
                ToastUtil.showShortToast(mContext, "删除失败");
            }
        }
    }

    /**
     * Opens this screen; type 1, 2 or 3 selects the free, paid or history mode.
     */
    public static void startAction(Context context, int type) {
        context.startActivity(new Intent(context, AudioActivity.class).putExtra("type", type));
    }
}

/*
 * Lists the fan groups the current user has joined, loading them in two background steps. init
 * starts the RongCloud connection, sets up the RecyclerView and requests LOADDATA. When that list
 * arrives, onSuccess keeps it in listGroup and at once requests SORTLIST, which sorts it before
 * the adapter shows it. A later group-change event reruns only the sort step on the list already
 * held.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.FansGroupAdatper;
import com.bradevia.wandawenwen.bean.FansGroup;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.sever.RongCloudConnect;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我加入的粉丝群
 */
public class MyGroupActivity extends BaseActivity {
    @BindView(R.id.v_recyclerview)
    RecyclerView v_recyclerview;
    private FansGroupAdatper adatper;
    /**
     * Set only from the LOADDATA result, then read by the sort step and given to the adapter, so
     * it stays null until the first load succeeds.
     */
    private List<FansGroup> listGroup;

    private final int LOADDATA = 1;
    private final int SORTLIST = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recyclerview);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
    }

    private void init(){
        v_TitleView.setTitle("我加入的粉丝群");
        RongCloudConnect.startConnectRongCloud(getApplicationContext(),UserInfoUtil.getRotoken());
        v_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        v_recyclerview.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        adatper = new FansGroupAdatper(this);
        v_recyclerview.setAdapter(adatper);
        request(LOADDATA,true);
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        if(REQUEST_CODE == LOADDATA){
            return mAction.requestGetGroupList(UserInfoUtil.getUid());
        }
        if (REQUEST_CODE ==SORTLIST){
           return mAction.sortFansGroupList(listGroup);
        }
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        if (REQUEST_CODE == LOADDATA){
            listGroup = (List<FansGroup>) result;
            // The sort is a separate request so the event handler can re-sort without fetching
            // again. It passes false where the first load passed true.
            request(SORTLIST,false);
            return;
        }
        if (REQUEST_CODE ==SORTLIST){
            // The adapter is given listGroup itself, not the sort call's return value, so the rows
            // follow listGroup's order once sortFansGroupList has run.
            adatper.setList(listGroup);

            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The null check skips the re-sort until a load has finished, because the sort step reads
     * listGroup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(MessageEvent messageEvent){
        // 28736: group list changed
        if(messageEvent.getMessage_int() == 28736 && listGroup != null){
            request(SORTLIST,false);
        }
    }
}

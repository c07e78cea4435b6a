/*
 * Shows the people in one category: a horizontal strip of category titles at the top, a paged
 * pull-to-refresh list of people below, and a fragment that lists every category. The starting
 * category id comes from the intent. init asks for the strip data, and initViews then loads page
 * one of that category through selectedID. Taps in the strip, picks in the fragment and the first
 * load all set curClassifyId and reload the list. Each load goes through request, then
 * doInBackground, then onSuccess or onFailure, keyed by the request codes below, with curPage
 * shared across them. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.PersonAdapter;
import com.bradevia.wandawenwen.adapter.TopClassifyAdapter;
import com.bradevia.wandawenwen.bean.ClassifyBean;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.bean.Person;
import com.bradevia.wandawenwen.ui.fragment.Fragment_Person_Classify;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 函数列表
 * startAction 页面跳转
 * init    初始化
 * initView 显示若干顶部分类title，底部列表--分类的人
 * onCreate    onDestroy 页面生命周期
 * selectedID  获取分类id
 * doInBackground 请求网络
 * onSuccess 处理请求成功回调 请求分类列表（滚动） 请求分类人
 * getMessageEvent EventBus
 * onRefresh    onLoadMore  PullRecyclerView的两个监听
 * onViewClicked 显示全部分类
 */

public class ClassifyPersonActivity extends BaseActivity implements PullRecyclerView.IPullRecyclerView, Fragment_Person_Classify.onSelectedListener {
    private final String TAG = "ClassifyActivity";
    /**
     * Request codes used by doInBackground and onSuccess to tell apart a full reload (1), the
     * category strip (2) and a next-page load (4).
     */
    private final int LOADDATA = 1;
    private final int GETTOPCLASSIFYDATA = 2;//对应调用顶部分类列表函数
    private final int LOADMORE = 4;
    private final int ONEPAGENUMBER = 10;//对应调用下拉列表函数，每页的大小
    /**
     * Each full load resets this to 1, and each load-more raises it by one. With 10 per page, the
     * second load-more after a reload asks for page 3, which is items 21 to 30.
     */
    private int curPage;//对应调用下拉列表函数，当前页

    private TopClassifyAdapter topClassifyAdapter;
    /**
     * doInBackground reads this on every list request, so it must hold the new id before request
     * is called.
     */
    private String curClassifyId;
    /**
     * Holds the first page from the last LOADDATA, and LOADMORE results are appended to it.
     */
    private List<Person> dataslist;
    @BindView(R.id.rv_datas)
    PullRecyclerView rvDatas;
    @BindView(R.id.rv_top_classify)
    RecyclerView rvTopClassify;

    private PersonAdapter personAdapter;
    /**
     * Looked up by the tag "personclassify", so the layout must already contain that fragment when
     * init runs.
     */
    private Fragment_Person_Classify fmPersonClassify;


    /**
     * ButterKnife.bind must follow setContentView so the bound views exist. init must run before
     * initViews, because initViews calls selectedID, which uses fmPersonClassify.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify, true);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
        initViews();
    }


    /**
     * The strip is highlighted from curClassifyId only once its list arrives in onSuccess.
     */
    private void init() {
        //设置顶部标题
        v_TitleView.setTitle("分类展示");
        //接受开始页面传值，获得要显示的分类id
        curClassifyId = getIntent().getStringExtra("classifyid");
        //初始化
        fmPersonClassify = (Fragment_Person_Classify) getSupportFragmentManager().findFragmentByTag("personclassify");
        //实现接口，fmPersonClassify 作为被选者，本类实现选者接口
        fmPersonClassify.setSectedListener(this);
        //调用请求网络的函数
        request(GETTOPCLASSIFYDATA, true);
    }

    //初始化顶部分类和下拉列表
    private void initViews() {
        //要显示的顶部分类，将要以 LinearLayoutManager 方式
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置方向，水平方向：0。
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置布局管理器
        rvTopClassify.setLayoutManager(manager);
        //初始化 topClassifyAdapter
        topClassifyAdapter = new TopClassifyAdapter(this);
        // The adapter calls back with a position so the strip scrolls to show the selected title.
        topClassifyAdapter.setChangeSelectedListener(new TopClassifyAdapter.ChangeSelectedListener() {
            @Override
            public void somllthToPosition(int position) {
                rvTopClassify.smoothScrollToPosition(position);
            }
        });
        rvTopClassify.setAdapter(topClassifyAdapter);
        //要显示的下拉列表 personAdapter。
        personAdapter = new PersonAdapter(mContext);
        // Passing this registers the activity as the list's listener, so pull-down and
        // scroll-to-end arrive as onRefresh and onLoadMore.
        rvDatas.init(this, personAdapter);

        // A tap in the strip reloads page one for that id and tells the fragment, so both views
        // show the same selection.
        topClassifyAdapter.setItemOnClickListener(new TopClassifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String id) {
                curClassifyId = id;
                request(LOADDATA, true);
                fmPersonClassify.setSeclectedId(id);
            }
        });
        // Starts the first list load for the id from the intent. curClassifyId already holds that
        // id here, so a non-null id also takes the changeStyle branch.
        selectedID(curClassifyId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }



    /**
     * Runs the request for each code. Codes not handled here go to the base class.
     */
    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        switch (REQUEST_CODE) {
            case LOADDATA:
                curPage = 1;//从第一页开始
                return mAction.getClassifyPersonList(UserInfoUtil.getUid(), curClassifyId, ONEPAGENUMBER, curPage);
            case GETTOPCLASSIFYDATA:
                return mAction.getAllPersonClassify(2);
            case LOADMORE:
                // The page is raised before the request is sent, and onFailure lowers it again if
                // the request fails.
                curPage++;
                return mAction.getClassifyPersonList(UserInfoUtil.getUid(), curClassifyId, ONEPAGENUMBER, curPage);
        }
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        switch (REQUEST_CODE) {
            case LOADDATA:
                // A full load replaces the list instead of adding to it.
                dataslist = (List<Person>) result;
                personAdapter.setList(dataslist);
                rvDatas.LoadCompleted();
                break;
            case GETTOPCLASSIFYDATA:
                List<ClassifyBean> list = (List<ClassifyBean>) result;
                topClassifyAdapter.setList(list);
                // Runs after setList so the strip has entries to mark as selected.
                topClassifyAdapter.changeSeclected(curClassifyId);
                break;
            case LOADMORE:
                dataslist.addAll((List<Person>) result);
                rvDatas.LoadCompleted();
                break;
        }
    }

    /**
     * Only LOADMORE changes curPage on failure, because LOADDATA always sets it back to 1.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // The page that failed is asked for again by the next load-more.
        if (requestCode == LOADMORE) curPage--;
    }

    @Override
    public void onRefresh() {
        // Called by rvDatas on pull-down, and reloads from page one.
        request(LOADDATA, false);
    }

    @Override
    public void onLoadMore() {
        request(LOADMORE, false);
    }





    /**
     * Opens the fragment's full category list. A pick made there comes back through selectedID.
     */
    @OnClick(R.id.tv_all_classify)
    public void onViewClicked() {

        fmPersonClassify.showClassify(true);
    }

    //Fragment_Person_Classify的监听事件 interface onSelectedListener
    @Override
    public void selectedID(String classifyId) {
        //classifyId为"1"时不处理
        if (!classifyId.equals("1")) {
            //已有选中的分类时切换样式
            if (curClassifyId != null) {
                fmPersonClassify.changeStyle();
            }
            // The id is stored before request because doInBackground reads the field, not the
            // argument.
            curClassifyId = classifyId;
            topClassifyAdapter.changeSeclected(classifyId);
            request(LOADDATA, true);
        }
    }
    /**
     * The extra key "classifyid" must match the key that init reads.
     */
    public static void startAction(Context context, String classifyId) {
        context.startActivity(new Intent(context, ClassifyPersonActivity.class)
                .putExtra("classifyid", classifyId));
    }

    /**
     * Delivered on the main thread, which the list refresh needs. Only message code 28742 triggers
     * the list's own refresh, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(MessageEvent event) {
        switch (event.getMessage_int()) {
            case 28742:
                rvDatas.onRefresh();
                break;}

    }


}

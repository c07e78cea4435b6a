/*
 * Runs a keyword search screen. A typed or passed-in keyword is added to the history fragment, and
 * a background request fetches result counts for each category. Those counts drive three
 * SearchFragment pages in a ViewPager, which is kept in step with a TabView. Loading goes in
 * stages: showBeginLoading shows the overlay, onSuccess stores searchNum, and
 * updataView_showSearchNum either starts the fragments or shows a no-match message. When the
 * fragments start, showDataView polls until none is loading, then startShowDataAnima fades the
 * overlay out. The activity registers on the EventBus in onCreate and unregisters in onDestroy.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.MyFragmentPagerAdapter;
import com.bradevia.wandawenwen.bean.Action;
import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.bean.Person;
import com.bradevia.wandawenwen.bean.SearchNum;
import com.bradevia.wandawenwen.myaudioplayer.AudioPlayerManager;
import com.bradevia.wandawenwen.ui.fragment.Fragment_SearchHistory;
import com.bradevia.wandawenwen.ui.fragment.SearchFragment;
import com.bradevia.wandawenwen.ui.view_items.SearchLoadingView;
import com.bradevia.wandawenwen.ui.view_items.TabView;
import com.bradevia.wandawenwen.utils.AnimationUtils;
import com.bradevia.wandawenwen.utils.KeyBoardUtils;
import com.bradevia.wandawenwen.utils.MyViewPager;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity {
    private final String TAG = "SearchActivity";
    /**
     * Request code passed to request() and matched in doInBackground and onSuccess to fetch the
     * search counts.
     */
    private final int LOAD_SEARCH_NUMBER = 0x04;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_show_result_num)
    TextView tvShowResultNum;
    @BindView(R.id.v_loading_view)
    SearchLoadingView vLoadingView;
    @BindView(R.id.v_tabview)
    TabView vTabview;
    @BindView(R.id.viewpager)
    MyViewPager viewPager;
    @BindView(R.id.btn_goto_ask)
    Button btnGotoAsk;
    @BindView(R.id.FL_history)
    FrameLayout FLcontainer;
    @BindView(R.id.FL_body)
    FrameLayout FLBody;
    @BindView(R.id.LL_databody)
    LinearLayout LLDatabody;
    @BindView(R.id.v_cover_view)
    View vCoverView;
    @BindView(R.id.RL_loading_view)
    RelativeLayout RLLoadingView;
    @BindView(R.id.btn_search)
    Button btnSearch;

    /**
     * Holds 1 or 2: read from the intent with default 1 and flipped by btn_search. It picks the
     * button label and is passed to each fragment's startLoad.
     */
    private int searchType;
    /**
     * Set from the intent, then replaced with the trimmed box text on each search; doInBackground
     * reads it when the background request runs.
     */
    private String keyword;
    /**
     * Null until onSuccess stores a result; updataView_showSearchNum does nothing while it is
     * null.
     */
    private SearchNum searchNum;
    private SearchFragment<Action> searchFragmentAction;
    private SearchFragment<Person> searchFragmentPerson;
    private SearchFragment<AudioAndVideo> searchFragmentResource;
    private Fragment_SearchHistory fragment_History;
    private MyFragmentPagerAdapter pagerAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Registered before initView so history events can reach getMessageEvent; balanced by
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        initView();
    }

    private void initView() {
        v_TitleView.setTitle("搜索");
        searchType = getIntent().getIntExtra("searchType", 1);
        keyword = getIntent().getStringExtra("keyword");
        if (searchType == 1) {
            btnSearch.setText("需要帮助");
        } else {
            btnSearch.setText("帮助别人");
        }

        // The result area stays hidden until showBeginLoading makes it visible.
        FLBody.setVisibility(View.GONE);

        fragment_History = new Fragment_SearchHistory();
        getSupportFragmentManager().beginTransaction().add(R.id.FL_history, fragment_History).commit();
        // Touching the box shows the history panel and keyboard; returning false leaves the touch
        // to the EditText, so it still takes focus.
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showHistory(true);
                return false;
            }
        });

        // Each page gets its own Bundle, and its type value 0, 1 or 2 matches its position in the
        // fragments list below, so pager index 0 is persons, 1 actions and 2 resources.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        searchFragmentPerson = new SearchFragment<>();
        searchFragmentPerson.setArguments(bundle);

        bundle = new Bundle();
        bundle.putInt("type", 1);
        searchFragmentAction = new SearchFragment<>();
        searchFragmentAction.setArguments(bundle);

        bundle = new Bundle();
        bundle.putInt("type", 2);
        searchFragmentResource = new SearchFragment<>();
        searchFragmentResource.setArguments(bundle);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(searchFragmentPerson);
        fragments.add(searchFragmentAction);
        fragments.add(searchFragmentResource);
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Swiping the pager moves the tab highlight, and the tab click listener below moves the
        // pager, so the two stay in step.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                vTabview.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vTabview.setSelectedPosition(0);
        vTabview.setClickListener(new TabView.ClickListener() {
            @Override
            public void onClick(int position) {
                viewPager.setCurrentItem(position);
            }
        });

        // A keyword passed by startAction starts a search at once through the same click path as
        // the search icon, so it is also added to history; a null keyword leaves the box empty.
        if (keyword != null) {
            etSearch.setText(keyword);
            ivSearch.callOnClick();
        }

        // Runs after the possible auto-search, so the history panel and keyboard start hidden in
        // both cases.
        showHistory(false);
    }

    @OnClick({R.id.iv_search, R.id.btn_goto_ask, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // Example: input "  abc " is trimmed to "abc". Blank or whitespace-only input
                // shows a toast and sends no request.
                keyword = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.showShortToast(mContext, "请输入搜索内容");
                    return;
                }

                fragment_History.addHistory(keyword);
                showBeginLoading();
                request(LOAD_SEARCH_NUMBER, false);
                break;
            case R.id.btn_goto_ask://去发起提问
                startActivity(new Intent(mContext, SendQuestionActivity.class));
                break;
            // Toggles searchType between 1 and 2 with the same type-to-label mapping as initView;
            // the new type only affects later searches.
            case R.id.btn_search:
                if (searchType == 1) {
                    btnSearch.setText("帮助别人");
                    searchType = 2;
                } else {
                    btnSearch.setText("需要帮助");
                    searchType = 1;
                }
                break;
        }
    }

    /**
     * Hides history and keyboard, shows the loading overlay, animation and cover over the result
     * area, and hides the ask button until a no-match result reveals it.
     */
    private void showBeginLoading() {
        showHistory(false);
        RLLoadingView.setVisibility(View.VISIBLE);
        FLBody.setVisibility(View.VISIBLE);
        vLoadingView.setVisibility(View.VISIBLE);
        vLoadingView.startAnima();
        vCoverView.setVisibility(View.VISIBLE);
        tvShowResultNum.setText("小值正在努力搜索中…");
        btnGotoAsk.setVisibility(View.INVISIBLE);
    }

    /**
     * If hadData is true, each fragment gets its own count plus type and keyword; the action page
     * gets the info count and the resource page the content count. Otherwise the no-match text and
     * ask button appear, and the loading view fades over 2000 ms and is set invisible when that
     * delay ends.
     */
    private void updataView_showSearchNum() {
        if (searchNum != null) {
            if (searchNum.hadData()) {
                tvShowResultNum.setText("小值为您找到\n“人”相关" + searchNum.getPersonNum() + "条，\n“内容”相关" + searchNum.getContentNum() + "条，\n“信息”相关" + searchNum.getInfoNum() + "条");
                searchFragmentPerson.startLoad(searchNum.getPersonNum(), searchType, keyword);
                searchFragmentAction.startLoad(searchNum.getInfoNum(), searchType, keyword);
                searchFragmentResource.startLoad(searchNum.getContentNum(), searchType, keyword);
                showDataView();
            } else {
                tvShowResultNum.setText("非常抱歉，小值未匹配到任何信息，试试搜索其他内容，或发起提问？");
                vLoadingView.cancelAnima();
                btnGotoAsk.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vLoadingView.setVisibility(View.INVISIBLE);
                    }
                }, 2000);
                AnimationUtils.AddAlphaAni(vLoadingView, 1, 0, 2000, 0, 0);
            }
        }
    }

    /**
     * Sets the tab labels from the counts: person 3, info 0, content 5 gives 人3, 信息0, 内容5. It then
     * rechecks every 500 ms by calling itself again until no fragment reports loading, and then
     * starts the reveal animation.
     */
    private void showDataView() {
        vTabview.setTabText(new String[]{"人" + searchNum.getPersonNum(), "信息" + searchNum.getInfoNum(),
                "内容" + searchNum.getContentNum()});

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (searchFragmentPerson.isLoading() || searchFragmentAction.isLoading() || searchFragmentResource.isLoading())
                    showDataView();
                else
                    startShowDataAnima();
            }
        }, 500);
    }


    /**
     * Shows the data body and fades the loading view and overlay over 2000 ms while the cover
     * slides. The cover and overlay are set GONE after the same 2000 ms, so they stop blocking the
     * results once the animations end.
     */
    private void startShowDataAnima() {
        LLDatabody.setVisibility(View.VISIBLE);
        vLoadingView.cancelAnima();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                vCoverView.setVisibility(View.GONE);
                RLLoadingView.setVisibility(View.GONE);
            }
        }, 2000);
        AnimationUtils.AddAlphaAni(vLoadingView, 1, 0, 2000, 0, 0);
        AnimationUtils.AddAlphaAni(RLLoadingView, 1, 0, 2000, 0, 0);
        AnimationUtils.setTransAni(vCoverView, 0, 0, 0, 1000, 0, 2000);
    }

    /**
     * 显示历史记录界面
     */
    private void showHistory(boolean show) {
        // Shows or hides the history panel together with the soft keyboard for the search box.
        FLcontainer.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            KeyBoardUtils.showKeyBoard(this, etSearch);
        } else {
            KeyBoardUtils.hideKeyBoard(this, etSearch);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the loading animation and releases the shared audio player before leaving the bus.
        vLoadingView.cancelAnima();
        AudioPlayerManager.instance().releaseAudioPlayer();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Object doInBackground(int requestCode) throws Exception {
        switch (requestCode) {
            case LOAD_SEARCH_NUMBER:
                return mAction.getSearchNum(UserInfoUtil.getUid(), keyword);
        }
        return super.doInBackground(requestCode);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        switch (requestCode) {
            case LOAD_SEARCH_NUMBER:
                // The cast relies on the background call having returned a SearchNum for this
                // request code.
                searchNum = (SearchNum) result;
                updataView_showSearchNum();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(MessageEvent event) {
        // Events with code 28695 carry a history string. A non-null string is searched as if
        // typed, while null just closes the history panel.
        if (event.getMessage_int() == 28695) {
            String history = (String) event.getData();
            if (history != null) {
                etSearch.setText(history);
                ivSearch.callOnClick();
            } else {
                showHistory(false);
            }
        }
    }

    /**
     * Opens the search screen; a null keyword skips the automatic search in initView.
     */
    public static void startAction(Context context, int searchType, String keyword) {
        context.startActivity(
                new Intent(context, SearchActivity.class)
                        .putExtra("searchType", searchType)
                        .putExtra("keyword", keyword)
        );
    }

}

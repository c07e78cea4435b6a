/*
 * Shows the user's search history and the hot searches as two tag flows, and reports picks by
 * posting EventBus messages. init wires the tag clicks and requests the history record; onSuccess
 * stores it, and updataView builds new adapters for both flows. addHistory puts new input at the
 * front of the loaded history. The delete icon clears the history on the server first and locally
 * after that. A tap on the parent layout posts the same event code with no text.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.EvaluateAdapter;
import com.bradevia.wandawenwen.bean.Evaluate;
import com.bradevia.wandawenwen.bean.HistoryRecord;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.ui.view_items.FlowTagView;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Fragment_SearchHistory extends BaseFragment {
    @BindView(R.id.LL_parent)
    LinearLayout LLParent;
    @BindView(R.id.v_hot_search)
    FlowTagView vHotSearch;
    @BindView(R.id.v_record_search)
    FlowTagView vRecordSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    Unbinder unbinder;

    private EvaluateAdapter historyadapter;
    private EvaluateAdapter hotadapter;
    /**
     * Kept across view recreations, but init still runs each time, so the history is fetched
     * again.
     */
    private View view;

    private final String TAG = "SearchHistory";

    private final int GETHISTORY = 1;
    private final int CLEARHISTORY = 2;
    /**
     * The last loaded record; a hot tag click reads its hot search array by the tapped position.
     */
    private HistoryRecord historyRecord;
    /**
     * The list shown in the history flow; addHistory and the clear response change it in place and
     * hand it back to the adapter.
     */
    private List<Evaluate> historylist;

    public Fragment_SearchHistory() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_searchhistory, null);
        }
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        return REQUEST_CODE == GETHISTORY ? mAction.requestGetSearchHistory(UserInfoUtil.getUid()) :
                REQUEST_CODE == CLEARHISTORY ? mAction.requestClearHistorySearch(UserInfoUtil.getUid()) : super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        switch (REQUEST_CODE) {
            case GETHISTORY:
                historyRecord = (HistoryRecord) result;
                updataView();
                break;
            case CLEARHISTORY:
                // The local list is cleared only after the server clear has succeeded.
                historylist.clear();
                historyadapter.setItems(historylist);
                ivDelete.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void init() {

        // Both tag lists post the same event code: a history tag with the text of the list on
        // screen, a hot tag with the text found by position in the last loaded record.
        vRecordSearch.setItemClickListener(new FlowTagView.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                EventBus.getDefault().post(new MessageEvent(28695, historylist.get(position).getName()));
            }
        });
        vHotSearch.setItemClickListener(new FlowTagView.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                EventBus.getDefault().post(new MessageEvent(28695, historyRecord.getHot_search()[position]));
            }
        });
        request(GETHISTORY, true);
    }


    private void updataView() {
        historyadapter = new EvaluateAdapter(getContext());
        vRecordSearch.setAdapter(historyadapter);
        historylist = historyRecord.getHistoryEvaluteList();
        historyadapter.setItems(historylist);
        // The delete icon is only hidden here, when there is nothing to clear; addHistory shows it
        // again.
        if (historylist.size() == 0) {
            ivDelete.setVisibility(View.INVISIBLE);
        }
        hotadapter = new EvaluateAdapter(getContext());
        vHotSearch.setAdapter(hotadapter);
        hotadapter.setItems(historyRecord.getHotEvaluteList());
    }

    public void addHistory(String input) {
        // Does nothing until the first history load, because historylist is still null before
        // that.
        if (historylist != null) {
            // Index 0 puts the newest search first; an entry that is already in the list is added
            // again.
            historylist.add(0, new Evaluate(input, "0"));
            historyadapter.setItems(historylist);
            ivDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.iv_delete, R.id.LL_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                request(CLEARHISTORY, true);
                break;
            case R.id.LL_parent:
                // Posts the event code with no text, unlike the tag clicks.
                EventBus.getDefault().post(new MessageEvent(28695));
                break;
        }
    }

}

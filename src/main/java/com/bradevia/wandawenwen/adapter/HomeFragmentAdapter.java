/*
 * Lays out the home screen as a fixed five-row list: row 0 is a search row and rows 1 to 4 are
 * NormalHolder sections for classifications, recommended people, resources and actions. Setters
 * store each section's data, and onBindViewHolder routes it to the right section by position.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bradevia.wandawenwen.adapter.holder.HomeFragmentHolder;
import com.bradevia.wandawenwen.bean.Action;
import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.bean.ClassifyBean;
import com.bradevia.wandawenwen.bean.HomeRecommendAction;
import com.bradevia.wandawenwen.bean.HomeRecommendResource;
import com.bradevia.wandawenwen.bean.Person;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentAdapter extends RecyclerView.Adapter {
    private final String TAG = "HomeAdapter";
    private final int TYPE_SEARCH = 1;
    private final int TYPE_NORMAL = 2;
    private Context context;
    private List<Person> list_person = new ArrayList<>();
    private List<AudioAndVideo> list_audio = new ArrayList<>();
    private List<AudioAndVideo> list_video = new ArrayList<>();
    private List<Action> list_action = new ArrayList<>();
    private List<ClassifyBean> list_classify = new ArrayList<>();
    private String allResourceNum = "";
    private String allActionNum = "";

    public HomeFragmentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // One search row plus four sections; the count does not depend on the data, so empty lists
        // still produce their rows.
        return 1 + 4;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type only separates the search row from sections; which section a NormalHolder
        // shows is decided at bind time by position.
        return position == 0 ? TYPE_SEARCH : TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The search row has no data to bind.
        if (holder instanceof HomeFragmentHolder.SearchHolder) {

        } else if (holder instanceof HomeFragmentHolder.NormalHolder) {
            switch (position) {
                case 4:
                    ((HomeFragmentHolder.NormalHolder) holder).bindActionHolder(list_action, allActionNum);
                    break;
                case 3:
                    ((HomeFragmentHolder.NormalHolder) holder).bindResourceHolder(list_video, list_audio, allResourceNum);
                    break;
                case 2:
                    ((HomeFragmentHolder.NormalHolder) holder).bindRecommendPersonHolder(list_person);
                    break;
                case 1:
                    ((HomeFragmentHolder.NormalHolder) holder).bindClassifyHolder(list_classify);
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new HomeFragmentHolder is built for each created row, and only the holder matching the
        // view type is returned.
        HomeFragmentHolder parentHolder = new HomeFragmentHolder(context, parent);
        return viewType == TYPE_SEARCH ? parentHolder.getSearchHolder() : parentHolder.getNormalHolder();
    }

    /**
     * None of the setters call notifyDataSetChanged, so the caller must do so after setting data
     * for the rows to refresh.
     */
    public void setList_person(List<Person> list_person) {
        this.list_person = list_person;
    }

    /**
     * Resource rows take audio, video and the total count from one HomeRecommendResource,
     * replacing all three at once.
     */
    public void setList_resource(HomeRecommendResource resource) {
        this.list_audio = resource.getList_audio();
        this.list_video = resource.getList_video();
        this.allResourceNum = resource.getCount();
    }

    public void setList_action(HomeRecommendAction action) {
        this.list_action = action.getActionList();
        this.allActionNum = action.getCount();
    }

    public void setList_classify(List<ClassifyBean> list_classify) {
        this.list_classify = list_classify;
    }
}

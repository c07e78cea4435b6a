/*
 * Builds the row view holders of the home list: a search bar row, and a general row with a title,
 * an optional "more" link and a nested list. The context and parent group are shared by both
 * holder kinds. getSearchHolder or getNormalHolder inflates a layout, and for a normal row the
 * caller then calls one bind method, which picks the nested list's layout manager and adapter and
 * hands them, with the title and link text, to show.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.ActionAdapter;
import com.bradevia.wandawenwen.adapter.PersonClassifyAdapter;
import com.bradevia.wandawenwen.bean.Action;
import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.bean.ClassifyBean;
import com.bradevia.wandawenwen.bean.Person;
import com.bradevia.wandawenwen.bean.ResourceConfig;
import com.bradevia.wandawenwen.ui.activity.AllActionListActivity;
import com.bradevia.wandawenwen.ui.activity.ClassifyPersonActivity;
import com.bradevia.wandawenwen.ui.activity.PersonSortActivity;
import com.bradevia.wandawenwen.ui.activity.ResourceSortActivity;
import com.bradevia.wandawenwen.ui.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页的行：搜索栏，以及标题 + "更多" + 列表的分类、推荐达人、推荐内容、活动行
 */
public class HomeFragmentHolder {
    private final Context context;
    /**
     * Used only as the layout parent when inflating, so row layouts get their layout params from
     * it.
     */
    private final ViewGroup parent;

    public HomeFragmentHolder(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row itself once the holder is
     * returned.
     */
    private View inflate(int layout) {
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    public SearchHolder getSearchHolder() {
        return new SearchHolder(inflate(R.layout.holder_home_search));
    }

    public NormalHolder getNormalHolder() {
        return new NormalHolder(inflate(R.layout.holder_home_normal));
    }

    public class SearchHolder extends RecyclerView.ViewHolder {
        private SearchHolder(View itemView) {
            super(itemView);
            // Tapping the search text opens the search screen; this is wired once at creation,
            // since the row binds no data.
            itemView.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchActivity.startAction(context, 1, null);
                }
            });
        }
    }

    public class NormalHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvMore;
        private RecyclerView recyclerView;

        private NormalHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvMore = (TextView) itemView.findViewById(R.id.tv_more);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.v_recyclerview);
            // The nested list does not scroll on its own, so scrolling stays with the outer home
            // list.
            recyclerView.setNestedScrollingEnabled(false);
        }

        /**
         * more 为 null 时不显示"更多"
         */
        private void show(String title, String more, final Class<?> moreActivity, RecyclerView.LayoutManager manager, RecyclerView.Adapter adapter) {
            // Passing null for more hides the link; the click listener is still attached and
            // starts moreActivity when tapped.
            tvTitle.setText(title);
            tvMore.setVisibility(more == null ? View.GONE : View.VISIBLE);
            tvMore.setText(more);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, moreActivity));
                }
            });
            // The manager and adapter are replaced on every bind, so a recycled row never keeps
            // the previous section's list.
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }

        public void bindClassifyHolder(List<ClassifyBean> list) {
            // Copied so the "全部" entry is added without changing the caller's list; it always
            // lands last, with id "1".
            List<ClassifyBean> all = new ArrayList<>(list);
            all.add(new ClassifyBean("1", "全部"));
            PersonClassifyAdapter adapter = new PersonClassifyAdapter(context, all);
            adapter.setClassifySelectedListener(new PersonClassifyAdapter.ClassifySelectedListener() {
                @Override
                public void onItemSeclected(String classifyID) {
                    ClassifyPersonActivity.startAction(context, classifyID);
                }
            });
            // Four columns and no "more" link; tapping a category opens its person list by id.
            show("分类", null, null, new GridLayoutManager(context, 4), adapter);
        }

        public void bindRecommendPersonHolder(final List<Person> list) {
            // Two cards per row; the anonymous adapter reads the captured list directly, so each
            // card shows the list as it is when that card binds.
            show("推荐达人", "更多", PersonSortActivity.class, new GridLayoutManager(context, 2), new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return RecommendPersonHolder.getHolder(context, parent);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ((RecommendPersonHolder) holder).bindData(context, list.get(position), position);
                }

                @Override
                public int getItemCount() {
                    return list.size();
                }
            });
        }

        /**
         * 视频两列在前，音频整行在后
         */
        public void bindResourceHolder(final List<AudioAndVideo> video, final List<AudioAndVideo> audio, String count) {
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            // With two spans per row, videos take one span each and audio items take both. For 3
            // videos and 2 audios, positions 0 to 2 are half-width videos and 3 to 4 are
            // full-width audio rows.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position < video.size() ? 1 : 2;
                }
            });
            // The link text joins "全部" with count, so a count of "12" shows "全部12".
            show("推荐内容", "全部" + count, ResourceSortActivity.class, manager, new RecyclerView.Adapter() {
                @Override
                public int getItemViewType(int position) {
                    // View type 0 is a video card and 1 an audio row, split at the same boundary
                    // as the span lookup, so both must stay in step.
                    return position < video.size() ? 0 : 1;
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return viewType == 0 ? RecommendVideoHolder.getHolder(context, parent) : AudioHolder.getViewHolder(context, parent);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    // Video holders get the whole video list plus their position inside a
                    // ResourceConfig; audio holders get one item whose index is shifted back by
                    // the number of videos, so position 3 with 3 videos binds audio item 0.
                    if (holder instanceof RecommendVideoHolder) {
                        ((RecommendVideoHolder) holder).bindData(context, video, new ResourceConfig(position, false, false, false, false));
                    } else {
                        ((AudioHolder) holder).bindData(context, audio.get(position - video.size()), new ResourceConfig(true, false, true, false));
                    }
                }

                @Override
                public int getItemCount() {
                    // Videos come first and audios after them, so the total is the sum of both
                    // sizes.
                    return video.size() + audio.size();
                }
            });
        }

        /**
         * Actions are shown one per row in a vertical list, with their count in the "all" link.
         */
        public void bindActionHolder(List<Action> list, String count) {
            ActionAdapter adapter = new ActionAdapter(context);
            adapter.setList(list);
            show("线下活动", "全部" + count, AllActionListActivity.class, new LinearLayoutManager(context), adapter);
        }
    }
}

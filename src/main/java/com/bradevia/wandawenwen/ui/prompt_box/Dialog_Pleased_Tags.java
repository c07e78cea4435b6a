/*
 * Non-cancelable dialog that shows a list of tags, nine per page, in a three-column grid. The user
 * toggles tags on and off and can cycle through pages before committing. The list and listener
 * arrive only through the custom show method; onCreateView then runs setData to work out the page
 * count and attach TagsAdapter. The adapter rebuilds list_result, the slice for curPage, each time
 * its item count is asked for. On commit, the checked tags from all pages are joined into a
 * comma-separated ID string for the listener.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.application.WenWenApplication;
import com.bradevia.wandawenwen.bean.ClassifyBean;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.LogUtil;
import com.bradevia.wandawenwen.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe:对话框：选择标签
 */
public class Dialog_Pleased_Tags extends DialogFragment {
    private static final String TAG = "Dialog_Pleased_Tags";
    /**
     * Page size; with three columns, one page fills a 3×3 grid.
     */
    private final int ONEPAGENUM = 9;
    private List<ClassifyBean> list_tags;
    /**
     * Zero-based page index. It starts at 0 and wraps back to 0 after the last page.
     */
    private int curPage;
    private int maxPage;
    private TagsAdapter adapter;
    private Context context;
    private OnCommitClickListener commitClickListener;
    /**
     * Reused list that holds only the current page's slice of list_tags; onBindViewHolder reads
     * it.
     */
    List<ClassifyBean> list_result;
    Unbinder unbinder;
    @BindView(R.id.v_recyclerView)
    RecyclerView vRecyclerView;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.btn_commit)
    Button btnCommit;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_pleased_tag, null, true);
        unbinder = ButterKnife.bind(this, view);
        // Back presses and outside taps do not close the dialog. The commit listener receives the
        // dialog so that it can dismiss it.
        setCancelable(false);
        setData();
        return view;
    }

    /**
     * Use this instead of the plain show so that the list and listener are in place before
     * onCreateView. A null list only shows a failure toast and no dialog appears.
     */
    public void show(FragmentManager manager, List<ClassifyBean> list, OnCommitClickListener listener) {
        if (list == null) {
            // The dialog is not attached yet, so it has no context of its own.
            ToastUtil.showShortToast(WenWenApplication.getInstance(), "获取标签失败");
        } else {
            this.commitClickListener = listener;
            this.list_tags = list;
            show(manager, "");
        }
    }

    private void setData() {
        context = getContext();
        // Recreated by the system (after a rotation, say) without the list and listener that only
        // show passes: nothing to offer, so it closes.
        if (list_tags == null) {
            dismiss();
            return;
        }
        // Ceiling division. For example, 20 tags give 2 + 1 = 3 pages and 18 give exactly 2. An
        // empty list gives 0 pages, which leaves the change link visible.
        maxPage = list_tags.size() / ONEPAGENUM + (list_tags.size() % ONEPAGENUM > 0 ? 1 : 0);
        if (maxPage == 1) {
            tvChange.setVisibility(View.GONE);
        }
        vRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new TagsAdapter();
        vRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_change, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change:
                // Cycles through the pages. With 3 pages, curPage goes 0 → 1 → 2 → 0.
                if (curPage < maxPage - 1) {
                    curPage++;
                } else {
                    curPage = 0;
                }
                // The refresh makes getItemCount run again, which re-slices list_result for the
                // new page.
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_commit:
                if (commitClickListener != null) {
                    // The ID string is null when nothing is checked. Whether the dialog closes is
                    // left to the listener.
                    commitClickListener.commitedPleasedTags(Dialog_Pleased_Tags.this, getSelectedTagsId());
                }
                break;
        }
    }

    //获取结果集合
    private List<ClassifyBean> getResultList() {
        if (list_result == null) {
            list_result = new ArrayList<>();
        } else {
            list_result.clear();
        }
        // For example, with 20 tags, page 2 covers indices 18 up to min(20, 27) = 20, which is 2
        // items.
        list_result.addAll(list_tags.subList(curPage * ONEPAGENUM, Math.min(list_tags.size(), (curPage + 1) * ONEPAGENUM)));
        return list_result;
    }


    //获取被选中的标签ID
    private String getSelectedTagsId() {
        StringBuilder sb = new StringBuilder();
        // Scans the full list, not just the shown page, so tags checked on earlier pages are
        // included too.
        for (ClassifyBean bean : list_tags) {
            if (bean.isChecked()) {
                sb.append(bean.getId()).append(",");
            }
        }
        if (sb.length() > 1) {
            // Drops the trailing comma, so IDs 4 and 7 give "4,7" rather than "4,7,".
            sb = sb.deleteCharAt(sb.length() - 1);
        }
        if (sb.length() == 0) {
            return null;
        } else {
            LogUtil.showLog(TAG, "getSelectedTagsId: "+sb.toString());
            return sb.toString();
        }
    }

    /**
     * TagsAdapter适配器
     */
    public class TagsAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            // Rebuilding list_result here keeps it in step with curPage. onBindViewHolder depends
            // on this having run first.
            return getResultList().size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ClassifyBean bean = list_result.get(position);
            TextView tv = (TextView) holder.itemView;
            tv.setText(bean.getClassifyTitle());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling changes the bean inside list_tags itself, so the choice survives
                    // page changes. Redrawing then updates the colours.
                    bean.setChecked(!bean.isChecked());
                    notifyDataSetChanged();
                }
            });
            if (bean.isChecked()) {
                tv.setBackground(getResources().getDrawable(R.drawable.corner_orange_6));
                tv.setTextColor(getResources().getColor(R.color.white));
            } else {
                tv.setBackground(getResources().getDrawable(R.drawable.corner_border_orange_6));
                tv.setTextColor(getResources().getColor(R.color.orange));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the context field that setData stored, so it relies on setData having run.
            TextView tv = new TextView(context);
            tv.setBackground(context.getResources().getDrawable(R.drawable.corner_border_orange_6));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    FormatUtils.dp2px(context, 20));
            params.leftMargin = FormatUtils.dp2px(context, 10);
            params.rightMargin = FormatUtils.dp2px(context, 10);
            params.topMargin = FormatUtils.dp2px(context, 5);
            params.bottomMargin = FormatUtils.dp2px(context, 5);
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(12);

            // An empty anonymous subclass is needed here because RecyclerView.ViewHolder is
            // abstract.
            return new RecyclerView.ViewHolder(tv) {
            };
        }
    }

    //自定义RecyclerView适配器结束

    /**
     * 提交时获取回调的对话框
     */
    public interface OnCommitClickListener {
        /**
         * 标签提交事件
         *
         * @param choiceTags 选中的标签ID，以逗号分开的
         */
        void commitedPleasedTags(DialogFragment dialog, String choiceTags);
    }
}

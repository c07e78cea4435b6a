/*
 * Builds and fills one recommended-person row for a grid list. getHolder inflates the row and
 * passes it to the constructor, where ButterKnife fills the four view fields, so bindData can then
 * be called for each person. bindData shows a round avatar, the name, and either a need line or a
 * specialty tag list, and makes a tap open that person's page.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.TagsAdapter;
import com.bradevia.wandawenwen.bean.Person;
import com.bradevia.wandawenwen.ui.activity.PersonActivity;
import com.bradevia.wandawenwen.ui.view_items.FlowTagView;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.ImageUtils;

/**
 * desc： 搜索页  推荐达人的 holder
 */
public class RecommendPersonHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ftv_specicality)
    FlowTagView ftvSpecicality;

    public RecommendPersonHolder(View itemView) {
        super(itemView);
        // This must run before bindData, because every view field used there stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this, itemView);
    }

    public static RecommendPersonHolder getHolder(Context context, ViewGroup parent) {
        // Passing parent with attachToRoot false gives the view layout params from the
        // RecyclerView's layout manager, and bindData later casts those params to
        // GridLayoutManager.LayoutParams.
        View view = LayoutInflater.from(context).inflate(R.layout.item_searchperson_recommend, parent, false);
        return new RecommendPersonHolder(view);
    }

    /**
     * A null person hides the row instead of binding it. Position 0 gets a 15dp left margin and
     * every other position a 15dp right margin, the other side none, so a reused row keeps no
     * stale margin. The casts require the holder to sit in a GridLayoutManager.
     */
    public void bindData(final Context context, final Person person, int position) {
        if (person == null) {
            itemView.setVisibility(View.GONE);
        } else {
            if (position == 0) {
                ((GridLayoutManager.LayoutParams) itemView.getLayoutParams()).leftMargin = FormatUtils.dp2px(context, 15);
                ((GridLayoutManager.LayoutParams) itemView.getLayoutParams()).rightMargin = 0;
            } else {
                ((GridLayoutManager.LayoutParams) itemView.getLayoutParams()).rightMargin = FormatUtils.dp2px(context, 15);
                ((GridLayoutManager.LayoutParams) itemView.getLayoutParams()).leftMargin = 0;
            }
            // Visibility is set back to visible on every non-null bind, because a recycled row may
            // have been hidden earlier for a null person.
            itemView.setVisibility(View.VISIBLE);
            ImageUtils.bindCircleImage(context, ivAvatar,person.getAvatar());
            tvName.setText(person.getName_Nicename());
            // The two branches exclude each other. A need shows text only and hides the tags, and
            // an empty or null need shows the fixed no-need text. Otherwise the title shows a
            // fixed label and the tag view gets a new TagsAdapter built from the person's tags.
            if (person.isShowNeed()) {
                tvTitle.setText("需求：" + (TextUtils.isEmpty(person.getStr_Need()) ? "暂无需求" : person.getStr_Need()));
                ftvSpecicality.setVisibility(View.GONE);
            } else {
                tvTitle.setText("擅长：");
                ftvSpecicality.setVisibility(View.VISIBLE);
                ftvSpecicality.setAdapter(new TagsAdapter(context, person.getTags()));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // person and context are captured as finals, so the tap opens the page of the
                    // person bound last to this row.
                    PersonActivity.startAction(context, person.getID_Person());
                }
            });
        }
    }

}

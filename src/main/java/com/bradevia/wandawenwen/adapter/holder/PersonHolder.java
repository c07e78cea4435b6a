/*
 * Shows one person in a RecyclerView row and opens that person's profile on tap. The row holds an
 * avatar, nickname, red-packet badge, a highlighted stats line, an optional need text and optional
 * speciality tags. ButterKnife fills the annotated fields in the constructor, and getHolder
 * inflates holder_person. bindHolder sets every view from a Person, or hides the row when there is
 * none. The add-friend control receives the same Person after the rest of the row is bound.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.EvaluateAdapter;
import com.bradevia.wandawenwen.bean.Person;
import com.bradevia.wandawenwen.ui.activity.PersonActivity;
import com.bradevia.wandawenwen.ui.view_items.AddFriendText;
import com.bradevia.wandawenwen.ui.view_items.FlowTagView;
import com.bradevia.wandawenwen.utils.ImageUtils;

public class PersonHolder extends RecyclerView.ViewHolder {


    private static final String TAG = "PersonHolder";
    /**
     * Fields are package-private because PersonHolder_ViewBinding, in the same package, assigns
     * them directly.
     */
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nicename)
    TextView tvNicename;
    @BindView(R.id.iv_redpacket_icon)
    ImageView ivRedpacketIcon;
    @BindView(R.id.tv_datas)
    TextView tvDatas;
    @BindView(R.id.tv_need)
    TextView tvNeed;
    @BindView(R.id.tv_specicality)
    FlowTagView tvSpecicality;
    @BindView(R.id.tv_specicality_title)
    TextView tvSpecicalityTitle;
    @BindView(R.id.btn_addfriend)
    AddFriendText btnAddfriend;
    @BindView(R.id.LL_speciality)
    LinearLayout LLSpeciality;

    private PersonHolder(View itemView) {
        super(itemView);
        // Fills every @BindView field from itemView; this must run before bindHolder touches any
        // of them.
        ButterKnife.bind(this, itemView);
    }

    public static PersonHolder getHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_person, parent, false);
        return new PersonHolder(view);
    }

    /**
     * A null bean makes the row INVISIBLE, so it keeps its size in the list. The other branch sets
     * VISIBLE again because holders are recycled.
     */
    public void bindHolder(final Context context, final Person bean) {
        if (bean == null) {
            itemView.setVisibility(View.INVISIBLE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            if (bean.isShowNeed()) {
                tvNeed.setVisibility(View.VISIBLE);
                // A null or empty need falls back to a fixed placeholder, so the line never ends
                // at the prefix alone.
                tvNeed.setText("需求：" + (TextUtils.isEmpty(bean.getStr_Need()) ? "暂无填写需求描述" : bean.getStr_Need()));
            } else {
                tvNeed.setVisibility(View.GONE);
            }

            ImageUtils.bindAvatar(context, bean.getAvatar(), ivAvatar);
            if (bean.isHasRed_ForList()) {
                ivRedpacketIcon.setVisibility(View.VISIBLE);
            } else {
                ivRedpacketIcon.setVisibility(View.GONE);
            }
            tvNicename.setText(bean.getName_Nicename());
            // The span offsets below depend on this exact text: the four-character prefix, the
            // count, then 次 plus two spaces and 收入 (five characters), the income, then 元 plus two
            // spaces and 浏览量 (six characters), and the browse count.
            SpannableString ss = new SpannableString("满意咨询" + bean.getNum_Satisfied_Consult() + "次" + "  收入" + bean.getMoney_AllIncome() + "元  浏览量" + bean.getNum_Browse());
            // highlight the numbers: consult count, income, browse count
            ss.setSpan(new ForegroundColorSpan(0xFFFF6633), 4, String.valueOf(bean.getNum_Satisfied_Consult()).length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Example: a count of 12 and an income of "30.5" put the count at 4..6, the income
            // from 2 + 9 = 11 to 15, and the browse count from 2 + 15 + 4 = 21 to the end. The
            // income string's length sets these ends.
            ss.setSpan(new ForegroundColorSpan(0xFFFF6633), String.valueOf(bean.getNum_Satisfied_Consult()).length() + 9, String.valueOf(bean.getNum_Satisfied_Consult()).length() + 9 + bean.getMoney_AllIncome().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(0xFFFF6633), String.valueOf(bean.getNum_Satisfied_Consult()).length() + 15 + bean.getMoney_AllIncome().length(), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvDatas.setText(ss);
            if (bean.isShowSpecility()) {
                LLSpeciality.setVisibility(View.VISIBLE);
                tvSpecicalityTitle.setVisibility(View.VISIBLE);
                // Tags must be non-empty for the flow view to show. An empty array keeps the
                // title, puts the placeholder text into it and hides the tag view.
                if (bean.getTags().length>0) {
                    tvSpecicalityTitle.setText("擅长：");
                    EvaluateAdapter adapter = new EvaluateAdapter(context, bean.getTags());
                    tvSpecicality.setAdapter(adapter);
                    tvSpecicality.setVisibility(View.VISIBLE);
                } else {
                    tvSpecicalityTitle.setText("擅长：暂无填写擅长");
                    tvSpecicality.setVisibility(View.GONE);
                }
            } else {
                // Hiding both the wrapper and the title keeps a recycled row from showing an
                // earlier person's specialities.
                tvSpecicalityTitle.setVisibility(View.GONE);
                LLSpeciality.setVisibility(View.GONE);
            }
            // The listener captures this bean, and rebinding replaces it, so a tap opens the
            // profile of the person currently shown.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonActivity.startAction(context, bean.getID_Person());
                }
            });
            btnAddfriend.init(bean);
        }
    }
}

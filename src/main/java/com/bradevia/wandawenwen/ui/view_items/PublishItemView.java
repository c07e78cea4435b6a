/*
 * Builds a slide-in publish panel that collapses to zero height after its first measure and slides
 * open or shut by animating its own height over 300 ms. The first onMeasure records the full
 * height, so showView(true) has a height to grow to only after that pass. Four item rows report
 * their index 0 to 3 through addClickListener. Rows 0 to 2 are blocked with a toast until the
 * agreement icon is toggled on. Tapping the panel background, the close button or an accepted row
 * collapses the panel.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.activity.ClauseActivity;
import com.bradevia.wandawenwen.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PublishItemView extends RelativeLayout {

   private final String TAG = "PublishItemView";
   private View view;
    private LinearLayout item0;
    private LinearLayout item1;
    private LinearLayout item2;
    private LinearLayout item3;

    private ImageView ivAgree;
    private TextView tvRule;
    private Button btn_close;

    private Context context;
    /**
     * Flipped by each tap on the agreement icon, and read by the row handlers. It starts false, so
     * rows 0 to 2 are refused until the first tap.
     */
    private boolean isAgree = false;

    public PublishItemView(Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }

    private void init(final Context context) {
        this.context = context;
        // Inflating with this view as root attaches the layout and returns the root itself. So
        // view is this panel, and the height animation resizes the whole panel.
        view = LayoutInflater.from(context).inflate(R.layout.view_publishitem, this);

        item0 = (LinearLayout) view.findViewById(R.id.LL_item0);
        item1 = (LinearLayout) view.findViewById(R.id.LL_item1);
        item2 = (LinearLayout) view.findViewById(R.id.LL_item2);
        item3 = (LinearLayout) view.findViewById(R.id.LL_item3);
        ivAgree = (ImageView) view.findViewById(R.id.iv_agree);

        tvRule = (TextView) view.findViewById(R.id.tv_rule);
        btn_close = (Button) view.findViewById(R.id.btn_close);

        SpannableString ss = new SpannableString("我已阅读并同意《值接发布协议》");
        // The span starts at index 7, after the first seven characters, and runs to the end of the
        // string. Only the bracketed agreement title opens the agreement screen, with argument 3.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //跳转到发布协议
                ClauseActivity.startAction(context, 3);
            }
        }, 7,ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvRule.setText(ss);
        // Without a LinkMovementMethod the ClickableSpan would display but never receive taps.
        tvRule.setMovementMethod(new LinkMovementMethod());

        ivAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAgree = !isAgree;
                if (isAgree) {
                    ivAgree.setImageResource(R.mipmap.isselected);
                }else
                    ivAgree.setImageResource(R.mipmap.unselected);
            }
        });

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showView(false);
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showView(false);
            }
        });
        }

    /**
     * Each animation frame replaces the layout params with MATCH_PARENT width and the current
     * animated value. For example, a captured height of 600 animates 0 to 600 when showing and 600
     * to 0 when hiding.
     */
    public void showView(boolean isshow) {

        if (view != null) {
            int start = 0;
            int end = 0;
            if (isshow) {
                start = 0;
                end = height;
            } else {
                start = height;
                end = 0;
            }

            ValueAnimator animator = ValueAnimator.ofInt(start,end);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,(Integer)animation.getAnimatedValue()));
                }
            });
            animator.start();
            }
        }

    /**
     * Full panel height, captured once in onMeasure. It stays 0 until that first measure, and
     * until then showView(true) animates from 0 to 0.
     */
    private int height;
    private boolean hadMeasured;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first pass records the height, because later passes measure the collapsed or
        // half-animated panel.
        if (!hadMeasured) {
            height = getMeasuredHeight();
            hadMeasured = true;
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,0));
        }
    }



    public interface OnClickListener {
        void onItemClick(int position);
    }

    /**
     * Row handlers each capture their own index. With a null listener every row simply collapses
     * the panel. Otherwise rows 0 to 2 show a toast and leave the panel open while isAgree is
     * false. Row 3 skips that check.
     */
    public void addClickListener(final OnClickListener listener) {

        if (item0 != null ) {
            List<View> views = new ArrayList<>();
            views.add(item0);
            views.add(item1);
            views.add(item2);
            views.add(item3);
            for (int i=0;i<views.size();i++) {
                final int position = i;
                views.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null ) {
                            if (!isAgree && position != 3) {
                                ToastUtil.showShortToast(context, "请先阅读协议并同意");
                                return;
                            }
                            listener.onItemClick(position);
                        }
                        showView(false);
                    }
                });
            }
        }
    }
}

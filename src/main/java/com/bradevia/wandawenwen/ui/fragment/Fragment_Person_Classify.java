/*
 * Shows the person categories in a grid and reports the chosen category id through
 * onSelectedListener. The list is fetched once through request in init; onSuccess stores it,
 * attaches the adapter and wires item taps. By default a tap reports its id at once. After
 * changeStyle the view becomes a hidden side panel 80% of the screen wide with three columns;
 * showClassify slides it open or shut, and the id is reported only by the commit button.
 * setSectedListener must be called before any selection, and changeStyle after onCreateView and
 * before showClassify, so the grid manager exists and the panel has a width.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.PersonClassifyAdapter;
import com.bradevia.wandawenwen.bean.ClassifyBean;
import com.bradevia.wandawenwen.ui.view_items.TitleView;
import com.bradevia.wandawenwen.utils.LogUtil;
import com.bradevia.wandawenwen.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Person_Classify extends BaseFragment {
    private static final String TAG = "Fragment_Person_Classif";
    @BindView(R.id.v_title_view)
    TitleView vTitleView;
    @BindView(R.id.v_recyclerview)
    RecyclerView vRecyclerview;
    @BindView(R.id.LL_parent)
    LinearLayout LLParent;
    @BindView(R.id.LL_bottom)
    LinearLayout LLBottom;
    @BindView(R.id.FL_superParent)
    FrameLayout FLSuperParent;
    Unbinder unbinder;
    /**
     * Categories from the server; null until the first load succeeds.
     */
    private List<ClassifyBean> listClassify;
    private PersonClassifyAdapter adapter;
    private GridLayoutManager manager;
    /**
     * Open width of the panel in pixels, set only by changeStyle and 0 until then.
     */
    private int maxWidth;
    /**
     * Created on the first showClassify and reused for every later open or close.
     */
    private ValueAnimator animator;
    private onSelectedListener listener;
    private final int LOADDATA = 1;
    /**
     * Column count of the grid, and the span given to full-row items; 4 by default and 3 after
     * changeStyle.
     */
    private int SPAN_SIZE = 4;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify_person, null);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;

    }

    private void init() {

        LLBottom.setVisibility(View.GONE);

        // The adapter starts empty and is attached to the RecyclerView only once data arrives.
        adapter = new PersonClassifyAdapter(mContext, new ArrayList<ClassifyBean>());
        request(LOADDATA, true);

        manager = new GridLayoutManager(mContext, SPAN_SIZE);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Items with id "-1" fill a whole row and every other item takes one column: with
                // 4 columns, a "-1" item spans 4.
                return listClassify.get(position).getId().equals("-1") ? SPAN_SIZE : 1;
            }
        });

        vRecyclerview.setLayoutManager(manager);

    }


    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        if (REQUEST_CODE == LOADDATA) {
            return mAction.getAllPersonClassify(1);
        }
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        if (REQUEST_CODE == LOADDATA) {
            listClassify = (List<ClassifyBean>) result;

            adapter.setList(listClassify);
            // The adapter is attached only after listClassify is set, so the span lookup never
            // reads a null list.
            vRecyclerview.setAdapter(adapter);

            adapter.setClassifySelectedListener(new PersonClassifyAdapter.ClassifySelectedListener() {
                @Override
                public void onItemSeclected(String id) {
                    //点击分类 跳转
                    if (LLBottom.getVisibility() == View.GONE) {
                        listener.selectedID(id);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A slide still running would size the panel after it is unbound.
        if (animator != null) {
            animator.cancel();
        }
        unbinder.unbind();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_commit, R.id.FL_superParent, R.id.LL_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Commit reports the adapter's checked id and falls through to close the panel, as
            // cancel and a tap on FL_superParent do; a tap on LL_parent matches no case and does
            // nothing.
            case R.id.btn_commit:
                listener.selectedID(adapter.getCheckedID());
            case R.id.FL_superParent:
            case R.id.btn_cancel:
                showClassify(false);
                break;
        }
    }

    public void showClassify(boolean show) {

        // Only the value range changes between calls; the update listener is attached once.
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, 1);
            animator.setDuration(300);
            animator.setRepeatCount(0);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Animated values run from 0 to 100 as a percentage of maxWidth, multiplied
                    // before dividing to keep precision: with maxWidth 864, a value of 50 gives
                    // 432 pixels.
                    LLParent.getLayoutParams().width = (Integer) animation.getAnimatedValue() * maxWidth / 100;
                    LLParent.requestLayout();

                    LogUtil.showLog(TAG, "onAnimationUpdate: " + (Integer) animation.getAnimatedValue());
                }
            });

        }
        if (show) {
            LLParent.setVisibility(View.VISIBLE);
            FLSuperParent.setVisibility(View.VISIBLE);

            // Redraws the items so the checked state set by setSeclectedId shows when the panel
            // opens.
            adapter.notifyDataSetChanged();

            animator.setIntValues(0, 100);
            animator.start();
        } else {
            // The overlay hides at once while the panel shrinks to width 0; LLParent itself stays
            // visible.
            FLSuperParent.setVisibility(View.GONE);
            animator.setIntValues(100, 0);
            animator.start();
        }
    }

    public void changeStyle() {
        vTitleView.setVisibility(View.GONE);

        LLBottom.setVisibility(View.VISIBLE);

        maxWidth = SystemUtils.getScreenWidth(mContext);
        // Compound assignment on an int truncates: 1080 gives 864, and 1081 gives 864.8 cut to
        // 864.
        maxWidth *= 0.8;

        LLParent.getLayoutParams().width = maxWidth;

        // The span lookup reads the same field, so full-row items now span 3.
        SPAN_SIZE = 3;
        manager.setSpanCount(SPAN_SIZE);
        FLSuperParent.setVisibility(View.GONE);

        LLParent.setVisibility(View.GONE);
    }

    public void setSeclectedId(String id) {
        // The new checked id is shown the next time showClassify(true) refreshes the adapter.
        adapter.setCheckedID(id);
    }

    public void setSectedListener(onSelectedListener listener) {
        this.listener = listener;
    }

    public interface onSelectedListener {
        public void selectedID(String id);
    }

}

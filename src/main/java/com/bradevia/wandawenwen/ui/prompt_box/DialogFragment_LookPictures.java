/*
 * Full-screen viewer for a list of image URLs passed in the fragment arguments, starting at a
 * given index. onCreateView reads the arguments, then initViews loads the current image with
 * Glide, writes the "n/total" counter and sends every touch on the root view to a GestureDetector.
 * MytGestureListener changes curposition on horizontal flings, reloads the image and counter, and
 * closes the dialog on a single tap. curposition and maxnum are shared between initViews and the
 * listener.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.utils.LogUtil;
import com.bradevia.wandawenwen.utils.ToastUtil;

/**
 * Describe:图片查看模块
 * 支持左右滑动切换图片
 * 点击退出查看
 */
public class DialogFragment_LookPictures extends DialogFragment {
    private final String TAG = "LookPictures";
    @BindView(R.id.lookpic_image)
    ImageView lookpicImage;
    @BindView(R.id.lookpic_imagenum)
    TextView shownum;
    /**
     * Number of URLs. It is set only when the list is non-empty and marks the last valid index as
     * maxnum - 1.
     */
    private int maxnum;
    Unbinder unbinder;
    private String[] urls;
    /**
     * Zero-based index of the image on screen. The fling handler moves it one step at a time
     * within 0 to maxnum - 1.
     */
    private int curposition;
    private View view;
    private GestureDetector.OnGestureListener gestureListener;

    public DialogFragment_LookPictures() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused if onCreateView runs again on the same instance.
        if (view == null) {
            view = inflater.inflate(R.layout.dialogfragment_lookpictures, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        // The caller must supply arguments with both keys; if no Bundle was set, getArguments() is
        // null and this line throws.
        urls = getArguments().getStringArray("lookpictureslist");
        // A missing position key yields 0, the first image.
        curposition = getArguments().getInt("lookpicturesposition");
        initViews();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature has to run before super.onActivityCreated, which puts the fragment's view
        // into the dialog window; requesting a feature after content is added throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable((Color.TRANSPARENT)));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initViews() {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable((Color.TRANSPARENT)));
        // A null or empty list closes the dialog at once. The touch handling below is still
        // attached.
        if (urls != null && urls.length > 0) {
            Glide.with(this).
                    load(urls[curposition]).
                    into(lookpicImage);
            maxnum = urls.length;
            // For example, curposition 2 of 5 URLs shows "3/5".
            shownum.setText((curposition + 1) + "/" + maxnum);
        } else {
            dismiss();
        }
        gestureListener = new MytGestureListener();
        final GestureDetector gestureDetector = new GestureDetector(getContext(), gestureListener);
        // Returning true consumes every touch, so the detector receives the whole down-move-up
        // sequence it needs to recognise taps and flings.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 滑动手势处理类
     */
    private class MytGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            Log.d(TAG, "onDown");
            return true;

        }

        @Override
        public void onShowPress(MotionEvent e) {
            Log.d(TAG, "onShowPress");
        }


        /**
         * 点击时 退出查看
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.d(TAG, "onSingleTapUp");
            //结束对话框
            dismiss();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.d(TAG, "onScroll");
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.d(TAG, "onFling");
            // A negative difference means the finger moved right. For example, x going from 100 to
            // 200 gives -100, so the previous image is shown. Moves within 30 pixels either way
            // are ignored.
            if (e1.getX() - e2.getX() < -30) {
                // On the first image, a toast is shown and the index stays unchanged.
                if (curposition == 0) {
                    ToastUtil.showShortToast(getActivity(), "已经是第一张了");
                } else {
                    LogUtil.showLog(TAG, "当前位置" + curposition);
                    // The pre-decrement changes curposition before loading, so the image and the
                    // counter both show the new index.
                    Glide.with(DialogFragment_LookPictures.this)
                            .load(urls[--curposition])
                            .into(lookpicImage);
                    shownum.setText((curposition + 1) + "/" + maxnum);
                }
            }
            // A positive difference means the finger moved left, which advances to the next image
            // unless the current one is the last at maxnum - 1.
            if (e1.getX() - e2.getX() > 30) {
                if (curposition == maxnum - 1) {
                    ToastUtil.showShortToast(getActivity(), "已经是最后一张了");
                } else {
                    LogUtil.showLog(TAG, "当前位置" + curposition);
                    Glide.with(DialogFragment_LookPictures.this)
                            .load(urls[++curposition])
                            .into(lookpicImage);
                    shownum.setText((curposition + 1) + "/" + maxnum);
                }
            }
            // Every fling is reported as handled, including ones too short to change the image.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Log.d(TAG, "onLongPress");
        }
    }
}

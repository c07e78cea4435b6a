/*
 * A verification-code button that counts down in a TextView. startTimer disables clicks, shows the
 * remaining seconds on each tick and, through onFinish, restores the clickable label. finishTimer
 * cancels the countdown early and runs the same restore. Detaching from the window calls
 * finishTimer, so no countdown outlives the view.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.utils.textutils.FormatTime;

public class VilidateCode extends LinearLayout {
    private int clicknum = 0;
    private CountDownTimer timer;
    private TextView textview;
    private String text = "获取验证码";
    private int alltime;

    public VilidateCode(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.item_vilidatecode_view, this);
        textview = (TextView) view.findViewById(R.id.vilidate_text);
        initTextView(true);
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                finishTimer();
            }
        });
    }

    public void finishTimer(){
        if (timer!=null){
            timer.cancel();
            // cancel does not call onFinish, so it is invoked directly to restore the label and
            // clickability.
            timer.onFinish();
        }
    }

    public void startTimer(int alltime) {
        this.alltime = alltime;
        initTextView(false);
        // alltime is in seconds, so 60 gives a 60000 ms countdown that ticks every 1000 ms.
        timer = new CountDownTimer(alltime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textview.setText(FormatTime.formatTimeToSec(millisUntilFinished) + "s");
            }

            @Override
            public void onFinish() {
                initTextView(true);
            }
        };
        timer.start();
    }

    private void initTextView(boolean clickable) {
        if (!clickable) {
            textview.setText(alltime + "s");
            setClickable(false);
        } else {
            // The default label shows while clicknum is 0; otherwise the retry label shows.
            if (clicknum == 0) {
                textview.setText(text);
            } else {
                textview.setText("重新获取");
            }
            setClickable(true);
        }

    }
}

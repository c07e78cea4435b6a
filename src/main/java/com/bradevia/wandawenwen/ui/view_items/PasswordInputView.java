/*
 * Takes a six-digit numeric password through an invisible EditText that fills the view, and draws
 * the boxes and dots itself. Every text change triggers a redraw, and the listener is called when
 * the text reaches six characters. onDraw reads the length of the EditText to decide how many dots
 * to draw.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.bradevia.wandawenwen.myinterface.InputPasswordCompleteListener;

/**
 * 6位支付密码输入框：透明的输入框上画出6个格子，已输入的格子显示圆点，输满6位回调
 */
public class PasswordInputView extends FrameLayout {
    /**
     * Sets the input cap, the number of boxes and the length that triggers completion.
     */
    private static final int LENGTH = 6;
    private final EditText editText;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputPasswordCompleteListener listener;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this call the boxes would never be drawn.
        setWillNotDraw(false);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2);
        dotPaint.setColor(Color.BLACK);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter stops input at six characters, so the text can never go past the
        // completion length.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // Transparent text and no cursor or background leave only the drawn boxes and dots
        // visible.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setBackground(null);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                // Fires each time the text reaches six characters, so clearing and typing again
                // reports the password again.
                if (s.length() == LENGTH && listener != null) {
                    listener.inputComplete(s.toString());
                }
            }
        });
        // Fills the whole view so that a tap anywhere on the boxes focuses the input.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Clearing goes through afterTextChanged, so the view redraws, and since the length is 0 no
     * callback is made.
     */
    public void clear() {
        editText.setText("");
    }

    public void setOnInputCompleteListener(InputPasswordCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cells are measured inside a 1-px margin: a width of 302 gives cells 50 wide.
        float cell = (getWidth() - 2) / (float) LENGTH;
        int h = getHeight();
        canvas.drawRect(1, 1, getWidth() - 1, h - 1, linePaint);
        for (int i = 0; i < LENGTH; i++) {
            // Inner dividers are drawn at 51, 101 and so on; the outer rectangle already supplies
            // both edges.
            if (i > 0) canvas.drawLine(1 + cell * i, 1, 1 + cell * i, h - 1, linePaint);
            // The dot radius is one-eighth of the smaller of the cell and the height; for a 50 by
            // 50 cell that is 6.25.
            if (i < editText.length()) canvas.drawCircle(1 + cell * (i + 0.5f), h / 2f, Math.min(cell, h) / 8, dotPaint);
        }
    }
}

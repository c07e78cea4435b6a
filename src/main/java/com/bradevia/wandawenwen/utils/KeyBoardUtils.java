/*
 * Shows, hides, toggles and queries the soft keyboard through one InputMethodManager cached in a
 * static field; it is fetched from whichever Context first reaches a method, and later calls reuse
 * it whatever Context they pass.
 */
package com.bradevia.wandawenwen.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {
    private static InputMethodManager imm;

    /**
     * 传入上下文和需要隐藏键盘的View（即当前授予焦点的View）
     */

    public static void hideKeyBoard(Context context, View focusView) {
        if (imm == null)
            imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }


    public static void showKeyBoard(Context context, View focusView) {
        if (imm == null)
            imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(focusView, InputMethodManager.SHOW_FORCED);
    }

    public static boolean isOpening(Context context) {
        if (imm == null) imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive();
    }

    public static void toggleSoftInput(Context context) {
        if (imm == null)
            imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    /**
     * The no-argument Handler posts to the calling thread's Looper, so this must be called on a
     * thread that has one, such as the main thread. Focus is requested first because showSoftInput
     * acts on the view that takes input; mills is the delay in milliseconds.
     */
    public static void showKeyBoard(final Context context, final EditText editText, int mills) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                showKeyBoard(context, editText);
            }
        }, mills);
    }
}
